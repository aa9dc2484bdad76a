package com.k2.mobile.presentation.drafts.helpers;

import android.annotation.TargetApi;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.k2.mobile.domain.common.FormSerializer;
import com.k2.mobile.domain.common.dto.DraftDTO;
import com.k2.mobile.domain.logging.Logger;
import com.k2.mobile.domain.services.BuildServices;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supports saving SmartForms drafts from the WebView on the device.  This class is loaded into the injection system and used as the concrete FormSerializer instance for draft forms.
 */
public class DraftsFormSerializer implements ValueCallback, FormSerializer {

	private final BuildServices buildServices;
	private final Logger logger;
	private SerializationCallback callback;
	private WebView webView;
	private String draftData, url;

	/**
	 * The name K2DraftsInterface must match the name registered in attachWebView; the script
	 * returns its result through that object's executionCallback.
	 */
	private static final String SAVE_DRAFT_SCRIPT = String.format(
			"SourceCode.Forms.Runtime.MobileBridge.sendToSmartFormsRuntime({'methodName':'saveDraft', callbackInstance:%s, callback:%s." +
					"executionCallback})", "K2DraftsInterface", "K2DraftsInterface");

	@Inject
	public DraftsFormSerializer(BuildServices buildServices, Logger logger)
	{
		this.buildServices = buildServices;
		this.logger = logger;
	}

	/**
	 * Needs API 19. The result arrives in onReceiveValue because this object is passed as the
	 * ValueCallback.
	 */
	@TargetApi(19)
	private void evaluateDraftScript()
	{
		// When the page holds content iframes, each one that is neither blank nor a /Runtime/Form/
		// page is asked to save; otherwise the top-level form is.
		webView.evaluateJavascript(
				"var arrFrames = $(\".content-control-iframe\"), draftResult = null;\n" +            //Iterate through frames for this section form
				"if (arrFrames.length > 0) {\n" +
				"  arrFrames.each(function(index, element) {\n" +
				"    if (element.src != \"about:blank\" && !element.src.includes(\"/Runtime/Form/\")) {\n" +
				"      draftResult = JSON.parse(" +
				"element.contentWindow.SourceCode.Forms.Runtime.MobileBridge.sendToSmartFormsRuntime({'methodName':'saveDraft'}));\n" +
				"    }\n" +
				"  });\n" +
				"} else {\n" +
				"  draftResult = JSON.parse(SourceCode.Forms.Runtime.MobileBridge.sendToSmartFormsRuntime({'methodName':'saveDraft'}));\n" +
				"}\n" +
				"draftResult;",
				this);
		// The URL is read when the request is made and is later passed to onSerialized with the
		// draft.
		url = webView.getUrl();
	}

	@TargetApi(16)
	private void loadDraftScript()
	{
		// The javascript: URL returns nothing here, so the data only comes back if attachWebView
		// has already registered K2DraftsInterface.
		webView.loadUrl(String.format("javascript:%s", SAVE_DRAFT_SCRIPT));
		url = webView.getUrl();
	}

	/**
	 * Initiates the evaluation of script on the webview to save the draft data as dictated by the SmartForms JavaScript API.
	 */
	public void serialize()
	{
		// Clears any earlier result before the new request starts.
		draftData = "";
		// attachWebView must be called first, or webView is null.
		if (buildServices.isPreKitKat())
		{
			loadDraftScript();
		}
		else
			evaluateDraftScript();
	}

	/**
	 * Attaches and sets-up the DraftsJavascriptInterface for SmartForms drafts to communicate with the Java side.
	 *
	 * @param webView
	 * the WebView to attach the interface to
	 */
	public void attachWebView(WebView webView)
	{
		this.webView = webView;
		// The interface is only needed before KitKat; later versions get the result through the
		// ValueCallback instead.
		if (buildServices.isPreKitKat())
			webView.addJavascriptInterface(new DraftsJavascriptInterface(), "K2DraftsInterface");
	}

	/**
	 * Sets the serialization callback to report the result back.
	 *
	 * @param callback
	 * the callback receiving the serialized draft or the error
	 */
	public void setCallback(SerializationCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Handles the serialized draft data received from the SmartForms drafts.
	 *
	 * @param data
	 * the serialized form data
	 */
	public void onDraftDataReceived(String data)
	{
		draftData = data;
		// Processing runs 300 ms later and reads draftData at that moment, so a result that
		// arrives in between replaces this one.
		new Handler().postDelayed(processDraftRunnable, 300);
	}

	/**
	 * Used to process the data received through the DraftsJavascriptInterface or the script evaluation for draft saving.
	 */
	private final Runnable processDraftRunnable = new Runnable() {
		@Override
		public void run() {
			if (callback != null) {
				JSONObject obj;
				if (draftData != null && !draftData.isEmpty()) {
					try {
						obj = new JSONObject(draftData); //Checking if the string is a JSON object
					} catch (JSONException e) {
						e.printStackTrace();
						callback.onError();             //Returning an error
						//JSON Error Log report
						logger.logDebug("Drafts", "Save Draft Called on Mobile Bridge", e.getMessage());
						return;
					}

					try {
						// getString throws when "id" is missing; the catch below turns that into
						// onError.
						String id = obj.getString("id");            //Getting id
						if(id == null || id.isEmpty())       //Situation where Id was null or empty-string
						{
							callback.onError();
							logger.logDebug("Drafts", "Save Draft Called on Mobile Bridge", "Could not extract Id from JSON.");
							return;
						}
						DraftDTO draft = new DraftDTO();            //Creating the draft
						draft.setId(id);                            //Setting the id
						// The whole received JSON string is stored, not just the id.
						draft.setDraftData(draftData);              //Setting the draft data
						// The timestamp is the UTC time when the data is processed, as the 'Z' says.
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
						TimeZone tz = TimeZone.getTimeZone("UTC");
						sdf.setTimeZone(tz);
						Calendar cal = Calendar.getInstance(tz);
						String dmy = sdf.format(cal.getTime());     //Generating the date
						draft.setModifiedDate(dmy);                 //Setting the date
						callback.onSerialized(draft, url);          //Reporting the draft
					} catch (Exception e) {
						e.printStackTrace();
						callback.onError();
						logger.logDebug("Drafts", "Save Draft Called on Mobile Bridge", e.getMessage());
					}
				}
				else       //Situation where draftData was null or empty
				{
					callback.onError();
					logger.logDebug("Drafts", "Save Draft Called on Mobile Bridge", "Empty JSON result received.");
				}
			}
		}
	};

	@Override
	public void onReceiveValue(Object o)
	{
		// Values from evaluateJavascript arrive as Strings.
		onDraftDataReceived((String) o);
	}

	class DraftsJavascriptInterface
	{
		private DraftsJavascriptInterface() {}

		@JavascriptInterface
		public void executionCallback(String value)
		{
			onDraftDataReceived(value);
		}
	}
}
