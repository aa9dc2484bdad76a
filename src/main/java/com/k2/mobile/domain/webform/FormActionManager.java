/*
 * Routes the outcome of web form actions. Attachment downloads go to the
 * AttachmentDownloadInterface. When offline, form actions and attachment uploads become commands
 * queued through SyncTaskDataInteractor. A TaskDTO or FormDTO target must be set first, and its
 * type picks task or new-item queueing. Results return through an optional ActionCompleteCallback.
 * screenName is shared state that labels both logs and downloads.
 */
package com.k2.mobile.domain.webform;

import com.k2.mobile.domain.common.NetworkAvailability;
import com.k2.mobile.domain.common.OfflineFormsDataStore;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.commands.FormActionCommand;
import com.k2.mobile.domain.common.commands.FormAttachmentCommand;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.tasklist.actions.SyncTaskDataInteractor;
import com.k2.mobile.domain.webform.caching.FormRequestContents;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class FormActionManager<T> {

    private final NetworkAvailability networkAvailability;
    private final Logger logger;
    private final AttachmentDownloadInterface attachmentDownloader;
    private final FormNameExtractor formNameExtractor;
    private final FileDownloadDetailExtractor fileDownloadDetailExtractor;
    private final OfflineFormsDataStore offlineFormsDataStore;
    private final SyncTaskDataInteractor syncTaskDataInteractor;

    /**
     * Optional listener; every use checks for null, so events are dropped until setCallback is
     * called.
     */
    private ActionCompleteCallback callback;
    /**
     * Label passed to the logger and the downloader. It starts as Task Detail and the show and
     * reset methods switch it.
     */
    private String screenName = "Task Detail";
    /**
     * Must be a TaskDTO or FormDTO for anything to be queued; its type, not its contents, picks
     * the queueing route.
     */
    private T target;

    /**
     * Notifications back to the screen: completion, a ready file, queued attachments or actions,
     * and downloads put off while offline.
     */
    public interface ActionCompleteCallback {
        void onActionComplete(String id, String folioId);
        void onFileDownloaded(File file);
        void onAttachmentQueued();
        void onDownloadDeferred();
        void onActionQueued();
    }

    @Inject
    public FormActionManager(NetworkAvailability networkAvailability,
                             OfflineFormsDataStore offlineFormsDataStore,
                             SyncTaskDataInteractor syncTaskDataInteractor,
                             FileDownloadDetailExtractor fileDownloadDetailExtractor,
                             AttachmentDownloadInterface attachmentDownloader,
                             Logger logger,
                             FormNameExtractor formNameExtractor) {

        this.networkAvailability = networkAvailability;
        this.offlineFormsDataStore = offlineFormsDataStore;
        this.syncTaskDataInteractor = syncTaskDataInteractor;
        this.fileDownloadDetailExtractor = fileDownloadDetailExtractor;
        this.attachmentDownloader = attachmentDownloader;
        this.formNameExtractor = formNameExtractor;
        this.logger = logger;
    }

    /**
     * Queues only when offline and the task's form URL is already cached. Otherwise nothing is
     * queued and no callback fires.
     */
    private void queueTaskCommand(TaskDTO taskDTO, CommandInterface command){
        if(!networkAvailability.isConnected() && offlineFormsDataStore.isFormCached(taskDTO.getFormUrl())){
            List<CommandInterface> commands= new ArrayList<>();
            commands.add(command);
            syncTaskDataInteractor.executeTaskCommands(taskDTO, commands);
            notifyActionQueued();
        }
    }

    /**
     * Same conditions as queueTaskCommand, but reports onAttachmentQueued instead of
     * onActionQueued.
     */
    private void queueTaskCommands(TaskDTO taskDTO, List<CommandInterface> commands) {
        if(!networkAvailability.isConnected() && offlineFormsDataStore.isFormCached(taskDTO.getFormUrl())){
            syncTaskDataInteractor.executeTaskCommands(taskDTO, commands);
            notifyAttachmentQueued();
        }
    }

    /**
     * Needs only the offline check. Each call files the command under a new APP_FORM_ key made
     * from a random UUID, so two queued actions for one form become two separate items.
     */
    private void queueFormCommand(FormDTO formDTO, CommandInterface command) {
        if (!networkAvailability.isConnected()) {
            java.util.List<CommandInterface> commands = new ArrayList<>();
            commands.add(command);
            syncTaskDataInteractor.executeNewItemCommands("APP_FORM_" + UUID.randomUUID().toString(), formDTO.getParentFolderName(),
                    formDTO.getName(), commands);
            notifyActionQueued();
        }
    }

    private void queueFormCommands(FormDTO formDTO, List<CommandInterface> commands) {
        if (!networkAvailability.isConnected()) {
            syncTaskDataInteractor.executeNewItemCommands("APP_FORM_" + UUID.randomUUID().toString(), formDTO.getParentFolderName(),
                    formDTO.getName(), commands);
            notifyAttachmentQueued();
        }
    }

    /**
     * Exceptions thrown by the listener are caught and printed, so they do not reach the caller of
     * handleAttachment.
     */
    private void onFileReady(File file){
        try {
            if (callback != null)
                callback.onFileDownloaded(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logStatus(String status){
        if (logger != null)
            logger.log(screenName, status);
    }

    /**
     * Any exception, including one from a null downloadUrl, is printed and swallowed, so neither a
     * download nor a failure notice follows.
     */
    private void handleAttachmentDownload(String downloadUrl, FormRequestContents formRequestDTO, String formUrl){
        try {
            // Both markers must be present for a file control download. Any other URL goes to
            // downloadFormAttachment with the form identifier.
            if(downloadUrl.contains("Runtime/Runtime/File.ashx?") && downloadUrl.contains("controltype=file")){
                final String attachmentPath = buildAttachmentPath(formUrl, downloadUrl);
                downloadAttachmentFile(downloadUrl, attachmentPath);
            }else{
                final String formName = formNameExtractor.getFormIdentifier(formUrl);
                downloadFormAttachment(downloadUrl, formRequestDTO, formName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen name fills the downloader's pageOrigin slot, and this method's pageOrigin (the
     * form identifier) fills formIdentifier.
     */
    private void downloadFormAttachment(String downloadUrl, FormRequestContents requestContents, String pageOrigin) {
        attachmentDownloader.downloadFormAttachment(downloadUrl, requestContents, screenName, pageOrigin);
    }

    /**
     * A form URL ".../Runtime/Form/My+Form?x=1" with path "Docs%3D%5Cb.pdf" gives "My Form",
     * "Docs" and "b.pdf", joined with File.separator. An invalid download URL throws at
     * getFolderPath, the catch clears formName too, and the result is "".
     */
    private String buildAttachmentPath(String fileOrigin, String downloadUrl) {
        String folderPath = "";String fileName = "";String formName = "";
        try {
            formName = formNameExtractor.getFormIdentifier(fileOrigin);
            folderPath = fileDownloadDetailExtractor.getFolderPath(downloadUrl);
            fileName = fileDownloadDetailExtractor.extractFileName(downloadUrl);
        } catch (Exception e) {
            formName = "";
            folderPath = "";
        }
        String attachmentPath = "";
        if(!(formName == null || formName.isEmpty()) && !(folderPath == null || folderPath.isEmpty()) && !(fileName == null || fileName.isEmpty())){
            attachmentPath += formName + File.separator + folderPath + File.separator + fileName;
        }else if(!(formName == null || formName.isEmpty())){
            // Without a folder or file name the form identifier alone is used
            attachmentPath = formName;
        }
        return attachmentPath;
    }

    /**
     * A failure in either extraction becomes "". The branches below then choose between a download
     * and a failure notice.
     */
    private void downloadAttachmentFile(String downloadUrl, String attachmentPath) {
        String urlBase = "";
        try {
            urlBase = fileDownloadDetailExtractor.extractUrlBase(downloadUrl);
        } catch (Exception e) {
            urlBase = "";
        }
        String fileName = "";
        try {
            fileName = fileDownloadDetailExtractor.extractFileName(downloadUrl);
        } catch (Exception e) {
            fileName = "";
        }
        // An empty path fails. A file name downloads from the URL base. Otherwise a URL ending in
        // .pdf downloads from the full URL, named by its last segment, and anything else fails.
        // Each failure logs and notifies the downloader, not the callback.
        if(!(attachmentPath.isEmpty())){
            if(!(fileName == null || fileName.isEmpty())){
                downloadFile(urlBase, fileName, attachmentPath);
            }else if(downloadUrl.endsWith(".pdf")){
                String lastPathSegment = fileDownloadDetailExtractor.getLastPathSegment(downloadUrl);
                if(!(lastPathSegment == null || lastPathSegment.isEmpty())){
                    downloadFile(downloadUrl, lastPathSegment, attachmentPath);
                }
                else{
                    logStatus("Form Attachment Download Failed");
                    attachmentDownloader.notifyDownloadFailed();
                }
            }else{
                logStatus("Form Attachment Download Failed");
                attachmentDownloader.notifyDownloadFailed();
            }
        }else{
            logStatus("Form Attachment Download Failed");
            attachmentDownloader.notifyDownloadFailed();
        }
    }

    private void dispatchActionComplete(String id, String folioId) {
        if (callback != null)
            callback.onActionComplete(id, folioId);
    }

    private void notifyActionQueued(){
        if (this.callback != null)
            this.callback.onActionQueued();
    }

    private void notifyAttachmentQueued(){
        if (this.callback != null)
            this.callback.onAttachmentQueued();
    }

    /**
     * Restores the default label that screenName starts with.
     */
    public void resetScreenName(){
        this.screenName = "Task Detail";
    }

    public void setCallback(ActionCompleteCallback callback){
        this.callback = callback;
    }

    /**
     * An existing file goes straight to the callback. Otherwise a download starts only when
     * connected; when offline the callback hears onDownloadDeferred, and with no callback set the
     * call does nothing.
     */
    public void handleAttachment(File file, String downloadUrl, FormRequestContents contents, String formUrl) {
        if (file != null) {
            onFileReady(file);
        } else if (networkAvailability.isConnected()) {
            handleAttachmentDownload(downloadUrl, contents, formUrl);
        } else if (this.callback != null) {
            this.callback.onDownloadDeferred();
        }
    }

    public void setTarget(T target){
        this.target = target;
    }

    /**
     * A target must be set and both ids must be non-null and non-empty, and the callback must also
     * be present for anything to happen.
     */
    public void completeAction(String id, String folioId){
        if (this.target != null && id != null && folioId != null && !id.isEmpty() && !folioId.isEmpty())
            dispatchActionComplete(id, folioId);
    }

    /**
     * Builds an attachment command and then a form action command, both stamped with the current
     * time, and queues them according to the target's type; queueing still happens only offline.
     * The status is logged whenever a target is set, whether or not anything was queued. A null
     * upload throws NullPointerException.
     */
    public void uploadAttachment(String formName, String folioId, UploadActionDto upload) {
        if (this.target != null) {
            java.util.List<CommandInterface> commands = new ArrayList<>();
            CommandInterface attachment = new FormAttachmentCommand(System.currentTimeMillis(), upload.fileName, upload.formName, upload.folderPath);
            CommandInterface form = new FormActionCommand(System.currentTimeMillis(), formName, folioId);
            commands.add(attachment);
            commands.add(form);
            if (this.target instanceof TaskDTO) {
                queueTaskCommands((TaskDTO) target, commands);
            }
            if (this.target instanceof FormDTO) {
                queueFormCommands((FormDTO) target, commands);
            }
            logStatus("Form Attachment Uploaded");
        }
    }

    /**
     * Forwards the caller's arguments in the same positions, with the current screen name as the
     * downloader's third argument.
     */
    public void downloadFile(String id, String folioId, String attachmentId){
        attachmentDownloader.downloadFile(id, folioId, this.screenName, attachmentId);
    }

    /**
     * Changes the label for later logs and downloads until it is reset.
     */
    public void showApplicationForms() {
        this.screenName = "Application Forms";
    }

    /**
     * Same id checks as completeAction. The single command is queued by target type under the
     * offline rules of queueTaskCommand or queueFormCommand, and the status is logged even when
     * nothing was queued.
     */
    public void saveActionOffline(String id, String folioId) {
        if (this.target != null && id != null && folioId != null && !id.isEmpty() && !folioId.isEmpty()) {
            CommandInterface command = new FormActionCommand(System.currentTimeMillis(), id, folioId);
            if (this.target instanceof TaskDTO) {
                queueTaskCommand((TaskDTO) this.target, command);
            }
            if (this.target instanceof FormDTO) {
                queueFormCommand((FormDTO) target, command);
            }
            logStatus("Form Actioned Offline");

        }
    }
    public void showDraftsWebView() {
        this.screenName = "Drafts WebView";
    }

    /**
     * Guarded against a null downloader, which the constructor accepts without checking.
     */
    public void cancelDownload(){
        if(attachmentDownloader != null){
            attachmentDownloader.cancelDownload();
        }
    }

    public void retryDownload() {
        if(attachmentDownloader != null){
            attachmentDownloader.retryDownload();
        }
    }
}
