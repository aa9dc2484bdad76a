/*
 * Shows a saved draft's web form in a WebView and serves as the view that the drafts presenter
 * drives. onCreate binds the views, injects dependencies, attaches the presenter and calls
 * presenter.loadDraft. The presenter then calls back through the view methods, for example
 * setDraft, showTitle and initWebView. loadWebForm reads draftDto, so setDraft has to run before
 * initWebView on a fresh start. Page-load, attachment, download and serialization callbacks
 * forward WebView events to the presenter. onActivityResult routes each child-activity result by
 * its request code. The static isResumed flag, set in onResume and onPause, decides whether the
 * offline-action and saving dialogs can appear.
 */
package com.k2.mobile.presentation.drafts.activities_fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.k2.mobile.domain.common.DraftableObject;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.FormSerializer;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.custom_request_handling.WebFormBridgeResultHandler;
import com.k2.mobile.domain.drafts.DraftAutoSavedEvent;
import com.k2.mobile.domain.drafts.DraftsHelper;
import com.k2.mobile.domain.drafts.webview.DraftsWebViewContract;
import com.k2.mobile.domain.drafts.webview.presenter.DraftsWebViewPresenter;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.webform.FormActionManager;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.K2ResultActivity;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.auth.timeout.TimeOutAuthenticationActivity;
import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;
import com.k2.mobile.presentation.customRequestHandling.image_annotation.ImageChooserCreator;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerDraftsComponent;
import com.k2.mobile.presentation.dependencyinjection.DraftsModule;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.ToastMakerService;
import com.k2.mobile.presentation.services.TypefaceBuilder;
import com.k2.mobile.presentation.tasklist.actions.TaskActionWireframe;
import com.k2.mobile.presentation.webform.caching.WebkitCookieManagerProxy;
import com.k2.mobile.presentation.webform.clients.AttachmentWebChromeClient;
import com.k2.mobile.presentation.webform.clients.AttachmentWebChromeClientJellyBean;
import com.k2.mobile.presentation.webform.clients.OnlineWebViewClient;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.URLConnection;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the presenter's view contract and the web-form bridge forwarder. The presenter
 * reaches the UI through these overrides, and bridge requests launched through startForResult come
 * back in onActivityResult.
 */
public class DraftsWebViewActivity extends K2ResultActivity implements DraftsWebViewContract.View, WebFormBridgeRequestForwarder {
    @BindView(R.id.drafts_swipe_refresh)
    SwipeRefreshLayout drafts_swipe_refresh;
    @BindView(R.id.drafts_web_view)
    WebView drafts_web_view;
    @BindView(R.id.drafts_web_view_actionbar)
    Toolbar drafts_web_view_actionbar;
    @BindView(R.id.drafts_web_view_done_button)
    ImageButton drafts_web_view_done_button;
    @BindView(R.id.drafts_web_view_toolbar_title)
    TextView drafts_web_view_toolbar_title;
    @BindView(R.id.drafts_save_panel)
    RelativeLayout drafts_save_panel;
    @Inject
    FormActionManager<DraftableObject> actionManager;
    @Inject
    OnlineWebViewClient webViewClient;
    @Inject
    DraftsWebViewContract.Presenter presenter;
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    PermissionAndPackageAvailabilityChecker permissionChecker;
    @Inject
    Logger logger;
    @Inject
    DraftsFormSerializer formSerializer;
    @Inject
    StringResourceAtm stringResource;
    @Inject
    EventBusProvider eventBus;
    @Inject
    TaskActionWireframe taskWireframe;
    /**
     * Holds the handler passed to startForResult until the child activity returns. Only one is
     * kept, so a second request replaces the first. It is cleared when the result is not
     * RESULT_OK.
     */
    private WebFormBridgeResultHandler resultHandler;
    /**
     * The three colours the refresh spinner cycles through.
     */
    private final int[] swipeColors = {0xffb0b000, 0xff7a8300, 0xff4f5b00};
    private ProgressDialog loadingDialog;
    private DraftDTO draftDto;
    /**
     * Holds either AttachmentWebChromeClient or its JellyBean variant, depending on the SDK check
     * in initWebView. onActivityResult casts it with the same check.
     */
    private WebChromeClient webChromeClient;
    /**
     * Non-null only from a restored onCreate until the next onResume. While it is set, onCreate
     * skips the permission check and initWebView skips loading the form.
     */
    private Bundle savedState;
    private ProgressDialog savingDialog;

    /**
     * Built once on the first showActionDialog call and shown again on later calls, so its button
     * handlers are created only once.
     */
    private AlertDialog alertDialog = null;
    /**
     * Static, so every instance of this activity in the process shares it. showActionDialog and
     * showSavingProgress do nothing while it is false.
     */
    private static boolean isResumed = false;

    /**
     * The draft id travels under "draft_id", the same key onCreate reads before passing it to
     * presenter.loadDraft.
     */
    public static Intent createIntent(Context context, String draftId) {
        Intent startIntent = new Intent(context, DraftsWebViewActivity.class);
        startIntent.putExtra("draft_id", draftId);
        return startIntent;
    }

    private void setSavedState(Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
    }

    private ApplicationComponent getApplicationComponent() {
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    private void injectDependencies() {
        DaggerDraftsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .draftsModule(new DraftsModule(this, this))
                .build()
                .injectDraftsWebViewActivity(this);

    }

    /**
     * Pulling to refresh is disabled. The spinner only shows page loading, driven by
     * completionCallback, and onError is the one path that enables it again.
     */
    private void setupSwipeRefresh() {
        drafts_swipe_refresh.setColorSchemeColors(swipeColors);
        drafts_swipe_refresh.setEnabled(false);
    }

    /**
     * Turns on WebView cookie acceptance and installs WebkitCookieManagerProxy as the process-wide
     * java.net CookieHandler with the ACCEPT_ALL policy. URL connections made through java.net
     * then use that proxy for cookies.
     */
    private void setupCookies() {
        CookieManager.getInstance().setAcceptCookie(true);
        CookieHandler.setDefault(new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL));
    }


    /**
     * The built-in title is hidden because showTitle writes the title into a separate TextView
     * with its own typeface.
     */
    private void setupToolbar() {
        setSupportActionBar(drafts_web_view_actionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    /**
     * Tapping the save panel asks the presenter to resume the draft instead of saving it here.
     */
    @OnClick(R.id.drafts_save_panel)
    public void onSaveDraftClicked() {
        presenter.resumeDraft();
    }

    @OnClick(R.id.drafts_web_view_done_button_holder)
    public void onDoneHolderClicked() {
        presenter.stopDraft();
    }

    /**
     * Calls presenter.startDraft before listing the custom actions. A chosen command goes to
     * presenter.onTaskCommand, and the given string is shown when the form has no actions.
     */
    private void showTaskActions() {
        presenter.startDraft();

        taskWireframe.showCustomActions(new TaskActionWireframe.TaskWireframeCompletion() {
            @Override
            public void onCommandSelected(CommandInterface ci) {
                presenter.onTaskCommand(ci);
            }
        }, getResources().getString(R.string.custom_action_selector_no_actions_form));
    }

    /**
     * The presenter calls this from checkPermissions, which onCreate runs only on a fresh start.
     * It requests camera, read-storage and write-storage permissions through the base class's
     * tracked request.
     */
    private final DraftsWebViewPresenter.PermissionCallback permissionCallback = new DraftsWebViewPresenter.PermissionCallback() {
        @Override
        public void onPermissionsNeeded() {
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            DraftsWebViewActivity.super.requestPermissionsTracked(DraftsWebViewActivity.this, permissions);
        }
    };

    /**
     * A chosen attachment's file name is handed to webViewClient so it can use that path. An
     * attachment error makes the presenter delete the draft.
     */
    private final AttachmentWebChromeClient.AttachmentCallback attachmentCallback = new AttachmentWebChromeClient.AttachmentCallback() {
        @Override
        public void onAttachmentSelected(String fileName) {
            if (webViewClient != null) {
                webViewClient.setAttachmentPath(fileName);
            }
        }

        @Override
        public void onAttachmentError() {
            presenter.deleteDraft();
        }
    };

    /**
     * Connects OnlineWebViewClient events to the presenter. The swipe spinner's refreshing state
     * marks whether a page load is in progress.
     */
    private final OnlineWebViewClient.WebFormCompletionCallback completionCallback = new OnlineWebViewClient.WebFormCompletionCallback() {
        @Override
        public void onPageLoadStarted() {
            // The check keeps a second start event, such as from a redirect, from restarting a
            // spinner that is already running.
            if (!drafts_swipe_refresh.isRefreshing()) {
                drafts_swipe_refresh.setRefreshing(true);
            }
            presenter.onActionTapped();
        }

        @Override
        public void onError(String error) {
            // Errors reach the presenter only while a load is in progress, so an error after the
            // page has finished is ignored. Only SDKs above JELLY_BEAN_MR2 stop the spinner and
            // enable pull-to-refresh here.
            if (drafts_swipe_refresh != null && drafts_swipe_refresh.isRefreshing()) {
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    drafts_swipe_refresh.setRefreshing(false);
                    drafts_swipe_refresh.setEnabled(true);
                }
                presenter.onLoadError(error);
            }
        }

        @Override
        public void onFormSubmitted() {
            if (presenter != null) {
                presenter.saveDraft();
            }
        }

        @Override
        public void onPageLoadFinished(String url) {
            Log.d("DraftsWebViewActivity", "Form Load Completion");
            // The presenter hears of a finished load only if a start event turned the spinner on.
            // A finish with no matching start is dropped. Pull-to-refresh is disabled again for
            // the next load.
            if (drafts_swipe_refresh != null && drafts_swipe_refresh.isRefreshing()) {
                drafts_swipe_refresh.setRefreshing(false);
                drafts_swipe_refresh.setEnabled(false);
                presenter.onPageLoaded(url);
            }
        }

        @Override
        public void onBlankPage() {
            presenter.requestOutbox();
        }
    };

    /**
     * Needs draftDto to have been set through setDraft, because it reads the draftable object and
     * builds the form URL from it. It wires the action manager, the web view client and the form
     * serializer to the same WebView and to the presenter.
     */
    private void loadWebForm() {
        actionManager.setTarget(draftDto.getDraftableObject());
        actionManager.setCallback(new FormActionManager.ActionCompleteCallback() {
            @Override
            public void onActionQueued() {
                presenter.onActionComplete();
            }

            @Override
            public void onFileDownloaded(File downloadedFile) {

                // Opens the downloaded file in an outside viewer through a FileProvider Uri. The
                // authority is the app's package name plus ".provider", and it has to match the
                // provider the app declares.
                Context context = getActivity();

                Intent openFile = new Intent(android.content.Intent.ACTION_VIEW);

                // The MIME type is guessed from the file extension. For example, "scan.png" gives
                // "image/png".
                String mimeType = URLConnection.guessContentTypeFromName(downloadedFile.getName());
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", downloadedFile);
                openFile.setDataAndType(uri, mimeType);

                // FileProvider Uris cannot be read by other apps without a grant, so every
                // activity that can open this intent gets read and write permission first.
                List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(openFile, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo app : apps) {
                    context.grantUriPermission(app.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }

                context.startActivity(openFile);
            }

            @Override
            public void onActionComplete(String draftId, String completedAction) {
                presenter.saveOfflineAction(draftId, completedAction);
            }

            @Override
            public void onAttachmentQueued() {
                presenter.onDoneTapped();
            }

            // A deferred download only shows the open-attachment error toast.
            @Override
            public void onDownloadDeferred() {
                showToast();
            }
        });

        actionManager.showDraftsWebView();

        // Stops the client's current handling before giving it the draft URL, this activity, the
        // completion callback, the WebView and the action manager. initWebView sets it as the
        // WebView's client after this returns.
        webViewClient.stopHandling();
        webViewClient.setCurrentUrl(DraftsHelper.buildDraftUrl(draftDto));
        webViewClient.setAppContext(this);
        webViewClient.setCompletionCallback(completionCallback);
        webViewClient.attachWebView(drafts_web_view);
        webViewClient.setFormActionManager(actionManager);

        // The serializer reads the same WebView. On success the presenter renames the draft with
        // the returned description, and on failure it deletes the draft.
        formSerializer.attachWebView(drafts_web_view);
        formSerializer.setCallback(new FormSerializer.SerializationCallback() {

            @Override
            public void onError() {
                presenter.deleteDraft();
            }

            @Override
            public void onSerialized(DraftDTO draftDto, String description) {
                presenter.renameDraft(draftDto, description);
            }
        });
    }

    /**
     * Posts the toast to the UI thread, so it works from whatever thread the action manager's
     * callback runs on.
     */
    private void showToast() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastMakerService toastService = new ToastMakerService(DraftsWebViewActivity.this);
                toastService.showShortToast(stringResource.openAttachmentErrorText());
            }
        });
    }

    /**
     * Runs 300 ms later on the main looper, after finish has been called. It dismisses both
     * progress dialogs, empties the window's decor view, then pauses the WebView and stops it
     * loading.
     */
    private void dismissDialogsAndRelease() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                if (savingDialog != null) {
                    savingDialog.dismiss();
                    savingDialog = null;
                }
                ((ViewGroup) getWindow().getDecorView()).removeAllViews();
                if (drafts_web_view != null) {
                    drafts_web_view.removeAllViews();
                    drafts_web_view.onPause();
                    drafts_web_view.stopLoading();
                }
            }
        },300);
    }

    @Override
    public void serializeDraft() {
        formSerializer.serialize();
    }

    /**
     * Finishes first, then applies the back transition, then schedules the delayed release of
     * dialogs and the WebView.
     */
    @Override
    public void closeWebView() {
        finish();
        TransitionHelper.applyTransition(this, TransitionHelper.backTransition());
        dismissDialogsAndRelease();
    }

    /**
     * Keeps the handler so onActivityResult can return bridge results (request codes 1337, 1338
     * and 1339) to it.
     */
    @Override
    public void startForResult(Intent intent, int requestCode, WebFormBridgeResultHandler handler) {
        this.resultHandler = handler;
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void setDraft(DraftDTO draftDto) {
        this.draftDto = draftDto;
    }

    @Override
    public void setTask(TaskDTO task) {
        taskWireframe.setTask(task);
        taskWireframe.setActivity(this);
    }

    /**
     * The presenter decides whether a menu is shown. It may call back into showOptionsMenu to
     * inflate the task-detail menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return presenter.canHandle(menu);
    }

    @Override
    public void showOptionsMenu(Object menu) {
        // The presenter passes the menu as an Object, so it is cast back to Menu here.
        getMenuInflater().inflate(R.menu.menu_inbox_task_detail, ((Menu) menu));
    }

    @Override
    public void showTitle(String title) {
        drafts_web_view_toolbar_title.setText(title);
        drafts_web_view_toolbar_title.setTypeface(typefaceBuilder.getMediumTypeface());
    }

    @Override
    public void saveOfflineAction(String draftId, String action) {
        // The null check keeps a call that arrives before injection, or after teardown, from
        // throwing.
        if (actionManager != null) {
            actionManager.saveActionOffline(draftId, action);
        }
    }

    @Override
    public void showSavePanel() {
        if (drafts_save_panel != null && drafts_save_panel.getVisibility() != View.VISIBLE) {
            drafts_save_panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets result code 1 with the intent, adds the saved draft's id under "draftId", and closes
     * the web view.
     */
    @Override
    public void draftSaved(String draftId) {
        Intent intent = new Intent();
        getActivity().setResult(1, intent);
        intent.putExtra("draftId", draftId);
        closeWebView();
    }

    /**
     * Unlike showSavePanel, this has no null or visibility check.
     */
    @Override
    public void hideSavePanel() {
        drafts_save_panel.setVisibility(View.GONE);
    }
    
    /**
     * The settings and user agent are applied on every call. Clients and the URL load only when no
     * state was restored, so a recreated activity does not reload the form.
     */
    @Override
    public void initWebView(String webFormUrl) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        drafts_web_view.getSettings().setJavaScriptEnabled(true);
        drafts_web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        drafts_web_view.getSettings().setGeolocationEnabled(true);

        // Appends " <app_name>/<version> (Mobilies)" once. The endsWith check stops a second call
        // on the same WebView from adding it twice. A null or blank agent is left as it is.
        String userAgent = drafts_web_view.getSettings().getUserAgentString();
        if (userAgent != null && !userAgent.trim().isEmpty()) {
            final String appAgent = String.format(" %s/%s (Mobilies)", getResources().getString(R.string.app_name), "1.2.51");

            if (!userAgent.endsWith(appAgent)) {
                userAgent += appAgent;
                drafts_web_view.getSettings().setUserAgentString(userAgent);
            }
        }
        // Gives the WebView a transparent background and a software layer.
        drafts_web_view.setBackgroundColor(0);
        drafts_web_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (getSavedState() == null) {
            loadWebForm();

            drafts_web_view.setWebViewClient(webViewClient);
            // SDKs up to JELLY_BEAN_MR2 get the JellyBean chrome client, which takes no permission
            // checker. Later SDKs get AttachmentWebChromeClient.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webChromeClient = new AttachmentWebChromeClientJellyBean(this, attachmentCallback, logger);
            } else {
                webChromeClient = new AttachmentWebChromeClient(this, attachmentCallback, permissionChecker, logger);
            }
            drafts_web_view.setWebChromeClient(webChromeClient);

            // An initial scale of 1, together with the wide viewport and overview mode, opens the
            // form fitted to the screen width, with pinch zoom still available.
            drafts_web_view.setInitialScale(1);
            drafts_web_view.getSettings().setBuiltInZoomControls(true);
            drafts_web_view.getSettings().setUseWideViewPort(true);
            drafts_web_view.getSettings().setLoadWithOverviewMode(true);
            drafts_web_view.getSettings().setSupportZoom(true);
            drafts_web_view.loadUrl(webFormUrl);
        }
    }

    @Override
    public void showErrorDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(DraftsWebViewActivity.this)
                        .setTitle(stringResource.offlineNoConnectionText())
                        .setMessage(stringResource.draftNotAvailableOfflineText())
                        .setPositiveButton(stringResource.okayText(), null)
                        .show();
            }
        });
    }

    /**
     * Posts DraftAutoSavedEvent with the job name from the UI thread, whatever thread the
     * presenter calls from.
     */
    @Override
    public void onDraftAutoSaved(final String jobName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                eventBus.post(new DraftAutoSavedEvent(jobName));
            }
        });
    }

    @Override
    public void showSaveToast() {
        new ToastMakerService(getApplicationContext()).showLongToast(stringResource.draftAutoSavedText());
    }

    @Override
    public void showErrorToast() {
        new ToastMakerService(getApplicationContext()).showLongToast(stringResource.draftOnlineLoadErrorText());
    }

    /**
     * Creates a fresh dialog on every call and keeps only the newest in loadingDialog. hideLoading
     * dismisses it only while it is showing.
     */
    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog = new ProgressDialog(DraftsWebViewActivity.this);
                loadingDialog.setMessage(stringResource.loadingDialog());
                loadingDialog.setIndeterminate(true);
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }
        });
    }

    @Override
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }

    /**
     * After 400 ms on the main looper, this passes a back press to the presenter. The null check
     * covers teardown during the delay.
     */
    @Override
    public void resumeDraftPage() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.onBackPressed();
                }
            }
        }, 400);
    }

    /**
     * Shown only while the activity is resumed. The user either sends the action to the outbox or
     * continues offline, and both buttons report to the presenter.
     */
    @Override
    public void showActionDialog() {
        if (isResumed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (alertDialog == null) {
                        alertDialog = new AlertDialog.Builder(DraftsWebViewActivity.this)
                                .setTitle(stringResource.offlineNoConnectionText())
                                .setMessage(stringResource.offlineRequestNotProcessedText())
                                .setPositiveButton(stringResource.offlineSendToOutboxText(), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        presenter.onSendToOutboxTapped();
                                    }
                                })
                                .setNegativeButton(stringResource.offlineContinueText(), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        presenter.onOfflineContinueTapped();
                                    }
                                }).create();
                    }
                    alertDialog.show();
                }
            });
        }
    }

    /**
     * Shown only while the activity is resumed. It also disables the done button so stopDraft
     * cannot be tapped again during the save. Nothing here enables the button again.
     */
    @Override
    public void showSavingProgress() {
        if (isResumed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (savingDialog == null) {
                        savingDialog = new ProgressDialog(DraftsWebViewActivity.this);
                        savingDialog.setMessage(stringResource.draftsSavingDialog());
                        savingDialog.setIndeterminate(true);
                        savingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        savingDialog.setCancelable(false);
                        savingDialog.setCanceledOnTouchOutside(false);
                    }
                    savingDialog.show();
                    drafts_web_view_done_button.setEnabled(false);
                }
            });
        }
    }

    @Override
    public void showTimeOut() {
        TimeOutAuthenticationActivity.start(this);
    }

    @Override
    public void showOutboxToast() {
        new ToastMakerService(getApplicationContext()).showShortToast(stringResource.outboxQueuedText());
    }

    @Override
    public void showSendErrorDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(DraftsWebViewActivity.this)
                        .setTitle(stringResource.errorTitleText())
                        .setMessage(stringResource.draftOnlineLoadErrorText())
                        .setPositiveButton(stringResource.okayText(), null)
                        .show();
            }
        });
    }

    /**
     * Routes each result by request code. 1000 is a permission outcome for the chrome client.
     * 1337, 1338 and 1339 are bridge results, handled only while a handler is waiting. 11 goes to
     * the presenter. Any other code goes to the chrome client.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                ((AttachmentWebChromeClient) webChromeClient).onPermissionGranted();
            } else {
                ((AttachmentWebChromeClient) webChromeClient).onPermissionDenied();

            }
        } else if (resultHandler != null &&
                ((requestCode == 1338) ||
                (requestCode == 1339) ||
                (requestCode == 1337))) {
            // A result other than OK drops the waiting handler without calling it, so that bridge
            // request gets no answer.
            if (resultCode != RESULT_OK) {
                resultHandler = null;
            } else if (requestCode == 1338) {
                // Code 1338 turns the returned Uri into a file path. When no intent comes back,
                // the handler receives null.
                if (data != null) {
                    resultHandler.onResult(requestCode, ImageChooserCreator.getPathFromUri(getApplicationContext(), data.getData()));
                } else {
                    resultHandler.onResult(requestCode, null);
                }
            } else if (requestCode == 1339) {
                // Code 1339 hands back the "IMAGE_ANNOTATION_DATA" extra, and code 1337 hands back
                // the "BARCODE_DATA" extra.
                String annotatedImageData = data.getStringExtra("IMAGE_ANNOTATION_DATA");
                resultHandler.onResult(requestCode, annotatedImageData);
            } else {
                String barcodeString = data.getStringExtra("BARCODE_DATA");
                resultHandler.onResult(requestCode, barcodeString);
            }
        } else if (requestCode == 11) {
            // Request code 11 results, including their result codes, go straight to the presenter.
            presenter.onDraftsActionResult(resultCode);
        } else {
            // Any remaining codes go to the chrome client, cast with the same SDK check
            // initWebView used to create it.
            if (webChromeClient != null) {
                if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    ((AttachmentWebChromeClientJellyBean) webChromeClient).handleActivityResult(requestCode, resultCode, data);
                } else {
                    ((AttachmentWebChromeClient) webChromeClient).handleActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }


    /**
     * Back goes to the presenter's stopDraft instead of finishing. The activity closes only when
     * the presenter calls closeWebView or draftSaved.
     */
    @Override
    public void onBackPressed() {
        presenter.stopDraft();
    }

    /**
     * Order matters here. Views are bound before injection, and the presenter is attached before
     * the setups that use bound views. The restored bundle is recorded before the permission
     * check, so permissions are requested only on a fresh start. loadDraft runs last, because the
     * presenter answers through setDraft and initWebView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts_web_view);
        ButterKnife.bind(this);
        injectDependencies();

        presenter.attachView(this);

        setupSwipeRefresh();
        setupCookies();
        setupToolbar();
        if (savedInstanceState != null) setSavedState(savedInstanceState);
        if (getSavedState() == null) presenter.checkPermissions(permissionCallback);
        presenter.loadDraft(getIntent().getStringExtra("draft_id"));
    }

    /**
     * Detaches the presenter, then destroys the WebView on Lollipop and later. An
     * IllegalArgumentException from destroy is logged. The finally block clears the WebView
     * reference on every path.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        try {
            if (drafts_web_view != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drafts_web_view.destroy();
            }
        } catch (IllegalArgumentException e) {
            if (logger != null) {
                logger.logDebug("DraftsWebViewActivity", "Drafts", e.getMessage());
            }
            Log.d("DraftsWebViewActivity", "Window not attached");
        } finally {
            drafts_web_view = null;
        }

        webViewClient = null;
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_task_action:
                showTaskActions();
                break;
            case R.id.action_redirect:
                presenter.onRedirectTapped();
                break;
            case R.id.action_sleep:
                presenter.onSleepTapped();
                break;
            case R.id.action_share:
                presenter.onShareTapped();
                break;
        }
        return false;
    }

    /**
     * Clears the shared isResumed flag before telling the presenter to stop, then has the action
     * manager retry its download.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        presenter.onStop();
        if (actionManager != null) {
            actionManager.retryDownload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets isResumed before presenter.onStart, so dialogs the presenter requests during start
        // are allowed.
        isResumed = true;
        presenter.onStart();

        // The restored bundle is dropped on the first resume, so later initWebView calls behave as
        // on a fresh start.
        if (getSavedState() != null) savedState = null;
        if (actionManager != null) actionManager.cancelDownload();

        // Rebuilding the menu triggers onCreateOptionsMenu, which lets the presenter decide on the
        // menu again.
        invalidateOptionsMenu();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Returns the restored bundle, or null on a fresh start and after the first onResume.
     */
    public Bundle getSavedState() {
        return savedState;
    }
}
