// Part of the stand-in workflow server (see StubServer): the form pages (Runtime/Form/<Name>/...),
// their posts (page POST and AjaxCall.ashx), uploads (FileHandler), downloads (File.ashx) and the
// login page that starts a form session. Form traffic is authenticated by the session cookie (or a
// Basic/Bearer header, which starts a session); without either it is redirected to Login.aspx, which
// challenges with Basic, so client-side fetches see a redirect to /Login.aspx, never a 401 loop.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Handles Login.aspx before anything else. Any other form path authenticates by header, starting a
 * session when the session user differs, or else by session cookie, and redirects with a ReturnUrl
 * when neither gives a user. Page GETs fill the PAGE template under the server lock. Page and
 * AjaxCall posts go through submit, which reuses ApiHandler's form lookup, visibility check and
 * completion, so a task actioned from a form changes the same shared state as a PUT. Uploads store
 * bytes under a random folder, which downloads look up, and failures are answered as XML.
 */
final class FormPages {
    private final StubServer server;
    private final ApiHandler api;

    FormPages(StubServer server) {
        this.server = server;
        this.api = new ApiHandler(server);
    }

    /** Handles the form-side paths; false when the path is none of them. */
    boolean handle(HttpExchange ex, String path) throws IOException {
        boolean page = path.contains("Runtime/Form/");
        boolean ajax = path.endsWith("AjaxCall.ashx"), upload = path.contains("FileHandler"), file = path.endsWith("File.ashx");
        if (path.endsWith("Login.aspx")) {
            login(ex);
            return true;
        }
        if (!page && !ajax && !upload && !file) return false;
        StubServer.User user = server.authenticate(ex);
        if (user != null && server.sessionUser(ex) != user) server.startSession(ex, user);
        if (user == null) user = server.sessionUser(ex);
        if (user == null) {
            String back = ex.getRequestURI().getRawPath() + (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : "");
            StubServer.redirect(ex, "/Runtime/Login.aspx?ReturnUrl=" + URLEncoder.encode(back, "UTF-8"));
            return true;
        }
        String method = ex.getRequestMethod();
        Map<String, String> query = StubServer.params(ex.getRequestURI().getRawQuery());
        try {
            if (page && method.equals("GET")) {
                StubServer.send(ex, 200, "text/html; charset=utf-8", render(user, formName(path), query).getBytes(StandardCharsets.UTF_8));
            } else if (page && method.equals("POST")) {
                Map<String, String> fields = StubServer.params(StubServer.body(ex));
                fields.putIfAbsent("_form", formName(path));
                if (query.containsKey("SerialNo")) fields.putIfAbsent("SerialNo", query.get("SerialNo"));
                StubServer.Submission s = submit(user, fields);
                StubServer.send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>Submitted</title></head><body>"
                        + "<p>Success: submission " + s.id + " was stored.</p><script>location.href='about:blank';</script></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (ajax && method.equals("POST")) {
                StubServer.Submission s = submit(user, StubServer.params(StubServer.body(ex)));
                StubServer.send(ex, 200, "text/xml; charset=utf-8", ("<Result><Status>Success</Status><Id>" + s.id + "</Id></Result>").getBytes(StandardCharsets.UTF_8));
            } else if (upload && method.equals("POST")) {
                upload(ex, query);
            } else if (file && (method.equals("GET") || method.equals("HEAD"))) {
                download(ex, query.getOrDefault("path", ""));
            } else {
                StubServer.send(ex, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiHandler.Failure f) {
            String xml = "<Exception><Message>" + escape(f.getMessage()) + "</Message></Exception>";
            StubServer.send(ex, f.status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        }
        return true;
    }

    /** With valid Basic (or Bearer) credentials: a session cookie and a redirect back; else a Basic challenge. */
    private void login(HttpExchange ex) throws IOException {
        StubServer.User user = server.authenticate(ex);
        if (user == null) {
            ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"" + server.realm + "\"");
            StubServer.send(ex, 401, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>Sign in required.</p></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        server.startSession(ex, user);
        String back = StubServer.params(ex.getRequestURI().getRawQuery()).getOrDefault("ReturnUrl", "/");
        StubServer.redirect(ex, back.startsWith("/") && !back.startsWith("//") ? back : "/");
    }

    /** The name after Runtime/Form/, up to '/' or '?': '+' is a space and "__" an underscore. */
    private static String formName(String path) {
        String rest = path.substring(path.indexOf("Runtime/Form/") + "Runtime/Form/".length());
        int end = rest.indexOf('/');
        return StubServer.decode(end < 0 ? rest : rest.substring(0, end)).replace("__", "_");
    }

    /** Stores a post; on a task form (SerialNo) the chosen Action completes the task. */
    private StubServer.Submission submit(StubServer.User user, Map<String, String> fields) throws ApiHandler.Failure {
        synchronized (server) {
            JsonObject form = api.form(fields.getOrDefault("_form", ""));
            if (form == null) throw new ApiHandler.Failure(404, "The form '" + fields.get("_form") + "' was not found.");
            String serial = fields.get("SerialNo");
            if (serial != null && !serial.isEmpty()) {
                JsonObject task = api.visibleTask(user, serial);
                String action = fields.get("Action");
                if (action == null || action.isEmpty()) throw new ApiHandler.Failure(400, "No action was chosen for worklist item " + serial + ".");
                api.complete(task, action, user);
            }
            List<StubServer.StoredFile> attachments = new ArrayList<>();
            for (String value : fields.values()) {
                int slash = value.indexOf('\\');
                StubServer.StoredFile f = slash > 0 ? server.files.get(value.substring(0, slash)) : null;
                if (f != null) attachments.add(f);
            }
            StubServer.Submission s = new StubServer.Submission(server.nextId++, form.get("Name").getAsString(), serial, user.UserName, fields, attachments);
            server.submissions.add(s);
            return s;
        }
    }

    /** Stores the raw body as a file (name from ?name=) and answers "folder\name|type|size". */
    private void upload(HttpExchange ex, Map<String, String> query) throws IOException {
        byte[] bytes = StubServer.readAll(ex.getRequestBody());
        String name = query.getOrDefault("name", "upload.bin").replace("\\", "_").replace("|", "_");
        if (bytes.length == 0) {
            StubServer.send(ex, 400, "text/plain", "The file could not be uploaded. The file is empty.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StubServer.StoredFile f = new StubServer.StoredFile();
        f.Folder = UUID.randomUUID().toString();
        f.Name = name;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        f.ContentType = type != null ? type : "application/octet-stream";
        f.bytes = bytes;
        synchronized (server) { server.files.put(f.Folder, f); }
        String answer = f.Folder + "\\" + f.Name + "|" + f.ContentType + "|" + bytes.length;
        StubServer.send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    /** path = folder "=\" name (or folder "\" name): the stored bytes, named by Content-Disposition. */
    private void download(HttpExchange ex, String path) throws IOException {
        int slash = path.lastIndexOf('\\');
        String folder = slash < 0 ? path : path.substring(0, slash);
        if (folder.endsWith("=")) folder = folder.substring(0, folder.length() - 1);
        StubServer.StoredFile f;
        synchronized (server) { f = server.files.get(folder); }
        if (f == null || (slash >= 0 && !f.Name.equals(path.substring(slash + 1)))) {
            StubServer.send(ex, 404, "text/plain", "The file was not found.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + f.Name);
        StubServer.send(ex, 200, f.ContentType, f.bytes);
    }

    // ---- the page ------------------------------------------------------------------------------

    private String render(StubServer.User user, String name, Map<String, String> query) throws ApiHandler.Failure {
        StringBuilder fields = new StringBuilder(), info = new StringBuilder();
        String title;
        synchronized (server) {
            JsonObject form = api.form(name);
            if (form == null) throw new ApiHandler.Failure(404, "The form '" + name + "' was not found.");
            title = form.has("DisplayName") ? form.get("DisplayName").getAsString() : name;
            String serial = query.get("SerialNo");
            if (serial != null && !serial.isEmpty()) {
                JsonObject task = api.visibleTask(user, serial);
                info.append("<p>").append(escape(text(task, "ProcessFolio"))).append(" - ").append(escape(text(task, "ActivityName"))).append("</p>\n<p>")
                        .append(escape(text(task, "Instruction"))).append("</p>\n");
                fields.append("<input type=\"hidden\" name=\"SerialNo\" value=\"").append(escape(serial)).append("\">\n<label>Action <select name=\"Action\">");
                for (JsonElement a : task.getAsJsonArray("CustomActions")) {
                    String action = escape(a.getAsJsonObject().get("Name").getAsString());
                    fields.append("<option value=\"").append(action).append("\">").append(action).append("</option>");
                }
                fields.append("</select></label>\n");
            }
            if (form.has("Fields")) for (JsonElement f : form.getAsJsonArray("Fields")) {
                String field = escape(f.getAsString());
                fields.append("<p><label>").append(field).append(" <input type=\"text\" name=\"").append(field).append("\"></label> ")
                        .append("<button type=\"button\" onclick=\"Stub.device('barcode','").append(field).append("')\">Scan</button></p>\n");
            }
            for (StubServer.StoredFile f : server.files.values()) {
                if ((serial != null && serial.equals(f.SerialNumber)) || name.equalsIgnoreCase(f.Form)) {
                    info.append("<p><a class=\"file-wrapper\" href=\"").append(server.url()).append("Runtime/Runtime/File.ashx?path=")
                            .append(urlEncode(f.Folder + "=\\" + f.Name)).append("&amp;_controltype=file\">").append(escape(f.Name)).append("</a></p>\n");
                }
            }
        }
        String draftId = query.get("_draftId");
        return PAGE.replace("%TITLE%", escape(title)).replace("%BASE%", server.url())
                .replace("%ID%", draftId != null ? escape(draftId) : server.newSecret())
                .replace("%MODE%", "offline".equals(query.get("_mode")) ? "offline" : "online")
                .replace("%FORM%", escape(name)).replace("%INFO%", info).replace("%FIELDS%", fields);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Submits by posting the fields to AjaxCall.ashx and going to about:blank on success (the app's
     * sign that the form finished). MobileBridge is what the app calls: saveDraft returns {id, data},
     * a loaded draft ({data:{data:...}}) fills the fields, a scanned string fills the field that asked
     * for it, and an annotated image ({FileName,...}) goes into Image.
     */
    private static final String PAGE = """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
            <title>%TITLE%</title>
            <script>
            var Stub = {base: '%BASE%', id: '%ID%', seq: 0, target: null,
              form: function () { return document.getElementById('stubform'); },
              data: function () { var o = {}, f = Stub.form(); for (var i = 0; i < f.elements.length; i++) { var e = f.elements[i]; if (e.name) o[e.name] = e.value; } return o; },
              fill: function (o) { var f = Stub.form(); for (var k in o) if (f.elements[k]) f.elements[k].value = o[k]; },
              encode: function (o) { var p = []; for (var k in o) p.push(encodeURIComponent(k) + '=' + encodeURIComponent(o[k])); return p.join('&'); },
              post: function (url, body, type, done) { var x = new XMLHttpRequest(); x.open('POST', url); x.setRequestHeader('Content-Type', type); x.onload = function () { done(x); }; x.send(body); },
              submit: function (event) {
                event.preventDefault();
                Stub.post(Stub.base + 'Runtime/Runtime/AjaxCall.ashx', Stub.encode(Stub.data()), 'application/x-www-form-urlencoded', function (x) {
                  if (x.status == 200) location.href = 'about:blank'; else document.getElementById('stubmessage').textContent = x.responseText;
                });
              },
              upload: function (input) {
                var file = input.files[0];
                if (file) Stub.post(Stub.base + 'Runtime/Runtime/FileHandler.ashx?name=' + encodeURIComponent(file.name), file, 'application/octet-stream', function (x) {
                  Stub.form().elements['Attachment'].value = x.responseText.split('|')[0];
                });
              },
              device: function (method, field) { Stub.target = field; new Image().src = 'http://device.' + method.toLowerCase() + '/?correlationId=' + (++Stub.seq) + '&methodName=' + method; }
            };
            var SourceCode = {Forms: {Runtime: {MobileBridge: {
              sendToSmartFormsRuntime: function (m) {
                if (m && m.methodName == 'saveDraft') return JSON.stringify({id: Stub.id, data: Stub.data()});
                var d = m ? m.data : null;
                if (d && d.data) Stub.fill(d.data);
                else if (d && d.FileName) Stub.fill({Image: d.FileName});
                else if (typeof d == 'string' && Stub.target) Stub.form().elements[Stub.target].value = d;
              },
              respond: function () {}
            }}}};
            </script>
            </head>
            <body data-mode="%MODE%">
            <h1>%TITLE%</h1>
            %INFO%<form id="stubform" method="post" onsubmit="Stub.submit(event)">
            <input type="hidden" name="_form" value="%FORM%">
            %FIELDS%<p><label>Attachment <input type="file" onchange="Stub.upload(this)"></label><input type="hidden" name="Attachment">
            <button type="button" onclick="Stub.device('annotateImage')">Annotate</button><input type="hidden" name="Image"></p>
            <p id="stubmessage"></p>
            <button type="submit">Submit</button>
            </form>
            </body></html>
            """;
}
