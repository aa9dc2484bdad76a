/*
 * Adds one comment to a task's comment list and takes it out again on revert. Execute creates the
 * list when it is missing and skips the add when a comment with the same id is already present, so
 * repeated execute calls leave a single copy. Revert removes through the list's own equality
 * check, and a null task is returned unchanged by both.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.CommentsDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;

import java.util.ArrayList;
import java.util.List;

public class CommentsCommand implements CommandInterface<TaskDTO> {

    private long commandId;
    private CommentsDTO comment;

    /**
     * Matches only on id; a null or empty list yields false.
     */
    private boolean containsComment(List<CommentsDTO> currentCommentList, CommentsDTO item) {
        if (currentCommentList != null && (currentCommentList.size() >= 1)) {
            for (CommentsDTO obj : currentCommentList) {
                if (obj.getId().equals(item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public CommentsCommand() {
    }

    public CommentsCommand(long commandId, CommentsDTO comment) {
        this.commandId = commandId;
        this.comment = comment;
    }

    @Override
    public long getCommandId() {
        return commandId;
    }

    @Override
    public TaskDTO execute(TaskDTO item) {

        if (item == null) {
            return item;
        }

        // Creating the list here lets a task that had no comments still receive one.
        if (item.getComments() == null) {
            item.setComments(new ArrayList<>());
        }

        if (!containsComment(item.getComments(), comment)) {
            item.getComments().add(comment);
        }

        return item;
    }

    @Override
    public TaskDTO revert(TaskDTO item) {

        if (item == null) {
            return item;
        }

        if (item.getComments() != null) {
            // List.remove matches with CommentsDTO.equals rather than the id comparison execute
            // uses, and it drops only the first match.
            item.getComments().remove(comment);
        }

        return item;
    }

    @Override
    public String getLocalizedLabel(StringResourceAtm stringResourceAtm) {
        return stringResourceAtm.commentAction();
    }

    @Override
    public String getLabel() {
        // The label is the comment's message text, so a command built without a comment cannot
        // supply one.
        return comment.getMessage();
    }

    @Override
    public Object getPayload() {
        return this.comment;
    }
}
