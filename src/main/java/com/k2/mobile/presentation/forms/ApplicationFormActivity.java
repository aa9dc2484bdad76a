/*
 * Hosts a web form in a WebView for one FormDTO that arrives as JSON in the launching intent, and
 * relays page, draft, offline-action and attachment events to the injected presenter. onCreate
 * binds views, injects dependencies and decodes the form, and on a fresh start asks the presenter
 * to check permissions before calling setupWebView. setupWebView wires the OnlineWebViewClient,
 * the FormActionManager and the DraftsFormSerializer to the same WebView and then loads the form
 * URL. When the activity is recreated with saved state, that setup waits until onResume, which
 * clears the stored bundle first. Results from other activities are routed by request code either
 * to the bridge result handler or to the chrome client, and closing finishes the activity before
 * releasing the WebView after a delay.
 */
package com.k2.mobile.presentation.forms;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.k2.mobile.domain.common.FormSerializer;
import com.k2.mobile.domain.common.StringResourceAtm;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.custom_request_handling.WebFormBridgeResultHandler;
import com.k2.mobile.domain.forms.ApplicationFormWebViewContract;
import com.k2.mobile.domain.forms.models.FormDTO;
import com.k2.mobile.domain.forms.models.UserCredentialDTO;
import com.k2.mobile.domain.forms.presenters.AppFormWebViewPresenter;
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
import com.k2.mobile.presentation.dependencyinjection.DaggerAppFormsComponent;
import com.k2.mobile.presentation.dependencyinjection.TaskFormModule;
import com.k2.mobile.presentation.drafts.helpers.DraftsFormSerializer;
import com.k2.mobile.presentation.guiHelpers.TransitionHelper;
import com.k2.mobile.presentation.services.ToastMakerService;
import com.k2.mobile.presentation.services.TypefaceBuilder;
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
 * Provides web form functionality
 *
 */

public class ApplicationFormActivity extends K2ResultActivity implements ApplicationFormWebViewContract.View,
    WebFormBridgeRequestForwarder
{
  private static final String TAG = "ApplicationFormActivity";

  /**
   * Decoded from the intent extra in onCreate; setupFormActions returns early while it is null.
   */
  private FormDTO form;

  @Inject
  FormActionManager<FormDTO> formActionManager;

  @Inject
  OnlineWebViewClient webViewClient;

  @BindView(R.id.app_form_swipe_refresh)
  SwipeRefreshLayout app_form_swipe_refresh;

  @BindView(R.id.appform_actionbar)
  Toolbar appform_actionbar;

  @BindView(R.id.app_form_webview)
  WebView app_form_webview;

  @Inject
  ApplicationFormWebViewContract.Presenter presenter;

  @BindView(R.id.webView_toolbar_title)
  TextView webView_toolbar_title;

  @Inject
  TypefaceBuilder typefaceBuilder;

  @Inject
  PermissionAndPackageAvailabilityChecker permissionChecker;

  @Inject
  Logger logger;

  /**
   * Holds the recreation bundle between onCreate and the next onResume; while it is set,
   * setupWebView skips client wiring and the URL load.
   */
  private Bundle savedInstanceState;

  @BindView(R.id.drafts_save_panel)
  RelativeLayout drafts_save_panel;

  @Inject
  StringResourceAtm stringResources;

  private final int swipeColors[] = new int[]{0xFFB0B000, 0xFF7A8300, 0xFF4F5B00};

  /**
   * Stored by startForResult and used by onActivityResult for the bridge request codes; it is
   * dropped when a result is not RESULT_OK.
   */
  private WebFormBridgeResultHandler resultHandler;

  /**
   * A new dialog is created on every showProgress call, and hideProgress dismisses and clears
   * whichever one is stored last.
   */
  private ProgressDialog progressDialog;

  /**
   * Created lazily on the first load error and cleared in onDestroy.
   */
  private ToastMakerService toastMaker = null;

  /**
   * Built on the first showConfirmDialog call and reused, with the same buttons, on later calls.
   */
  private AlertDialog alertDialog = null;

  /**
   * Static, so its value is shared by every instance of this activity; it is true between onResume
   * and onPause, and showConfirmDialog does nothing while it is false.
   */
  private static boolean resumed = false;

  /**
   * Its concrete type is picked by SDK level in setupWebView, and onActivityResult casts it back
   * using the same threshold.
   */
  private WebChromeClient webChromeClient;

  @Inject
  DraftsFormSerializer draftsFormSerializer;

  /**
   * Both DTOs are serialized with Gson into string extras; onCreate reads the form back with the
   * same "formdto_transfer_id" key, so the keys must stay in step.
   */
  public static Intent createIntent(Context context, FormDTO dto, UserCredentialDTO userCredentialDTO) {
    Intent returnIntent = new Intent(context, ApplicationFormActivity.class);
    Gson gs = new Gson();

    String jsonDto = gs.toJson(dto);
    returnIntent.putExtra("formdto_transfer_id", jsonDto);

    String jsonCredential = gs.toJson(userCredentialDTO);
    returnIntent.putExtra("credentialdto_transfer_id", jsonCredential);

    return returnIntent;
  }

  /**
   * When the presenter reports a refusal, this requests camera and storage access through the base
   * class's tracked request.
   */
  private final AppFormWebViewPresenter.PermissionCallback permissionCallback = new AppFormWebViewPresenter.PermissionCallback() {
    @Override
    public void onPermissionsNeeded()
    {
      String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
          Manifest.permission.WRITE_EXTERNAL_STORAGE};
      ApplicationFormActivity.super.requestPermissionsTracked(ApplicationFormActivity.this, permissions);

    }
  };

  /**
   * Given to whichever chrome client setupWebView builds; a failed attachment discards the draft,
   * and a chosen file name is passed on only while the web view client still exists, since
   * onDestroy clears it.
   */
  private final AttachmentWebChromeClient.AttachmentCallback attachmentCallback = new AttachmentWebChromeClient.AttachmentCallback() {
    @Override
    public void onAttachmentError()
    {
      presenter.discardDraft();
    }

    @Override
    public void onAttachmentSelected(String fileName)
    {
      if (webViewClient != null)
        webViewClient.setAttachmentPath(fileName);
    }
  };

  /**
   * Form load completion callback contract. On form load action completion the executing code will notify the client
   * through this interface so that client can decide what to do from there
   */
  private final OnlineWebViewClient.WebFormCompletionCallback completionCallback = new OnlineWebViewClient.WebFormCompletionCallback() {
    @Override
    public void onPageLoadStarted()
    {
      // Only a page start that arrives while the spinner is off turns it on and calls clearDrafts,
      // so page starts during a refresh that is already showing don't repeat the draft call.
      if (!app_form_swipe_refresh.isRefreshing())
      {
        app_form_swipe_refresh.setRefreshing(true);
        presenter.clearDrafts();
      }
    }

    @Override
    public void onFormSubmitted()
    {
    }

    @Override
    public void onBlankPage()
    {
      // A blank page is the point at which the presenter saves and submits.
      presenter.saveAndSubmit();
    }

    @Override
    public void onError(String description)
    {
      // The null check covers the binding having been cleared by unbind. The handler re-enables
      // pull-to-refresh so the user can retry, and it reports the failure to the presenter after
      // the toast.
      if (app_form_swipe_refresh != null)
      {
        app_form_swipe_refresh.setRefreshing(false);
        app_form_swipe_refresh.setEnabled(true);

        if (toastMaker == null)
          toastMaker = new ToastMakerService(getApplicationContext());
        toastMaker.showLongToast(getResources().getString(R.string.view_task_details_offline_error));

        presenter.onFormLoadFailed();
      }
    }

    @Override
    public void onPageLoadFinished(String url)
    {
      Log.d(TAG, "Form Load Completion");

      // A successful load disables pull-to-refresh again and hands the final URL to the presenter.
      if (app_form_swipe_refresh != null)
      {
        app_form_swipe_refresh.setRefreshing(false);
        app_form_swipe_refresh.setEnabled(false);
        presenter.onPageLoaded(url);
      }
    }
  };

  /**
   * Stores activity state
   *
   * @param b State bundle
   */
  private void setSavedInstanceState(Bundle b)
  {
    savedInstanceState = b;
  }

  private ApplicationComponent getApplicationComponent()
  {
    // The cast throws ClassCastException if the process application is not a K2MobileApplication.
    K2MobileApplication application = (K2MobileApplication) getApplication();
    return application.getComponent();
  }

  private void injectDependencies()
  {
    // The per-activity component is built on top of the application component, with this activity
    // as both TaskFormModule arguments. inject fills the @Inject fields, so presenter and the
    // other injected fields are null until this returns, which is why onCreate calls it before
    // attachView.
    DaggerAppFormsComponent.builder().applicationComponent(getApplicationComponent())
        .taskFormModule(new TaskFormModule(this, this))
        .build()
        .inject(this);
  }

  /**
   * Configures app cookies
   */
  private void configureCookies()
  {
    // setAcceptCookie covers the WebView. CookieHandler.setDefault is process-wide, so the proxy
    // that accepts all cookies also serves java.net connections that use the default handler, and
    // each onCreate replaces the previous one.
    CookieManager.getInstance().setAcceptCookie(true);

    // Override Cookie Manager for our web view
    CookieHandler myCookieHandler = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);
    CookieHandler.setDefault(myCookieHandler);
  }

  /**
   * Sets form title
   */
  private void setupTitle()
  {
    webView_toolbar_title.setText(presenter.getFormTitle());
    webView_toolbar_title.setTypeface(typefaceBuilder.getMediumTypeface());
  }

  /**
   * Setups SwipeRefresh layout attached to web view.
   */
  private void setupSwipeRefresh()
  {
    app_form_swipe_refresh.setColorSchemeColors(swipeColors);
    // Swipe starts disabled. onError enables it and onPageLoadFinished disables it again.
    app_form_swipe_refresh.setEnabled(false);
  }

  /**
   * Builds WebView instance
   * Configures its clients
   * Calls the URL load process
   */
  private void setupWebView()
  {
    // Hardware acceleration for the window
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

    // Enable JS
    app_form_webview.getSettings().setJavaScriptEnabled(true);
    app_form_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    app_form_webview.getSettings().setGeolocationEnabled(true);

    // The app name, a fixed version and "(Mobilies)" are appended once. The endsWith check stops a
    // second append when the settings already carry the suffix, for example when onResume runs
    // setupWebView again.
    String existingUA = app_form_webview.getSettings().getUserAgentString();
    if (existingUA != null && (!existingUA.trim().isEmpty()))
    {
      String userAgentSuffix = String.format(" %s/%s (Mobilies)", getResources().getString(R.string.app_name), "1.2.51");
      if (!existingUA.endsWith(userAgentSuffix))
      {
        String newUA = existingUA + userAgentSuffix;
        app_form_webview.getSettings().setUserAgentString(newUA);
      }
    }

    // Transparent background
    app_form_webview.setBackgroundColor(Color.TRANSPARENT);

    // Disable hardware acceleration
    app_form_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    // On a recreation, onResume clears the saved state before calling this method, so this block
    // still runs once for the new activity.
    if (getSavedInstanceState() == null)
    {
      setupFormActions();
      app_form_webview.setWebViewClient(webViewClient);
      // SDK 18 and below get the JellyBean client, and later versions get the client that also
      // takes the permission checker.
      if (Build.VERSION.SDK_INT <= 18)
        webChromeClient = new AttachmentWebChromeClientJellyBean(this, attachmentCallback, logger);
      else
        webChromeClient = new AttachmentWebChromeClient(this, attachmentCallback, permissionChecker, logger);
      app_form_webview.setWebChromeClient(webChromeClient);

      // A 1 percent initial scale, together with the wide viewport and overview mode below, lets
      // WebView zoom the page out to fit the screen width.
      app_form_webview.setInitialScale(1);

      app_form_webview.getSettings().setBuiltInZoomControls(true);
      app_form_webview.getSettings().setUseWideViewPort(true);
      app_form_webview.getSettings().setLoadWithOverviewMode(true);
      app_form_webview.getSettings().setDomStorageEnabled(true);
      app_form_webview.getSettings().setSupportZoom(true);

      app_form_webview.loadUrl(form.getUrl());
    }
  }


  /**
   * Wires the action manager, the web view client and the draft serializer to this form and
   * WebView. It returns without wiring anything if the form or any of those three is null. Queued
   * actions and attachments map to presenter.onDiscard, completed actions to saveOffline, and
   * deferred downloads to a toast.
   */
  private void setupFormActions()
  {
    if (form == null || formActionManager == null || webViewClient == null || draftsFormSerializer == null)
      return;

    formActionManager.setTarget(form);
    formActionManager.setCallback(new FormActionManager.ActionCompleteCallback() {
      @Override
      public void onActionQueued()
      {
        presenter.onDiscard();
      }

      @Override
      public void onFileDownloaded(File file)
      {
        // Builds an ACTION_VIEW intent with a FileProvider URI under the "<package>.provider"
        // authority, which must match a declared provider or getUriForFile throws. The MIME type
        // is guessed from the file name and may be null. Each default-matching activity gets read
        // and write grants so whichever viewer is chosen can open the file.
        Context context = ApplicationFormActivity.this.getActivity();

        // Open the downloaded file
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());

        Uri myUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(myUri, mimeType);

        //specify trusted apps, so they can access the uri
        List<ResolveInfo> resInfoList = context.getPackageManager()
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList)
        {
          context.grantUriPermission(resolveInfo.activityInfo.packageName,
              myUri,
              Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // startActivity throws ActivityNotFoundException when no activity matches the intent.
        context.startActivity(intent);
      }

      @Override
      public void onActionComplete(String name, String payload)
      {
        ApplicationFormActivity.this.presenter.saveOffline(name, payload);
      }

      @Override
      public void onAttachmentQueued()
      {
        ApplicationFormActivity.this.presenter.onDiscard();
      }

      @Override
      public void onDownloadDeferred()
      {
        showAttachmentError();
      }
    });
    formActionManager.showApplicationForms();

    // stopHandling runs before the URL, context, callback, WebView and action manager are set, so
    // the client is reconfigured for this form.
    webViewClient.stopHandling();
    webViewClient.setCurrentUrl(form.getUrl());
    webViewClient.setAppContext(this);
    webViewClient.setCompletionCallback(completionCallback);
    webViewClient.attachWebView(app_form_webview);
    webViewClient.setFormActionManager(formActionManager);

    // The serializer reads from the same WebView; on error the presenter discards the draft, and
    // on success it saves the draft with the converted bundle.
    draftsFormSerializer.attachWebView(app_form_webview);
    draftsFormSerializer.setCallback(new FormSerializer.SerializationCallback() {
      @Override
      public void onError()
      {
        ApplicationFormActivity.this.presenter.discardDraft();
      }

      @Override
      public void onSerialized(DraftDTO draft, String convertedBundle)
      {
        ApplicationFormActivity.this.presenter.saveDraft(draft, convertedBundle);
      }
    });
  }

  /**
   * Shows an attachment opening error message on the UI thread.
   */
  private void showAttachmentError()
  {
    // Posted with runOnUiThread so the toast is shown on the main thread, whichever thread reports
    // the deferral.
    runOnUiThread(new Runnable() {
      @Override
      public void run()
      {
        new ToastMakerService(ApplicationFormActivity.this).showShortToast(getResources()
            .getString(R.string.webform_open_attachment_error));
      }
    });
  }

  private void closeForm()
  {
    // The order is finish, then the back transition, then releaseWebView, which tears the views
    // down 300 ms later.
    finish();
    TransitionHelper.applyTransition(this, TransitionHelper.backTransition());
    releaseWebView();
  }

  @Override
  public void showTimeoutAuthentication()
  {
    TimeOutAuthenticationActivity.start(this);
  }

  @Override
  public void close()
  {
    closeForm();
  }

  @Override
  public void startForResult(Intent activityIntent, int requestCode, WebFormBridgeResultHandler resultHandler)
  {
    // Only the latest handler is kept, so a second request before the first result replaces the
    // earlier handler.
    this.resultHandler = resultHandler;
    startActivityForResult(activityIntent, requestCode);
  }

  @Override
  public void saveActionOffline(String name, String payload)
  {
    if (formActionManager != null) formActionManager.saveActionOffline(name, payload);
  }

  @Override
  public void showDraftsPanel()
  {
    drafts_save_panel.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideDraftsPanel()
  {
    drafts_save_panel.setVisibility(View.GONE);
  }

  @Override
  public void clearDrafts()
  {
    // Serializes the current form; the callback set in setupFormActions then saves the draft or
    // discards it.
    draftsFormSerializer.serialize();
  }

  @Override
  public void showProgress()
  {
    runOnUiThread(new Runnable() {
      @Override
      public void run()
      {
        progressDialog = new ProgressDialog(ApplicationFormActivity.this);
        progressDialog.setMessage(stringResources.loadingDialog());
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
      }
    });
  }

  @Override
  public void hideProgress()
  {
    runOnUiThread(new Runnable() {
      @Override
      public void run()
      {
        // Dismisses only the stored dialog. An earlier dialog that was overwritten by a second
        // showProgress call is not reached.
        if (progressDialog != null && progressDialog.isShowing())
        {
          progressDialog.dismiss();
          progressDialog = null;
        }
      }
    });
  }

  @Override
  public void notifyFormLoaded()
  {
    // Waits 400 ms on the main looper before resuming the outbox, and skips the call if the
    // presenter is gone by then.
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      @Override
      public void run()
      {
        if (presenter != null) presenter.onResumeOutbox();
      }
    }, 400L);
  }

  @Override
  public void showConfirmDialog()
  {
    // The dialog is shown only while the activity is resumed. Send to outbox and continue offline
    // each go to their own presenter call.
    if (resumed)
    {
      runOnUiThread(new Runnable() {
        @Override
        public void run()
        {
          if (alertDialog == null)
          {
            alertDialog = new AlertDialog.Builder(ApplicationFormActivity.this)
                .setTitle(stringResources.offlineNoConnectionText())
                .setMessage(stringResources.offlineRequestNotProcessedText())
                .setPositiveButton(stringResources.offlineSendToOutboxText(), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i)
                  {
                    presenter.sendToOutbox();
                  }
                })
                .setNegativeButton(stringResources.offlineContinueText(), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int i)
                  {
                    presenter.onContinueOffline();
                  }
                })
                .create();
          }
          alertDialog.show();
        }
      });
    }
  }

  @Override
  public void showMessage()
  {
    new ToastMakerService(getApplicationContext()).showShortToast(stringResources.draftAutoSavedText());
  }

  @Override
  public void showErrorDialog()
  {
    runOnUiThread(new Runnable() {
      @Override
      public void run()
      {
        new AlertDialog.Builder(ApplicationFormActivity.this)
            .setTitle(stringResources.errorTitleText())
            .setMessage(stringResources.draftFailedToSaveText())
            .setPositiveButton(stringResources.okayText(), null).show();
      }
    });
  }

  /**
   * Non-null only between a recreation and the next onResume.
   */
  public Bundle getSavedInstanceState()
  {
    return savedInstanceState;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    // Code 1000 reports a permission outcome to the chrome client. Codes 1338, 1339 and 1337 go to
    // the bridge handler, but only while one is stored, and any other code goes to the chrome
    // client's own result handling.
    if (requestCode == 1000)
    {
      if (resultCode == Activity.RESULT_OK)
        ((AttachmentWebChromeClient) webChromeClient).onPermissionGranted();
      else
        ((AttachmentWebChromeClient) webChromeClient).onPermissionDenied();
    }
    else if (resultHandler != null && (requestCode == 1338 || requestCode == 1339 || requestCode == 1337))
    {
      // A non-OK result drops the handler without calling it. After a successful result the
      // handler stays stored until it is replaced or a later result fails.
      if (resultCode != Activity.RESULT_OK)
        resultHandler = null;
      else if (requestCode == 1338)
      {
        // The returned URI is converted to a file path. If no intent comes back, the handler gets
        // null.
        if (intent != null)
        {
          String filePath = ImageChooserCreator.getPathFromUri(getApplicationContext(), intent.getData());
          resultHandler.onResult(requestCode, filePath);
        }
        else
          resultHandler.onResult(requestCode, null);
      }
      else if (requestCode == 1339)
      {
        // The annotated image path comes from the IMAGE_ANNOTATION_DATA extra, and code 1337 reads
        // the BARCODE_DATA extra instead.
        String filePath = intent.getStringExtra("IMAGE_ANNOTATION_DATA");
        resultHandler.onResult(requestCode, filePath);
      }
      else
      {
        String result = intent.getStringExtra("BARCODE_DATA");
        resultHandler.onResult(requestCode, result);
      }
    }
    else if (webChromeClient != null)
    {
      if (Build.VERSION.SDK_INT <= 18)
        ((AttachmentWebChromeClientJellyBean) webChromeClient).handleActivityResult(requestCode, resultCode, intent);
      else
        ((AttachmentWebChromeClient) webChromeClient).handleActivityResult(requestCode, resultCode, intent);
    }
  }

  @Override
  public void onBackPressed()
  {
    // super is not called, so back does not finish the activity here; it only asks the presenter
    // to pause drafts, and the activity closes only when close() is called.
    presenter.pauseDrafts();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Views are bound before injection, and injection happens before attachView. setupTitle runs
    // after loadForm and asks the presenter for the title.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_application_form);
    ButterKnife.bind(this);
    injectDependencies();
    presenter.attachView(this);

    form = new Gson().fromJson(getIntent().getStringExtra("formdto_transfer_id"), FormDTO.class);
    presenter.loadForm(form);

    setupTitle();
    configureCookies();
    setupSwipeRefresh();

    // On a recreation the bundle is stored, and both the permission check and WebView setup are
    // skipped here. onResume then runs setupWebView, while the permission check is not repeated.
    if (savedInstanceState != null)
      setSavedInstanceState(savedInstanceState);

    if (getSavedInstanceState() == null)
    {
      presenter.checkPermissions(permissionCallback);
      setupWebView();
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    presenter.detachView();
    // The WebView is destroyed only on Lollipop and later. An IllegalArgumentException is logged,
    // and the field is cleared in every case.
    try
    {
      if (app_form_webview != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
        app_form_webview.destroy();
      }
    }
    catch (IllegalArgumentException iae)
    {
      if (logger != null) logger.logDebug(TAG, "Forms", iae.getMessage());
      Log.d(TAG, "Window not attached");
    }
    finally
    {
      app_form_webview = null;
    }
    // Clearing these makes late callbacks that null-check them, such as onAttachmentSelected and
    // the error handler's toast, take their fallback paths.
    webViewClient = null;
    toastMaker = null;

    //This doesn't guarantee GC. Its called upon, not invoked.
    System.gc();
  }

  @OnClick(R.id.webview_done_button_holder)
  public void onDoneHolderClicked()
  {
    presenter.pauseDrafts();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Mirrors onResume: the resumed flag is cleared, retryDownload is called and the presenter is
    // stopped.
    resumed = false;
    if (formActionManager != null) formActionManager.retryDownload();
    presenter.onStop();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    resumed = true;
    // A pending recreation bundle is cleared before setupWebView, so setupWebView takes its full
    // setup branch exactly once.
    if (getSavedInstanceState() != null)
    {
      setSavedInstanceState(null);
      setupWebView();
    }
    if (formActionManager != null) formActionManager.cancelDownload();
    presenter.onStart();
  }

  @OnClick(R.id.drafts_save_panel)
  public void onSaveDraftClicked()
  {
    presenter.resumeDrafts();

  }

  /**
   * After 300 ms on the main looper, it removes everything from the decor view and then pauses and
   * stops the WebView. If onDestroy has already cleared the WebView field, only the decor view is
   * emptied.
   */
  private void releaseWebView()
  {
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new Runnable() {
      @Override
      public void run()
      {
        ViewGroup vg = (ViewGroup) (getWindow().getDecorView());
        vg.removeAllViews();
        if (app_form_webview != null)
        {
          app_form_webview.removeAllViews();
          app_form_webview.onPause();
          app_form_webview.stopLoading();
        }
      }
    }, 300L);
  }

  /**
   * onFileDownloaded uses this as its Context for the FileProvider URI, the grants and
   * startActivity.
   */
  @Override
  public Activity getActivity()
  {
    return this;
  }
}
