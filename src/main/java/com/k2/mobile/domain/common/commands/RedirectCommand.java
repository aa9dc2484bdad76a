/*
 * Points a task at another user: execute stores the redirect target on the task, and the label and
 * payload both come from that user. Revert returns the task as it is.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.common.dto.UserDTO;

public class RedirectCommand implements CommandInterface<TaskDTO> {
    private UserDTO redirectUser;
    private long commandId;

    public RedirectCommand() {
    }

    public RedirectCommand(long commandId, UserDTO redirectUser) {
        this.commandId = commandId;
        this.redirectUser = redirectUser;
    }

    @Override
    public long getCommandId() {
        return commandId;
    }

    @Override
    public TaskDTO execute(TaskDTO item) {
        // The item must be non-null because it is used directly.
        item.setRedirectTo(redirectUser);
        return item;
    }

    @Override
    public TaskDTO revert(TaskDTO item) {
        return item;
    }

    @Override
    public String getLocalizedLabel(StringResourceAtm stringResourceAtm) {
        return stringResourceAtm.redirectAction();
    }

    @Override
    public String getLabel() {
        // Falls back to an empty string when there is no user or no display name, so callers never
        // receive null.
        return (this.redirectUser != null && this.redirectUser.getDisplayName() != null) ? this.redirectUser.getDisplayName() : "";
    }

    @Override
    public Object getPayload() {
        return this.redirectUser;
    }


}
