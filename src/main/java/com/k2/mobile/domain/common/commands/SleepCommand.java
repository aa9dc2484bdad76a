/*
 * Puts a task to sleep: execute sets status "Sleep", stores the wake-up value and clears the
 * allocated flag. Revert sets status "Allocated" and clears the wake-up value to null.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.TaskDTO;

public class SleepCommand implements CommandInterface<TaskDTO> {
    private String sleepUntil;
    private long commandId;

    public SleepCommand() {
    }

    public SleepCommand(long commandId, String sleepUntil) {
        this.commandId = commandId;
        this.sleepUntil = sleepUntil;
    }

    @Override
    public long getCommandId() {
        return commandId;
    }

    @Override
    public TaskDTO execute(TaskDTO item) {
        item.setStatus("Sleep");
        item.setSleepUntil(sleepUntil);

        // The flag is changed only when it is set; a task that was not allocated keeps its flag as
        // it is.
        if (item.isAllocateItem()) {
            item.setAllocateItem(false);
        }

        return item;
    }

    @Override
    public TaskDTO revert(TaskDTO item) {
        item.setStatus("Allocated");
        item.setSleepUntil(null);

        return item;
    }

    @Override
    public String getLocalizedLabel(StringResourceAtm stringResourceAtm) {
        return stringResourceAtm.sleepAction();
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public Object getPayload() {
        // The payload is the sleepUntil string exactly as the caller supplied it, in whatever
        // format that is.
        return this.sleepUntil;
    }


}
