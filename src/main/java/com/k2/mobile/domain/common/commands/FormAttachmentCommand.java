/*
 * Describes a file to upload from a form. Execute ignores its argument and builds a fresh
 * UploadActionDto from the stored fields, revert returns its argument, and the label is the file's
 * name on disk.
 */
package com.k2.mobile.domain.common.commands;

import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.webform.UploadActionDto;

import java.io.File;

public class FormAttachmentCommand implements CommandInterface<UploadActionDto> {
    private String filePath;
    private String title;
    private String description;
    private long commandId;

    public FormAttachmentCommand() {
    }

    public FormAttachmentCommand(long commandId, String title, String filePath, String description) {
        this.commandId = commandId;
        this.title = title;
        this.filePath = filePath;
        this.description = description;
    }

    @Override
    public long getCommandId() {
        return commandId;
    }

    @Override
    public UploadActionDto execute(UploadActionDto item) {
        UploadActionDto uploadActionDto = new UploadActionDto();

        // Field mapping: description goes to folderPath, filePath goes to formName, and title goes
        // to fileName.
        uploadActionDto.folderPath = this.description;
        uploadActionDto.formName = this.filePath;
        uploadActionDto.fileName = this.title;

        return uploadActionDto;
    }

    @Override
    public UploadActionDto revert(UploadActionDto item) {
        return item;
    }

    @Override
    public String getLocalizedLabel(StringResourceAtm stringResourceAtm) {
        return stringResourceAtm.formAttachmentAction();
    }

    @Override
    public String getLabel() {
        // Checks the file system on every call, so if filePath names a file that does not exist,
        // for example because it was deleted after the command was built, the label is an empty
        // string.
        File file = new File(this.filePath);

        return (file.exists()) ? file.getName() : "";
    }

    @Override
    public Object getPayload() {
        return this.filePath;
    }
}
