/*
 * Claims a task: execute sets the allocated flag, clears the released flag and sets status "Open".
 * Revert sets the opposite flags and status "Available", which mirrors ReleaseCommand.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.TaskDTO;

public class AllocateCommand implements CommandInterface<TaskDTO> {

    private long commandId;

    public AllocateCommand() {
    }

    public AllocateCommand(long commandId) {
        this.commandId = commandId;
    }

    @Override
    public long getCommandId() {
        return commandId;
    }

    @Override
    public TaskDTO execute(TaskDTO item) {
        // The two flags are set together, so after this call the task is never marked both
        // allocated and released; item must be non-null.
        item.setAllocateItem(true);
        item.setReleaseItem(false);
        item.setStatus("Open");

        return item;
    }

    @Override
    public TaskDTO revert(TaskDTO item) {
        item.setAllocateItem(false);
        item.setReleaseItem(true);
        item.setStatus("Available");

        return item;
    }

    @Override
    public String getLocalizedLabel(StringResourceAtm stringResourceAtm) {
        return stringResourceAtm.allocateAction();
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public Object getPayload() {
        // There is no payload beyond the command itself, and an empty string is returned rather
        // than null.
        return "";
    }


}
