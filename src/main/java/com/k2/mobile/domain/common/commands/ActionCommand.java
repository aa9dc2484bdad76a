/*
 * Records a chosen custom action on a TaskDTO: execute stores the action string on the task,
 * revert clears it to null, and the label comes from the localized custom-action hint.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.TaskDTO;

public class ActionCommand implements CommandInterface<TaskDTO> {
    private String customAction;
    private long commandId;

    public ActionCommand() {
    }

    public ActionCommand(long commandId, String customAction) {
        this.commandId = commandId;
        this.customAction = customAction;
    }

    @Override
    public long getCommandId() {
        return commandId;
    }

    @Override
    public TaskDTO execute(TaskDTO item) {
        // Replaces any previously selected action, and the item must be non-null because it is
        // used directly.
        item.setSelectedCustomAction(this.customAction);
        return item;
    }

    @Override
    public TaskDTO revert(TaskDTO item) {
        item.setSelectedCustomAction(null);
        return item;
    }

    @Override
    public String getLocalizedLabel(StringResourceAtm stringResourceAtm) {
        return stringResourceAtm.customActionHint();
    }

    @Override
    public String getLabel() {
        return "";
    }

    @Override
    public Object getPayload() {
        // The payload is the same action string that execute writes onto the task.
        return this.customAction;
    }
}
