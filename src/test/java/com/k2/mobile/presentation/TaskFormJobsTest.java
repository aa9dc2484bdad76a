/*
 * Runs the task form screen end to end under Robolectric against a local stub server. Each test
 * signs in, opens task 101_11 from the list and its detail, and then plays the web engine itself
 * by calling the captured web view client and chrome client directly. Engine fetches are replayed
 * through shouldInterceptRequest. Page XHRs go out over HttpURLConnection with the web view's
 * cookies. Results from the scanner, camera, annotation and file pickers are handed back with
 * receiveResult. A fresh server is started before each test and stopped after it.
 */
package com.k2.mobile.presentation;

import static com.k2.mobile.presentation.AppDriver.app;
import static com.k2.mobile.presentation.AppDriver.follow;
import static com.k2.mobile.presentation.AppDriver.launch;
import static com.k2.mobile.presentation.AppDriver.nextStarted;
import static com.k2.mobile.presentation.AppDriver.tap;
import static com.k2.mobile.presentation.AppDriver.type;
import static com.k2.mobile.presentation.AppDriver.visibleTexts;
import static com.k2.mobile.presentation.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import android.webkit.HttpAuthHandler;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.k2.mobile.presentation.auth.login.LoginActivity;
import com.k2.mobile.presentation.webform.TaskFormActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Task form, attachments, barcode, image annotation, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TaskFormJobsTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, null);
        // The file provider keeps its folders for the process; each test has new ones.
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        // Runs in @After, so the server is stopped even when the test fails.
        server.stop();
    }

    /**
     * Signs in through AppDriver and follows the resulting intent to the first screen. It then
     * blocks until the task list shows EXP-0101, so callers can tap that entry at once.
     */
    private Activity home() {
        Intent home = AppDriver.signIn(server, "ann", "ann-pass");
        Activity root = follow(home);
        waitUntil("ann's tasks", () -> find(root.getWindow().getDecorView(), "EXP-0101") != null);
        return root;
    }

    /**
     * Depth-first search for the first visible TextView whose text contains the given text. A view
     * that is not VISIBLE is skipped together with its whole subtree. Returns null when nothing
     * matches.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** Taps the detail's form button, as the user does; returns the intent the app fires. */
    private static Intent openForm(Activity detail) {
        try {
            // The floating menu keeps its main button in a private field, so reflection reaches it
            // to click it the way a user taps the menu.
            java.lang.reflect.Field button = com.github.clans.fab.FloatingActionMenu.class.getDeclaredField("mMenuButton");
            button.setAccessible(true);
            // The detail has to have created the menu view before the field can be read from it.
            waitUntil("the form button", () -> detail.findViewById(R.id.task_detail_form_btn) != null);
            ((View) button.get(detail.findViewById(R.id.task_detail_form_btn))).performClick();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError, so the test fails with the cause and
            // callers need no checked exception.
            throw new AssertionError(e);
        }
        // A lambda cannot assign a local variable, so a one-element array carries the intent out
        // of the polling condition.
        Intent[] started = new Intent[1];
        waitUntil("the form screen", () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** A request of the page, as the web engine hands it to the app's web view client. */
    private static WebResourceRequest request(String url, String method) {
        Map<String, String> headers = new HashMap<>();
        // Every request claims to be a main-frame, non-redirect request without a gesture. Touch
        // state in these tests comes from real touch events dispatched on the view.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    /** The page's own request, answered by the app (null: the engine goes to the network itself). */
    private static String intercept(WebView view, String url, String method) throws Exception {
        WebResourceResponse[] answer = new WebResourceResponse[1];
        // shouldInterceptRequest runs on a separate thread, as the engine calls it off the main
        // thread. join waits for it to return before the answer is read.
        Thread engine = new Thread(() -> answer[0] = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request(url, method)));
        engine.start();
        engine.join();
        // A null answer means the app declined the request. Otherwise the whole response body is
        // read and decoded as UTF-8.
        return answer[0] == null ? null : new String(answer[0].getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The page's XHR, which goes to the server with the web view's cookies. */
    private String pagePost(String path, String body, String type) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The cookie set in engineSignsIn carries the session, so the server treats this post as
        // coming from the signed-in page.
        c.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(server.url()));
        c.setRequestProperty("Content-Type", type);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Reading the input stream sends the request and returns the body. An error status makes
        // getInputStream throw, which fails the test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * With no session the app's fetch is sent to Login.aspx and it leaves the page to the engine,
     * which meets the Basic challenge, takes the app's answer and keeps the session cookie.
     */
    private void engineSignsIn(WebView view) throws Exception {
        // Slot 0 receives the user name and slot 1 the password passed to proceed. Both stay null
        // if the app never calls proceed.
        String[] answer = new String[2];
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                answer[0] = user;
                answer[1] = password;
            }
        };
        // Another host asking for a sign-in gets no credentials.
        shadowOf(view).getWebViewClient().onReceivedHttpAuthRequest(view, handler, "forms.other.example", "DEMO");
        assertNull(answer[0]);
        // The local server's own host gets credentials through proceed.
        shadowOf(view).getWebViewClient().onReceivedHttpAuthRequest(view, handler, "127.0.0.1", "DEMO");
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "Runtime/Login.aspx").openConnection();
        // Redirects are not followed, so the 302 and its Set-Cookie header can be read directly.
        c.setInstanceFollowRedirects(false);
        String basic = answer[0] + ":" + answer[1];
        // Basic authentication sends user:password encoded in Base64, built from the pair the app
        // handed to proceed.
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(basic.getBytes(StandardCharsets.UTF_8)));
        assertEquals(302, c.getResponseCode());
        // Storing the cookie lets the next intercept and every pagePost carry the session.
        CookieManager.getInstance().setCookie(server.url(), c.getHeaderField("Set-Cookie"));
    }

    /** Opens ann's task 101_11 from the list and its detail, and lets the page load as the engine would. */
    private TaskFormActivity openedForm(String[] page) throws Exception {
        // Camera permission is granted up front so the barcode and annotation paths can reach
        // their screens. The bridge test denies it again.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        // As on a phone, the public folders (Pictures, Download) lie inside external storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Activity root = home();
        tapText(root, "EXP-0101");
        Activity detail = follow(nextStarted());
        TaskFormActivity form = (TaskFormActivity) follow(openForm(detail));
        WebView view = form.findViewById(R.id.tasklist_form_webview);
        String url = shadowOf(view).getLastLoadedUrl();
        // The form loads the runtime URL of the task's form, with its serial number in the query.
        assertEquals(server.url() + "Runtime/Runtime/Form/Expense+Claim/?SerialNo=101_11", url);
        // onPageStarted, the intercepted fetch and onPageFinished are called in the order the
        // engine uses for one page load.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        // Without a session the app does not answer the page and leaves it to the engine.
        assertNull(intercept(view, url, "GET"));
        engineSignsIn(view);
        // Once signed in, the app answers the page itself. Its HTML is handed out through page[0]
        // for callers to inspect.
        page[0] = intercept(view, url, "GET");
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        // Idling the main looper runs any work posted while the page finished before the test goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    @Test
    public void taskFormOpensFromTheDetailWithTheScriptInjectedAndFinishingClosesIt() throws Exception {
        String[] page = new String[1];
        TaskFormActivity form = openedForm(page);
        assertTrue(page[0], page[0].contains("EXP-0101 - Manager Approval"));
        int script = page[0].indexOf("window.interception");
        // indexOf returns -1 when the script is missing, so this checks both that it was injected
        // and that it sits inside the head.
        assertTrue(script > 0 && script < page[0].lastIndexOf("</head>"));
        assertTrue(visibleTexts(form).contains("Manager Approval"));

        WebView view = form.findViewById(R.id.tasklist_form_webview);
        String ajax = server.url() + "Runtime/Runtime/AjaxCall.ashx";
        // The form's AJAX post is not answered by the app. The page sends it itself, as the next
        // line does.
        assertNull(intercept(view, ajax, "POST"));
        assertTrue(pagePost("Runtime/Runtime/AjaxCall.ashx", "_form=Expense+Claim&SerialNo=101_11&Action=Approve&Amount=42",
                "application/x-www-form-urlencoded").contains("Success"));
        // A touch comes before the blank page. The last test shows that a blank page without a
        // touch leaves the form open.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("about:blank", "GET"));
        waitUntil("the form to close", () -> shadowOf(form).getResultIntent() != null);
        // Result code 1 follows a completed action, and the server has recorded the Approve action
        // sent in the post.
        assertEquals(1, shadowOf(form).getResultCode());
        assertEquals("Approve", server.completion("101_11").action);
    }

    /** A frame as the camera hands it (NV21: luminance first), showing a QR code of the text. */
    private static byte[] frameShowing(String text, int width, int height) throws Exception {
        // The code is square and as large as the shorter side, so it fits inside the frame.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, Math.min(width, height), Math.min(width, height));
        // NV21 holds a full-size luminance plane and then a half-size interleaved chroma plane.
        // For 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // 255 everywhere gives a white background.
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++)
            for (int x = 0; x < code.getWidth(); x++) if (code.get(x, y)) frame[y * width + x] = 0;
        return frame;
    }

    @Test
    public void aBarcodeShownToTheScannerGoesBackIntoTheForm() throws Exception {
        TaskFormActivity form = openedForm(new String[1]);
        WebView view = form.findViewById(R.id.tasklist_form_webview);
        // The page's bridge call for a barcode is a request to this device host. The app returns
        // nothing to the engine and starts the scanner instead.
        assertNull(intercept(view, "http://device.barcode/?correlationId=7&methodName=barcode", "GET"));
        Intent[] scan = new Intent[1];
        waitUntil("the scanner", () -> (scan[0] = nextStarted()) != null);
        Activity scanner = follow(scan[0]);
        // The system creates the preview's surface.
        android.view.SurfaceView surface = (android.view.SurfaceView) ((ViewGroup) scanner.findViewById(R.id.preview)).getChildAt(0);
        // Robolectric never creates surfaces on its own, so the registered callbacks are called by
        // hand to let the scanner start its camera.
        for (android.view.SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(surface.getHolder());
        // The camera source and its camera are private. Reflection reaches them to read the
        // preview size the scanner actually chose, so the frame matches it.
        java.lang.reflect.Field source = scanner.getClass().getDeclaredField("cameraSource");
        source.setAccessible(true);
        Object cameraSource = source.get(scanner);
        java.lang.reflect.Field camera = cameraSource.getClass().getDeclaredField("camera");
        camera.setAccessible(true);
        android.hardware.Camera.Size size = ((android.hardware.Camera) camera.get(cameraSource)).getParameters().getPreviewSize();
        // Hands one preview frame to the callback, as the camera would.
        shadowOf((android.hardware.Camera) camera.get(cameraSource)).invokePreviewCallback(frameShowing("AT-4711", size.width, size.height));
        waitUntil("the scanner to finish", () -> {
            // Idling between checks gives the detector's work time to run until the scanner
            // finishes.
            AppDriver.idleFor(100);
            return scanner.isFinishing();
        });
        // The shadow does not carry a result from one activity to another, so the scanner's result
        // code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(scan[0], shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        waitUntil("the value in the page", () -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("AT-4711"));
        // The scanned value reaches the page as a script call on the form runtime's mobile bridge.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript(), shadowOf(view).getLastEvaluatedJavascript().startsWith("SourceCode.Forms.Runtime.MobileBridge."));
    }

    @Test
    public void anAnnotatedImageGoesBackIntoTheForm() throws Exception {
        TaskFormActivity form = openedForm(new String[1]);
        WebView view = form.findViewById(R.id.tasklist_form_webview);
        // The device reports a camera, so the image chooser can offer one.
        shadowOf(app().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        assertNull(intercept(view, "http://device.annotateimage/?correlationId=8&methodName=annotateImage", "GET"));
        Intent[] chooser = new Intent[1];
        waitUntil("the image chooser", () -> (chooser[0] = nextStarted()) != null);
        // The camera app takes a photo into the file the app named, and hands back no data.
        java.io.File photo = new java.io.File(chooser[0].getStringExtra("IMAGE_FILENAME_KEY"));
        // The folder named in the extra may not exist yet.
        photo.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A 64x48 PNG lets the width be checked after the round trip through annotation.
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with null data is how the camera reports a photo written to the given file.
        shadowOf(form).receiveResult(chooser[0], Activity.RESULT_OK, null);
        Intent[] annotate = new Intent[1];
        waitUntil("the annotation screen", () -> (annotate[0] = nextStarted()) != null);
        Activity annotation = follow(annotate[0]);
        View image = annotation.findViewById(R.id.image_annotation_image);
        // A down, move and up sequence from (5,5) to (30,20) draws one stroke on the image.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 30, 20, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 30, 20, 0));
        tap(annotation, R.id.annotation_done_button);
        waitUntil("the annotation to finish", () -> {
            AppDriver.idleFor(100);
            return annotation.isFinishing();
        });
        shadowOf(form).receiveResult(annotate[0], shadowOf(annotation).getResultCode(), shadowOf(annotation).getResultIntent());
        waitUntil("the image in the page", () -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).contains("FileData"));
        // The regex keeps only what lies between the first '(' and the final ')', which is the
        // JSON argument of the bridge call. For example, f({"a":1}) becomes {"a":1}.
        org.json.JSONObject sent = new org.json.JSONObject(shadowOf(view).getLastEvaluatedJavascript().replaceAll("^[^(]*\\((.*)\\)$", "$1"))
                .getJSONObject("methodParameters");
        byte[] png = android.util.Base64.decode(sent.getString("FileData"), android.util.Base64.DEFAULT);
        // The Base64 data must decode back to an image that is still 64 pixels wide.
        assertEquals(64, android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        assertTrue(sent.getString("FileName").startsWith("JPEG_"));
    }

    @Test
    public void aFileChosenOnTheDeviceGoesToTheFileControlAndUploads() throws Exception {
        TaskFormActivity form = openedForm(new String[1]);
        WebView view = form.findViewById(R.id.tasklist_form_webview);
        Uri[][] chosen = new Uri[1][];
        // The callback stores the URIs the app hands back. The params argument is null, as no
        // accept types are passed.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> chosen[0] = uris, null);
        Intent picker = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        java.io.File file = new java.io.File(app().getCacheDir(), "claim.pdf");
        java.nio.file.Files.write(file.toPath(), "%PDF-1.4 claim".getBytes(StandardCharsets.UTF_8));
        // The picker returns the file as the intent's data URI.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(Uri.fromFile(file), chosen[0][0]);

        // The page uploads the chosen file itself; the app lets the request through.
        String upload = "Runtime/Runtime/FileHandler.ashx?name=claim.pdf";
        assertNull(intercept(view, server.url() + upload, "POST"));
        String stored = pagePost(upload, "%PDF-1.4 claim", "application/octet-stream");
        // The server's reply begins with the stored file's id, followed by a backslash. The part
        // before the backslash looks up the stored record.
        assertEquals("claim.pdf", server.file(stored.substring(0, stored.indexOf('\\'))).Name);
    }

    @Test
    public void twoPickedFilesWithoutANameAreKeptApart() throws Exception {
        TaskFormActivity form = openedForm(new String[1]);
        WebView view = form.findViewById(R.id.tasklist_form_webview);
        for (String content : new String[]{"first scan", "second scan"}) {
            // Content URIs with no file name in them, one per scan.
            Uri uri = Uri.parse("content://scanner/" + content.replace(' ', '_'));
            // Registering the streams lets the content resolver open these URIs.
            shadowOf(app().getContentResolver()).registerInputStream(uri, new java.io.ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
            // The callback ignores the result. What matters here is the copy the app makes under
            // its cache.
            shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> { }, null);
            shadowOf(form).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(uri));
        }
        java.util.Set<String> copies = new java.util.HashSet<>();
        // Walks every regular file under cache/attachments. If the second copy had replaced the
        // first, the set would hold only one text.
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(new java.io.File(app().getCacheDir(), "attachments").toPath())) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files.filter(java.nio.file.Files::isRegularFile)::iterator) {
                copies.add(new String(java.nio.file.Files.readAllBytes(f), StandardCharsets.UTF_8));
            }
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("first scan", "second scan")), copies);
    }

    @Test
    public void tappingAnAttachmentLinkDownloadsItAndOffersToOpenIt() throws Exception {
        String[] page = new String[1];
        TaskFormActivity form = openedForm(page);
        WebView view = form.findViewById(R.id.tasklist_form_webview);
        // Finds the first link in the served page whose target contains File.ashx.
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*File.ashx[^\"]*)\"").matcher(page[0]);
        assertTrue(link.find());
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The link comes from HTML, so &amp; is turned back into & before it is used as a URL.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(link.group(1).replace("&amp;", "&"), "GET"));

        // The system's download manager fetches the file with the web view's cookie.
        android.app.DownloadManager manager = (android.app.DownloadManager) app().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager downloads = org.robolectric.shadow.api.Shadow.extract(manager);
        waitUntil("the download", () -> downloads.getRequestCount() == 1);
        // The first request may be numbered 0 or 1, so the one that exists is used.
        long id = downloads.getRequest(0) != null ? 0 : 1;
        android.app.DownloadManager.Request asked = downloads.getRequest(id);
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = org.robolectric.shadow.api.Shadow.extract(asked);
        // Plays the download manager's part. It fetches the URI with the headers the app set on
        // the request and writes the body to the requested destination.
        HttpURLConnection c = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        for (android.util.Pair<String, String> h : request.getRequestHeaders()) c.setRequestProperty(h.first, h.second);
        java.io.File target = new java.io.File(request.getDestination().getPath());
        target.getParentFile().mkdirs();
        java.nio.file.Files.write(target.toPath(), c.getInputStream().readAllBytes());
        // Marking the request successful and broadcasting its id is what the app waits for before
        // it offers to open the file.
        request.setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        app().sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));

        Intent[] open = new Intent[1];
        waitUntil("the offer to open it", () -> (open[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertEquals("receipt.txt", open[0].getData().getLastPathSegment());
        assertTrue(new String(java.nio.file.Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8).startsWith("Taxi 42.00 EUR"));
    }

    @Test
    public void aFormPostedToTheTokenUrlDownloadsTheFileThatItsFieldsName() throws Exception {
        TaskFormActivity form = openedForm(new String[1]);
        WebView view = form.findViewById(R.id.tasklist_form_webview);
        // Uploads a file whose name holds a space and an ampersand, which must survive URL
        // encoding.
        String stored = pagePost("Runtime/Runtime/FileHandler.ashx?name=Taxi%20%26%20hotel.pdf", "%PDF-1.4 taxi and hotel", "application/pdf");
        // The path field is the stored id, then =\, then the file name.
        String path = stored.substring(0, stored.indexOf('\\')) + "=\\Taxi & hotel.pdf";
        ((com.k2.mobile.presentation.webform.caching.PostInterceptJavascriptInterface) shadowOf(view).getJavascriptInterface("interception"))
                .customSubmit(new com.google.gson.Gson().toJson(java.util.List.of(Map.of("name", "path", "value", path))), "", "POST");
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The page then posts to the token URL, which the app turns into a download.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(server.url() + "Runtime/Runtime/File.ashx?X-K2-Token=", "POST"));

        // The fields go into the download's query, encoded, so the server finds the file.
        android.app.DownloadManager manager = (android.app.DownloadManager) app().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager downloads = org.robolectric.shadow.api.Shadow.extract(manager);
        waitUntil("the download", () -> downloads.getRequestCount() == 1);
        org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = org.robolectric.shadow.api.Shadow.extract(
                downloads.getRequest(downloads.getRequest(0) != null ? 0 : 1));
        HttpURLConnection c = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
        for (android.util.Pair<String, String> h : request.getRequestHeaders()) c.setRequestProperty(h.first, h.second);
        // Getting the uploaded bytes back shows the fields reached the server in the download's
        // query.
        assertEquals("%PDF-1.4 taxi and hotel", new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void bridgeRequestsAreAnsweredInThePageOrRefusedAndOtherRequestsAreLeftToTheEngine() throws Exception {
        TaskFormActivity form = openedForm(new String[1]);
        WebView view = form.findViewById(R.id.tasklist_form_webview);
        assertNull(intercept(view, "http://device.supportedmethods/?correlationId=3", "GET"));
        waitUntil("the answer in the page", () -> shadowOf(view).getLastEvaluatedJavascript() != null);
        // The answer repeats the correlation id from the request and lists the two device methods
        // the app supports.
        assertEquals("SourceCode.Forms.Runtime.MobileBridge.sendToSmartFormsRuntime({\"correlationId\":\"3\",\"data\":[\"barcode\",\"annotateImage\"]})",
                shadowOf(view).getLastEvaluatedJavascript());
        // Only the page itself is fetched by the app.
        assertNull(intercept(view, server.url() + "Runtime/Scripts/runtime.js", "GET"));
        // Recording the count lets the refusal below be checked for sending nothing to the server.
        int fetched = server.requests().size();

        // With the camera denied, a barcode call shows a toast naming the camera, starts no screen
        // and fetches nothing.
        shadowOf(app()).denyPermissions(android.Manifest.permission.CAMERA);
        intercept(view, "http://device.barcode/?correlationId=4&methodName=barcode", "GET");
        waitUntil("the refusal", () -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains(app().getString(R.string.device_capability_camera)));
        assertNull(nextStarted());
        assertEquals(fetched, server.requests().size());

        // The share menu item opens the task actions screen for a result with request code 11.
        shadowOf(form).clickMenuItem(R.id.action_share);
        org.robolectric.shadows.ShadowActivity.IntentForResult share = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(com.k2.mobile.presentation.tasklist.actions.TaskActionsActivity.class.getName(), share.intent.getComponent().getClassName());
        assertEquals(11, share.requestCode);
    }

    @Test
    public void aBlankPageClosesTheFormOnlyAfterATouchAndATaskLeftOpenStaysOpen() throws Exception {
        TaskFormActivity form = openedForm(new String[1]);
        WebView view = form.findViewById(R.id.tasklist_form_webview);
        // Without a prior touch the blank page leaves the form open, even after a 300 ms wait.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("about:blank", "GET"));
        AppDriver.pause(300);
        assertNull(shadowOf(form).getResultIntent());

        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request("about:blank", "GET"));
        waitUntil("the form to close", () -> shadowOf(form).getResultIntent() != null);
        // After a touch the form closes with result code 2, and the server has no completion for
        // the task.
        assertEquals(2, shadowOf(form).getResultCode());
        assertNull(server.completion("101_11"));
    }
}
