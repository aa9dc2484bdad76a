/*
 * Carries a form action as a string payload plus a caller-supplied display label. It does not
 * change any item, and revert hands back its argument unchanged.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;

public class FormActionCommand implements CommandInterface<Object> {
    private String payload;
    private String label;
    private long commandId;

    public FormActionCommand() {
    }

    public FormActionCommand(long commandId, String payload, String label) {
        this.commandId = commandId;
        this.payload = payload;
        this.label = label;
    }

    @Override
    public long getCommandId() {
        return commandId;
    }

    @Override
    public Object execute(Object item) {
        return null;
    }

    @Override
    public Object revert(Object item) {
        return item;
    }

    @Override
    public String getLocalizedLabel(StringResourceAtm stringResourceAtm) {
        return stringResourceAtm.formAction();
    }

    @Override
    public String getLabel() {
        // Returns the label given at construction, whereas most commands here return an empty
        // string or derive the label from their data.
        return label;
    }

    @Override
    public Object getPayload() {
        return this.payload;
    }

}
