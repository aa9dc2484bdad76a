/*
 * Mutable holder for a form name, folder path and file name. FormActionManager reads it field by
 * field when it builds an attachment command.
 */
package com.k2.mobile.domain.webform;

public class UploadActionDto {

    public String formName;
    public String folderPath;
    public String fileName;

    public UploadActionDto(){

    }

    public UploadActionDto(String formName, String folderPath, String fileName) {
        this.formName = formName;
        this.folderPath = folderPath;
        this.fileName = fileName;
    }
}
