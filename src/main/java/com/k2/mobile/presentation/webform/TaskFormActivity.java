/*
 * Hosts one task's web form in a WebView and acts as the view side of the web form presenter,
 * turning presenter calls into dialogs, toasts, toolbar changes and activity results. onCreate
 * binds views, injects dependencies, reads the task from the intent's JSON extra and attaches the
 * presenter. loadForm sets up the web view and, through initWebForm, connects the injected web
 * view client, form action manager and draft serializer to it. Page progress comes back through
 * completionCallback, chosen attachments through attachmentCallback, and results of started
 * activities through onActivityResult, which routes each one to the bridge handler, the presenter
 * or the chrome client. Closing goes through closeForm, which sets the result code, posts an
 * event, finishes, and clears the web view after a delay.
 */
package com.k2.mobile.presentation.webform;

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

import com.google.gson.Gson;
import com.k2.mobile.domain.common.EventBusProvider;
import com.k2.mobile.domain.common.FormSerializer;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.commands.CommandInterface;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.common.dto.TaskDTO;
import com.k2.mobile.domain.custom_request_handling.WebFormBridgeResultHandler;
import com.k2.mobile.domain.drafts.DraftAutoSavedEvent;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.PermissionAndPackageAvailabilityChecker;
import com.k2.mobile.domain.tasklist.actions.TaskActionsViewRotationEvent;
import com.k2.mobile.domain.webform.FormActionManager;
import com.k2.mobile.domain.webform.TaskFormTaskActionedEvent;
import com.k2.mobile.domain.webform.WebFormContract;
import com.k2.mobile.presentation.K2MobileApplication;
import com.k2.mobile.presentation.K2ResultActivity;
import com.k2.mobile.presentation.R;
import com.k2.mobile.presentation.customRequestHandling.WebFormBridgeRequestForwarder;
import com.k2.mobile.presentation.customRequestHandling.image_annotation.ImageChooserCreator;
import com.k2.mobile.presentation.dependencyinjection.ApplicationComponent;
import com.k2.mobile.presentation.dependencyinjection.DaggerTaskFormComponent;
import com.k2.mobile.presentation.dependencyinjection.TaskFormModule;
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

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the presenter's view and as the forwarder that web form bridge requests use to
 * start activities for a result (startForResult).
 */
public class TaskFormActivity extends K2ResultActivity implements WebFormContract.View, WebFormBridgeRequestForwarder {
    /**
     * Static, so every instance of this activity shares one flag; onResume sets it, onPause clears
     * it, and showConfirmDialog reads it so the offline dialog is shown only while resumed.
     */
    private static boolean isResumed = false;
    @Inject
    EventBusProvider eventBus;
    @BindView(R.id.customActionbarWebView)
    Toolbar appToolbar;
    @Inject
    TypefaceBuilder typefaceBuilder;
    @Inject
    WebFormContract.Presenter presenter;
    @Inject
    TaskActionWireframe taskActionWireframe;
    @Inject
    OnlineWebViewClient webViewClient;
    @Inject
    FormActionManager<TaskDTO> formActionManager;
    @BindView(R.id.tasklist_form_webview)
    WebView form_webview;
    @Inject
    PermissionAndPackageAvailabilityChecker permissionChecker;
    @Inject
    Logger logger;
    @BindView(R.id.drafts_save_panel)
    RelativeLayout drafts_save_panel;
    @Inject
    StringResourceAtm stringResources;
    @Inject
    DraftsFormSerializer draftsFormSerializer;
    private ProgressDialog progressDialog;
    @BindView(R.id.webView_toolbar_title)
    TextView webView_toolbar_title;
    @BindView(R.id.tasklist_webform_swipe_refresh)
    SwipeRefreshLayout webform_swipe_refresh;
    @BindView(R.id.webview_done_button)
    ImageButton webview_done_button;
    /**
     * Holds the restored state from onCreate until onResume clears it; while it is non-null,
     * onCreate skips presenter.onTaskLoaded and loadForm skips setting up and loading the web
     * view.
     */
    private Bundle savedInstanceState;
    /**
     * Parsed from the intent's "taskObj" JSON in onCreate, and replaced when a request-code 11
     * result carries a new "taskObj" extra.
     */
    private TaskDTO task;
    /**
     * Either AttachmentWebChromeClientJellyBean or AttachmentWebChromeClient, chosen by SDK level
     * in loadForm; it stays null until loadForm runs without saved state, and onActivityResult
     * checks for null before forwarding leftover results.
     */
    private WebChromeClient chromeClient;
    /**
     * Passed to the swipe refresh layout as its color scheme in onCreate.
     */
    private final int[] refreshColors = new int[]{0xFFB0B000, 0xFF7A8300, 0xFF4F5B00};
    /**
     * Built lazily by the first showConfirmDialog and then reused, so its button listeners stay
     * fixed for the activity's life.
     */
    private AlertDialog confirmDialog = null;
    /**
     * The last URL given to loadForm; initWebForm passes it to the web view client as the current
     * URL.
     */
    private String formUrl;
    /**
     * Set by startForResult and read in onActivityResult for request codes 1337, 1338 and 1339;
     * dropped when such a result is not RESULT_OK.
     */
    private WebFormBridgeResultHandler bridgeResultHandler;
    /**
     * Set when the user or the form asks to close the form; reported by {@link #isFinishing()}.
     */
    private boolean closing = false;
    /**
     * Receives the loading and completion state of the form from the web view client.
     */
    private final OnlineWebViewClient.WebFormCompletionCallback completionCallback = new OnlineWebViewClient.WebFormCompletionCallback() {

        @Override
        public void onPageLoadStarted() {
            // Shows the refresh spinner when a page starts loading, unless it is already showing.
            if (!webform_swipe_refresh.isRefreshing()) {
                webform_swipe_refresh.setRefreshing(true);
            }
        }

        @Override
        public void onError(final String offlineString) {
            // The error is ignored while the swipe layout or the presenter is still null.
            if (webform_swipe_refresh != null && presenter != null) {
                presenter.onFormLoadFailed();
            }
        }

        @Override
        public void onFormSubmitted() {

        }

        @Override
        public void onBlankPage() {
            Log.d("TaskFormActivity", "Form Close Called");
            // Marks the activity as closing before the presenter reacts, so isFinishing reports
            // true from here on.
            closing = true;
            presenter.onFormDone();
        }

        @Override
        public void onPageLoadFinished(final String url) {
            // The null check on the swipe layout also guards the presenter call: if the layout is
            // not bound, onFormLoaded is not sent.
            if (webform_swipe_refresh != null) {
                webform_swipe_refresh.setRefreshing(false);
                // Disable swipe to refresh once completion is triggered.
                webform_swipe_refresh.setEnabled(false);

                // Alert the presenter of completion.
                if (presenter != null) {
                    presenter.onFormLoaded(url);
                }
            }
        }
    };

    /**
     * Given to the chrome client in loadForm. The chosen attachment's local path goes on to the web
     * view client; it is dropped if that client is not set.
     */
    private final AttachmentWebChromeClient.AttachmentCallback attachmentCallback = new AttachmentWebChromeClient.AttachmentCallback() {
        @Override
        public void onAttachmentSelected(String attachmentPath) {
            if (webViewClient != null) {
                webViewClient.setAttachmentPath(attachmentPath);
            }
        }

        @Override
        public void onAttachmentError() {
            presenter.onFormError();
        }
    };

    private void configureCookies() {
        // Lets the WebView store cookies and replaces the process-wide java.net default
        // CookieHandler with a proxy that accepts all cookies; every onCreate installs a new
        // proxy.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieHandler.setDefault(new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL));
    }

    private void parseTaskFromIntent() {
        // Gson returns null when the "taskObj" extra is missing, so task can be null from here on;
        // onCreate passes this same value to the action wireframe and the presenter.
        task = new Gson().fromJson(getIntent().getStringExtra("taskObj"), TaskDTO.class);
    }

    private void injectDependencies() {
        // Builds the form's Dagger component on top of the application component, passing this
        // activity as both module arguments; the injector then fills every @Inject field, so this
        // must run in onCreate before any of those fields is used.
        DaggerTaskFormComponent.builder().applicationComponent(getComponent())
                .taskFormModule(new TaskFormModule(this, this)).build()
                .inject(this);
    }

    private void setupToolbar() {
        setSupportActionBar(appToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    private void showTaskActions() {
        // Tells the presenter about the tap before showing the list; a chosen command goes to the
        // presenter together with the current task, and the string resource is the text shown when
        // the task has no actions.
        presenter.onActionTapped();
        taskActionWireframe.showCustomActions(new TaskActionWireframe.TaskWireframeCompletion() {
                                                  @Override
                                                  public void onCommandSelected(final CommandInterface aCommand) {
                                                      TaskFormActivity.this.presenter.onTaskActioned(TaskFormActivity.this.task, aCommand);
                                                  }
                                              }
                , getResources().getString(R.string.custom_action_selector_no_actions_form));
    }

    private void initWebForm() {
        // Points the action manager at the current task; the callbacks below close the form, pass
        // offline action bundles to the presenter, or open downloaded files.
        formActionManager.setTarget(task);
        formActionManager.setCallback(new FormActionManager.ActionCompleteCallback() {
            @Override
            public void onActionQueued() {
                // A queued action closes the form through the presenter, the same way a queued
                // attachment does below.
                presenter.onClose();
            }

            @Override
            public void onFileDownloaded(final File file) {
                final Context context = getActivity();
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // Guesses the MIME type from the file name; for an unknown extension URLConnection
                // returns null and the intent carries no type.
                final String mimeType = URLConnection.guessContentTypeFromName(file.getName());
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()
                        + ".provider", file), mimeType);
                // The content URI uses the FileProvider authority "<package name>.provider", so a
                // provider must be declared with that authority and its paths must cover this file
                // for getUriForFile to succeed.
                final Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()
                        + ".provider", file);
                intent.setDataAndType(uri, mimeType);

                // Grants read and write access on the URI to every app whose activity can handle
                // the view intent; without the grant, a receiving app cannot open a content URI
                // from this app's provider.
                for (final ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY)) {
                    context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // If no app can handle the intent, startActivity throws ActivityNotFoundException;
                // the call goes through this class's startActivity override.
                context.startActivity(intent);
            }

            @Override
            public void onActionComplete(final String paramBundle, final String denyBundle) {
                // Passes the offline action's parameter and deny bundles to the presenter.
                presenter.setOfflineAction(paramBundle, denyBundle);
            }

            @Override
            public void onAttachmentQueued() {
                presenter.onClose();
            }

            @Override
            public void onDownloadDeferred() {
                // showAttachmentError posts its toast through runOnUiThread, so this callback may
                // arrive on any thread.
                TaskFormActivity.this.showAttachmentError();
            }
        });
        // Next the web view client receives the URL, this activity, the completion callback, the
        // web view and the action manager; loadForm installs the client on the web view only after
        // initWebForm returns.
        formActionManager.resetScreenName();
        webViewClient.startHandling();
        webViewClient.setCurrentUrl(formUrl);
        webViewClient.setAppContext(this);
        webViewClient.setCompletionCallback(completionCallback);
        webViewClient.attachWebView(form_webview);
        webViewClient.setFormActionManager(formActionManager);

        // The draft serializer reads the same web view; its results go to the presenter, either as
        // a draft with its form data or as a form error.
        draftsFormSerializer.attachWebView(form_webview);
        draftsFormSerializer.setCallback(new FormSerializer.SerializationCallback() {
            @Override
            public void onError() {
                presenter.onFormError();
            }

            @Override
            public void onSerialized(final DraftDTO draft, final String formData) {
                presenter.onDraftSelected(draft, formData);
            }
        });
    }

    private void showAttachmentError() {
        // Posted to the UI thread because onDownloadDeferred can call this from whatever thread
        // the action manager uses.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ToastMakerService(TaskFormActivity.this).showShortToast(getResources().getString(R.string.webform_open_attachment_error));
            }
        });
    }

    /**
     * Clears the window and the form web view after a short delay.
     */
    private void clearWebViewDelayed() {
        // Runs 300 ms after closeForm has called finish and started the back transition; removing
        // every view from the window's decor view also detaches the form web view.
        final Handler deallocationHandler = new Handler(Looper.getMainLooper());
        deallocationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) getWindow().getDecorView()).removeAllViews();

                // The web view is paused and stopped here, not destroyed; only onDestroy calls
                // destroy.
                if (form_webview != null) {
                    form_webview.removeAllViews();
                    form_webview.onPause();
                    form_webview.stopLoading();
                }
            }
        }, 300);
    }

    @Override
    public void showOfflineError() {
        new ToastMakerService(getApplicationContext()).showLongToast(getResources().getString(R.string.view_task_details_offline_error));
    }

    @Override
    public void startForResult(final Intent anIntent, final int requestCode, final WebFormBridgeResultHandler responseHandler) {
        // Only one bridge request can be pending: a new call replaces the handler, and
        // onActivityResult hands the result to whichever handler is set when it arrives.
        bridgeResultHandler = responseHandler;
        startActivityForResult(anIntent, requestCode);
    }

    public void setSavedInstanceState(final Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void loadForm(final String anUrl) {
        // Stored even when the saved-state check below skips loading.
        formUrl = anUrl;

        // Enable hardware acceleration for the window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // These settings are applied on every call, whether or not the state is being restored,
        // unlike the settings inside the branch below.
        form_webview.getSettings().setJavaScriptEnabled(true);
        form_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        form_webview.getSettings().setGeolocationEnabled(true);

        final String baseUserAgent = form_webview.getSettings().getUserAgentString();

        // The app name and a fixed version suffix are added only once: if the user agent already
        // ends with the formatted suffix, for example on a second loadForm on the same web view,
        // it is left as it is.
        if ((baseUserAgent != null) && (!baseUserAgent.trim().isEmpty())) {
            final String customUserAgent = String.format(" %s/%s (Mobilies)",
                    getResources().getString(R.string.app_name),
                    "1.2.51");

            if (!baseUserAgent.endsWith(customUserAgent)) {
                final String combined = baseUserAgent + customUserAgent;
                form_webview.getSettings().setUserAgentString(combined);
            }
        }

        // Transparent background; the web view itself renders on a software layer.
        form_webview.setBackgroundColor(0x00000000);
        form_webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        // Skip initialising the form when restoring from a saved state.
        if (getSavedInstanceState() == null) {
            // Sets up the client, action manager and serializer before the client is installed and
            // the URL is loaded.
            initWebForm();
            form_webview.setWebViewClient(webViewClient);

            // API 18 (JELLY_BEAN_MR2) and below get the JellyBean chrome client, which takes no
            // permission checker; onActivityResult casts chromeClient using the same SDK test.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                chromeClient = new AttachmentWebChromeClientJellyBean(this, attachmentCallback, logger);
            } else {
                chromeClient = new AttachmentWebChromeClient(this, attachmentCallback, this.permissionChecker, logger);
            }

            form_webview.setWebChromeClient(chromeClient);
            // Initial scale, wide viewport and overview mode control how the page fits the screen;
            // zoom stays allowed, but the built-in zoom controls are off.
            form_webview.setInitialScale(1);
            form_webview.getSettings().setBuiltInZoomControls(false);
            form_webview.getSettings().setUseWideViewPort(true);
            form_webview.getSettings().setLoadWithOverviewMode(true);
            form_webview.getSettings().setDomStorageEnabled(true);
            form_webview.getSettings().setSupportZoom(true);
            // The URL is loaded only in this branch; after a restore, onResume clears the saved
            // state and calls presenter.onTaskLoaded again.
            form_webview.loadUrl(anUrl);
        }
    }

    @Override
    public void saveFormActionOffline(final String actionName, final String actionData) {
        // The action is dropped silently if injection has not set the manager.
        if (formActionManager != null) {
            formActionManager.saveActionOffline(actionName, actionData);
        }
    }

    @Override
    public void closeForm(final String navigationId, final boolean taskIsOnServer) {
        // The analytics status is 1 unless the task is not on the server, in which case it is 2;
        // it is posted with TaskFormTaskActionedEvent below.
        int analyticsTaskStatus = 1;
        // Re-enables the done button that showSubmittingProgress disabled.
        webview_done_button.setEnabled(true);
        final Intent aResult = new Intent();
        // Maps the navigation id to the result code the caller receives: "webformTaskShared" gives
        // 3, "taskNotOnServer" gives 1, "taskIsOnServerOpenStatus" gives 2 when taskIsOnServer is
        // false and 4 when it is true, and any other id gives 0. For example,
        // ("taskIsOnServerOpenStatus", false) yields result 2 and status 1. A null id throws
        // NullPointerException in the String switch.
        switch (navigationId) {
            case "webformTaskShared":
                this.setResult(3, aResult);
                break;
            case "taskNotOnServer":
                this.setResult(1, aResult);
                analyticsTaskStatus = 2;
                break;
            case "taskIsOnServerOpenStatus":
                if (!taskIsOnServer) {
                    this.setResult(2, aResult);
                } else {
                    this.setResult(4, aResult);
                }
                break;
            default:
                this.setResult(0, aResult);
                break;
        }

        // Posted before finish and the back transition.
        eventBus.post(new TaskFormTaskActionedEvent(analyticsTaskStatus));
        finish();
        TransitionHelper.applyTransition(this, TransitionHelper.backTransition());

        // Clear the webview after a short delay.
        clearWebViewDelayed();
    }

    @Override
    public void serializeDraft() {
        // The result comes back through the serializer callback set in initWebForm, which forwards
        // it to the presenter.
        draftsFormSerializer.serialize();
    }

    @Override
    public void showSubmittingProgress() {
        // Creates and shows a dialog only when none is held, so repeated calls keep a single
        // dialog; the done button is disabled on every call and re-enabled in closeForm.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(stringResources.loadingDialog());
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        webview_done_button.setEnabled(false);
    }

    @Override
    public void setFormTitle(final String aTitle) {
        webView_toolbar_title.setText(aTitle);
        webView_toolbar_title.setTypeface(typefaceBuilder.getMediumTypeface());
    }

    @Override
    public void showOfflineLoadError() {
        // Unlike onPageLoadFinished, this re-enables swipe-to-refresh after the failed load.
        webform_swipe_refresh.setRefreshing(false);
        webform_swipe_refresh.setEnabled(true);
        new ToastMakerService(getApplicationContext()).showLongToast(getResources().getString(R.string.view_task_details_offline_error));
    }

    @Override
    public void notifyDraftAutoSaved(final String formattedTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted on the UI thread, so subscribers using ThreadMode.POSTING receive the
                // event there.
                eventBus.post(new DraftAutoSavedEvent(formattedTime));
            }
        });
    }

    @Override
    public void requestAttachmentPermissions() {
        // Asks for the camera and external storage read and write permissions through the base
        // class's tracked request.
        super.requestPermissionsTracked(
                this,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });
    }

    @OnClick({R.id.webview_done_button_holder})
    public void doneButtonClicked() {
        // Same path as the system back key: mark the activity as closing, then let the presenter
        // decide how to close.
        closing = true;
        presenter.onBackPressed();
    }

    @Override
    public void processCompletionDelayed() {
        // Waits 400 ms on the main thread before telling the presenter to continue, and skips the
        // call if the presenter is null by then.
        final Handler triggerProcessesForCompleteHandler = new Handler(Looper.getMainLooper());
        triggerProcessesForCompleteHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    presenter.onContinueTapped();
                }
            }
        }, 400);
    }

    @Override
    public void showConfirmDialog() {
        // While paused, the dialog is neither shown nor queued for later.
        if (isResumed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Built once and reused; the positive button calls sendOfflineAction and the
                    // negative button calls clearOfflineAction on the presenter.
                    if (confirmDialog == null) {
                        confirmDialog = new AlertDialog.Builder(TaskFormActivity.this)
                                .setTitle(stringResources.offlineNoConnectionText())
                                .setMessage(stringResources.offlineRequestNotProcessedText())
                                .setPositiveButton(stringResources.offlineSendToOutboxText(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        presenter.sendOfflineAction();
                                    }
                                })
                                .setNegativeButton(stringResources.offlineContinueText(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        presenter.clearOfflineAction();
                                    }
                                }).create();
                    }
                    confirmDialog.show();
                }
            });
        }
    }

    @Override
    public void showDraftsSavePanel() {
        drafts_save_panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDraftsSavePanel() {
        drafts_save_panel.setVisibility(View.GONE);
    }

    @Override
    public boolean isFinishing() {
        // Returns only the closing flag, which doneButtonClicked, onBackPressed and onBlankPage
        // set and nothing in this class clears; it does not report whether finish() has been
        // called.
        return closing;
    }

    @Override
    public void showProcessingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Show progress dialog for task processing.
                progressDialog = new ProgressDialog(TaskFormActivity.this);
                // A new dialog is always created and replaces the held reference, unlike
                // showSubmittingProgress.
                progressDialog.setMessage(stringResources.processingDialog());
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        });
    }

    @Override
    public void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is cleared after dismissing, so the next showSubmittingProgress builds
                // a new dialog.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    @Override
    public void showStatusMessage() {
        new ToastMakerService(getApplicationContext()).showShortToast(stringResources.draftAutoSavedText());
    }

    @Override
    public void showInfoDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(TaskFormActivity.this).setTitle(stringResources.infoTitleText())
                        .setMessage(stringResources.checkFormCompletionText()).setPositiveButton(stringResources.okayText(), null).show();
            }
        });
    }

    public Bundle getSavedInstanceState() {
        // Non-null only between a restoring onCreate and the next onResume.
        return savedInstanceState;
    }

    protected ApplicationComponent getComponent() {
        // Requires the application object to be a K2MobileApplication; the cast throws
        // ClassCastException otherwise.
        return ((K2MobileApplication) getApplication()).getComponent();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // super runs first, so the base result activity sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 reports the permission flow outcome to the chrome client: granted on
        // RESULT_OK, denied otherwise.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                ((AttachmentWebChromeClient) chromeClient).onPermissionGranted();
            } else {
                ((AttachmentWebChromeClient) chromeClient).onPermissionDenied();
            }
        } else if ((bridgeResultHandler != null) && (
                requestCode == 1338
                        || requestCode == 1339
                        || requestCode == 1337)) {
            // Reached only for codes 1337, 1338 and 1339 while a handler is set; with no handler,
            // these codes fall through to the chrome client branch below.
            if (resultCode == RESULT_OK) {
                // Request 1338 turns the returned content URI into a file path; a successful
                // result with no data reports null.
                if (requestCode == 1338) {
                    if (data != null) {
                        bridgeResultHandler.onResult(requestCode,
                                ImageChooserCreator.getPathFromUri(getApplicationContext(), data.getData()));
                    } else {
                        bridgeResultHandler.onResult(requestCode, null);
                    }
                } else if (requestCode == 1339) {
                    // Requests 1339 and 1337 read their string from the "IMAGE_ANNOTATION_DATA"
                    // and "BARCODE_DATA" extras, so data must be non-null here.
                    final String base64String = data.getStringExtra("IMAGE_ANNOTATION_DATA");
                    bridgeResultHandler.onResult(requestCode, base64String);
                } else {
                    final String barcodeResult = data.getStringExtra("BARCODE_DATA");
                    bridgeResultHandler.onResult(requestCode, barcodeResult);
                }
            } else {
                // A cancelled or failed result drops the handler without calling it, so the bridge
                // receives no answer.
                bridgeResultHandler = null;
            }
        } else if (requestCode == 11) {
            // For request 11, the task is replaced only if the result carries a "taskObj" extra;
            // the result code is still reported to the presenter below, even when data is null.
            if (data != null) {
                if (data.hasExtra("taskObj")) {
                    final String taskJSON = data.getStringExtra("taskObj");
                    this.task = new Gson().fromJson(taskJSON, TaskDTO.class);
                    presenter.setTask(task);
                }
            }
            presenter.onStateChanged(resultCode);
        } else if (chromeClient != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ((AttachmentWebChromeClientJellyBean) chromeClient).handleActivityResult(requestCode, resultCode, data);
            } else {
                ((AttachmentWebChromeClient) chromeClient).handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super; the presenter decides whether to close, which happens through
        // closeForm.
        closing = true;
        presenter.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Views are bound before injection and before setupToolbar, which needs the bound toolbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list_web_form);
        ButterKnife.bind(this);
        injectDependencies();
        setupToolbar();
        parseTaskFromIntent();
        configureCookies();

        // Kept for loadForm and onResume; on a restore, onTaskLoaded is deferred to onResume.
        if (savedInstanceState != null) {
            setSavedInstanceState(savedInstanceState);
        }
        //asigning the color scheme colors for swipe refresh costumization
        webform_swipe_refresh.setColorSchemeColors(refreshColors);

        // The wireframe gets the task and the activity, and the presenter is attached, before
        // onTaskLoaded, so the presenter has a view to call back into.
        taskActionWireframe.setTask(task);
        presenter.attachView(this);
        taskActionWireframe.setActivity(this);
        if (getSavedInstanceState() == null) {
            presenter.onTaskLoaded(task);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_inbox_task_detail, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismiss progress dialog on exit.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        // destroy is called only on Lollipop and later; older versions only pause the web view.
        if (form_webview != null) {
            form_webview.removeAllViews();
            form_webview.onPause();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                form_webview.destroy();
            }
        }
        if (presenter != null){
            presenter.detachView();
        }
        // Requests, but does not force, a garbage collection before the base class is destroyed.
        System.gc();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TaskActionsViewRotationEvent event) {
        presenter.performAction(event.stateKey, event.stateValue);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share, redirect and sleep go straight to the presenter; the task action item opens the
        // action list.
        switch (item.getItemId()) {
            case R.id.action_share:
                presenter.onShareTapped();
                break;
            case R.id.action_redirect:
                // For redirect.
                presenter.onRedirectTapped();
                break;
            case R.id.action_sleep:
                presenter.onSleepTapped();
                break;
            case R.id.action_task_action:
                showTaskActions();
                break;
            default:
                break;
        }

        // Returns false for every item, including the handled ones.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared right after super so that showConfirmDialog stops showing dialogs; pausing also
        // calls retryDownload, stops the presenter and unregisters from the event bus, which
        // onResume reverses.
        isResumed = false;
        if (formActionManager != null){
            formActionManager.retryDownload();
        }
        presenter.onStop();
        eventBus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before registering and before presenter.onStart, so a confirm dialog requested
        // during onStart is shown.
        isResumed = true;
        eventBus.register(this);
        presenter.onStart();
        // On a restore, the deferred onTaskLoaded runs here; the saved state is cleared first, so
        // any later loadForm call takes its full setup branch.
        if (getSavedInstanceState() != null) {
            savedInstanceState = null;
            presenter.onTaskLoaded(task);
        }
        if (formActionManager != null){
            formActionManager.cancelDownload();
        }
    }

    @OnClick({R.id.drafts_save_panel})
    public void onSaveDraftClicked() {
        presenter.onDraftsRequested();

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void startActivity(Intent intent) {
        // Every single-argument startActivity, including the one for downloaded files, goes
        // through the options overload with null options.
        startActivity(intent, null);
    }
}
