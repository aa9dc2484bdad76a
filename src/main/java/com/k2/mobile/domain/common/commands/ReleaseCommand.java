/*
 * Gives a task back: execute clears the allocated flag, sets the released flag and sets status
 * "Available". Revert restores allocated, clears released and sets "Open", the exact inverse of
 * AllocateCommand, so each command undoes the other.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.TaskDTO;

public class ReleaseCommand implements CommandInterface<TaskDTO> {

    private long commandId;

    public ReleaseCommand() {
    }

    public ReleaseCommand(long commandId) {
        this.commandId = commandId;
    }

    @Override
    public long getCommandId() {
        return commandId;
    }

    @Override
    public TaskDTO execute(TaskDTO item) {
        // As in AllocateCommand, both flags change together, and the item must be non-null.
        item.setAllocateItem(false);
        item.setReleaseItem(true);
        item.setStatus("Available");

        return item;
    }

    @Override
    public TaskDTO revert(TaskDTO item) {
        item.setAllocateItem(true);
        item.setReleaseItem(false);
        item.setStatus("Open");

        return item;
    }

    @Override
    public String getLocalizedLabel(StringResourceAtm stringResourceAtm) {
        return stringResourceAtm.releaseAction();
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public Object getPayload() {
        return "";
    }

}
