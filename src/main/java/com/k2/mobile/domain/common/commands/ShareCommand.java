/*
 * Shares a task with one user by adding that user to both the task's assigned-to list and its
 * delegates list, and removes the user from both on revert. Both lists are created when null
 * before any lookup, so the contains helpers always receive a list. Matching is by display name:
 * execute compares case-sensitively and revert case-insensitively. A user without a display name
 * is never matched, so execute adds it on every call and revert removes nothing. Nothing changes
 * when the task or the stored user is null.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.AssignedToCollectionDTO;
import com.k2.mobile.domain.common.dto.DelegatesCollectionDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.UserDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShareCommand implements CommandInterface<TaskDTO> {
    private UserDTO user;
    private long commandId;

    /**
     * Returns true when any entry's user has exactly the same display name as userItem; entries
     * without a user are skipped. The list must be non-null, which execute ensures before calling.
     */
    private boolean containsAssignedUser(List<AssignedToCollectionDTO> currentCommentList, UserDTO userItem) {

        for (AssignedToCollectionDTO objAssignedToCollectionDTO : currentCommentList) {
            if (objAssignedToCollectionDTO.getUser() != null && userItem != null && (userItem.getDisplayName() != null)) {
                if (userItem.getDisplayName().equals(objAssignedToCollectionDTO.getUser().getDisplayName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same check run against delegate entries, reading getUserDetail instead of getUser.
     */
    private boolean containsDelegate(List<DelegatesCollectionDTO> currentCommentList, UserDTO userItem) {

        for (DelegatesCollectionDTO objdelegatesCollectionDTOS : currentCommentList) {
            if (objdelegatesCollectionDTOS.getUserDetail() != null && userItem != null && (userItem.getDisplayName() != null)) {
                if (userItem.getDisplayName().equals(objdelegatesCollectionDTOS.getUserDetail().getDisplayName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public ShareCommand() {
    }

    public ShareCommand(long commandId, UserDTO user) {
        this.commandId = commandId;
        this.user = user;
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

        if (user != null) {
            List<AssignedToCollectionDTO> assignedToCollectionDTOS;

            // Keeps a local reference to the list the task holds, so the entry added below lands
            // in that list.
            if (item.getAssignedToCollection() == null) {
                assignedToCollectionDTOS = new ArrayList<>();
                item.setAssignedToCollection(assignedToCollectionDTOS);
            } else {
                assignedToCollectionDTOS = item.getAssignedToCollection();
            }

            if (item.getDelegatesCollection() == null) {
                item.setDelegatesCollection(new ArrayList<DelegatesCollectionDTO>());
            }

            // Example: with entries "Ann" and "Bob", sharing "Ann" adds nothing, while sharing
            // "ann" adds a new entry because equals is case-sensitive.
            if (!containsAssignedUser(assignedToCollectionDTOS, user)) {
                AssignedToCollectionDTO assignedToCollectionDTO = new AssignedToCollectionDTO();
                assignedToCollectionDTO.setUser(this.user);
                assignedToCollectionDTOS.add(assignedToCollectionDTO);
                item.setAssignedToCollection(assignedToCollectionDTOS);
            }

            // This check is independent of the assigned list, so a user present in only one of the
            // two lists is added to the other.
            if (!containsDelegate(item.getDelegatesCollection(), user)) {
                List<DelegatesCollectionDTO> delegatesCollectionDTOS = item.getDelegatesCollection();
                DelegatesCollectionDTO delegatesCollectionDTO = new DelegatesCollectionDTO();
                delegatesCollectionDTO.setUserDetail(user);
                delegatesCollectionDTOS.add(delegatesCollectionDTO);
                item.setDelegatesCollection(delegatesCollectionDTOS);
            }
        }

        return item;
    }

    @Override
    public TaskDTO revert(TaskDTO item) {
        if (item == null) {
            return item;
        }

        if (user != null) {

            // Creating empty lists means that after revert the task has non-null collections, even
            // if they were null before.
            if (item.getAssignedToCollection() == null) {
                item.setAssignedToCollection(new ArrayList<>());
            }

            if (item.getDelegatesCollection() == null) {
                item.setDelegatesCollection(new ArrayList<>());
            }


            // Iterator.remove drops entries during the traversal without a
            // ConcurrentModificationException.
            Iterator<AssignedToCollectionDTO> i = item.getAssignedToCollection().iterator();

            while (i.hasNext()) {
                AssignedToCollectionDTO assignedToCollectionDTO = i.next();

                if (assignedToCollectionDTO.getUser() != null) {
                    if (this.user.getDisplayName() != null) {
                        // equalsIgnoreCase removes every entry that matches regardless of case,
                        // for example both "Ann" and "ann". An entry whose user has a null display
                        // name never matches.
                        if (this.user.getDisplayName().equalsIgnoreCase(assignedToCollectionDTO.getUser().getDisplayName())) {
                            i.remove();
                        }
                    }
                }

            }

            // The same removal pass over the delegates list, keyed on getUserDetail.
            Iterator<DelegatesCollectionDTO> j = item.getDelegatesCollection().iterator();

            while (j.hasNext()) {
                DelegatesCollectionDTO delegatesCollectionDTO = j.next();

                if (delegatesCollectionDTO.getUserDetail() != null) {
                    if (this.user.getDisplayName() != null) {
                        if (this.user.getDisplayName().equalsIgnoreCase(delegatesCollectionDTO.getUserDetail().getDisplayName())) {
                            j.remove();
                        }
                    }
                }

            }
        }

        return item;
    }

    @Override
    public String getLocalizedLabel(StringResourceAtm stringResourceAtm) {
        return stringResourceAtm.shareAction();
    }

    @Override
    public String getLabel() {
        // Returns an empty string when there is no user or no display name, never null.
        return (this.user != null && this.user.getDisplayName() != null) ? this.user.getDisplayName() : "";
    }

    @Override
    public Object getPayload() {
        return this.user;
    }

}
