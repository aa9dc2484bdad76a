/*
 * Wakes a sleeping task: execute sets status "Allocated" and replaces the wake-up value with a
 * fixed timestamp constant. Revert sets status back to "Sleep" and clears the wake-up value to
 * null.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.TaskDTO;

public class SleepWakeCommand implements CommandInterface<TaskDTO> {

    private long commandId;

    public SleepWakeCommand() {
    }

    public SleepWakeCommand(long commandId) {
        this.commandId = commandId;
    }

    @Override
    public long getCommandId() {
        return commandId;
    }

    @Override
    public TaskDTO execute(TaskDTO item) {
        item.setStatus("Allocated");
        // The same constant is written on every execute, whatever the current time or the task's
        // previous sleepUntil value.
        item.setSleepUntil("1990-05-14T17:30:20.100Z");

        return item;
    }

    @Override
    public TaskDTO revert(TaskDTO item) {
        item.setStatus("Sleep");
        item.setSleepUntil(null);

        return item;
    }

    @Override
    public String getLocalizedLabel(StringResourceAtm stringResourceAtm) {
        return stringResourceAtm.wakeActionItem();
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
