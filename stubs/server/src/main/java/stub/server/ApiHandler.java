// Part of the stand-in workflow server (see StubServer): the web API under k2api/api/ and the
// anonymous autodiscover answer, with the JSON field names the app's DTOs map (PascalCase).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Answers autodiscover before any authentication; every other path needs a user, or it gets a
 * challenge. Path segments are decoded and routed under the server lock by first segment, method
 * and segment count. A null route result becomes a 404, a Failure keeps its own status, and
 * argument or JSON errors become 400. Work-item reads, PUT edits, comments and completion all
 * share the server's tasks, allocatedTo and completed maps. A PUT edits a copy that replaces the
 * stored task only if no Failure is thrown first.
 */
final class ApiHandler {
    private final StubServer server;

    ApiHandler(StubServer server) { this.server = server; }

    /** A failed request: status and the message sent as {"Message":"..."}. */
    static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        Failure(int status, String message) { super(message); this.status = status; }
    }

    void handle(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        if (path.equals("autodiscover")) {
            JsonObject versions = new JsonObject();
            synchronized (server) { versions.addProperty("ServerVersion", server.serverVersion); }
            JsonObject o = new JsonObject();
            o.add("ProductVersions", versions);
            StubServer.json(ex, 200, o);
            return;
        }
        StubServer.User user = server.authenticate(ex);
        if (user == null) {
            server.challenge(ex);
            return;
        }
        String[] seg = path.split("/", -1);
        for (int k = 0; k < seg.length; k++) seg[k] = StubServer.decode(seg[k]);
        Map<String, String> query = StubServer.params(ex.getRequestURI().getRawQuery());
        try {
            Object result;
            synchronized (server) { result = route(method, seg, query, user, ex); }
            if (result == null) throw new Failure(404, "No HTTP resource was found that matches the request URI '" + path + "'.");
            StubServer.json(ex, 200, result);
        } catch (Failure f) {
            StubServer.message(ex, f.status, f.getMessage());
        } catch (IllegalArgumentException | JsonParseException e) {
            StubServer.message(ex, 400, e.getMessage());
        }
    }

    private Object route(String method, String[] seg, Map<String, String> query, StubServer.User user, HttpExchange ex) throws IOException, Failure {
        String first = seg[0].toLowerCase();
        String arg = seg.length > 1 ? seg[1] : "";
        boolean get = method.equals("GET");
        if (first.equals("user") && get && seg.length == 1) return users(query.get("$filter"));
        if (first.equals("user") && get && arg.equalsIgnoreCase("current")) return user.dto();
        if (first.equals("user") && get) {
            StubServer.User u = server.user(arg);
            if (u == null) throw new Failure(404, "User '" + arg + "' was not found.");
            return u.dto();
        }
        if (first.equals("worklistitem") && get && (seg.length == 1 || arg.isEmpty())) return worklist(user, query.get("$filter"));
        if (first.equals("worklistitem") && get && seg.length == 2) return view(visibleTask(user, arg), user);
        if (first.equals("worklistitem") && method.equals("PUT") && seg.length == 2) return action(user, arg, StubServer.body(ex));
        if (first.equals("worklistitem") && method.equals("POST") && seg.length == 3 && seg[2].equalsIgnoreCase("comments")) {
            return comment(user, arg, StubServer.body(ex));
        }
        if (first.equals("form") && get && arg.equalsIgnoreCase("getapplications")) {
            if (!server.applicationsEndpoint) return null;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : server.forms) if (f.has("IsApplication") && f.get("IsApplication").getAsBoolean()) list.add(formDto(f));
            return list;
        }
        if (first.equals("form") && get && seg.length == 2) {
            JsonObject f = form(arg);
            if (f == null) throw new Failure(404, "Form '" + arg + "' was not found.");
            return formDto(f);
        }
        if (first.equals("category") && get && arg.equalsIgnoreCase("application forms")) return category("Application Forms", "System\\Application Forms");
        if (first.equals("version") && get && seg.length == 2) return licences(arg);
        if (first.equals("features") && get) return server.features;
        if (first.equals("setting") && get) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : server.settings.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("Name", e.getKey());
                o.addProperty("Value", e.getValue());
                list.add(o);
            }
            return list;
        }
        return null;
    }

    private List<JsonObject> users(String filter) {
        Predicate<JsonObject> match = ODataFilter.parse(filter);
        List<JsonObject> list = new ArrayList<>();
        for (StubServer.User u : server.users) {
            JsonObject o = u.dto();
            o.addProperty("UserName", u.UserName);
            if (match.test(o)) list.add(u.dto());
        }
        return list;
    }

    // ---- work items --------------------------------------------------------------------------

    /** Whether the task is assigned to the user, one of the user's groups, or delegated to the user. */
    private boolean visible(JsonObject task, StubServer.User user) {
        for (JsonElement e : task.getAsJsonArray("AssignedToCollection")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("User") && server.user(a.getAsJsonObject("User")) == user) return true;
            if (a.has("Group") && user.Groups.contains(a.getAsJsonObject("Group").get("GroupName").getAsString())) return true;
        }
        for (JsonElement e : task.getAsJsonArray("DelegatesCollection")) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("UserDetail") && server.user(d.getAsJsonObject("UserDetail")) == user) return true;
        }
        return false;
    }

    /** The task, if the user may see it; else 404, naming the user only when they actioned it. */
    JsonObject visibleTask(StubServer.User user, String serial) throws Failure {
        JsonObject task = server.tasks.get(serial);
        if (task != null && visible(task, user)) return task;
        StubServer.Completion c = server.completed.get(serial);
        if (c != null && c.userName != null && server.user(c.userName) == user) {
            throw new Failure(404, "The worklist item " + serial + " has already been actioned by " + user.DisplayName + ".");
        }
        throw new Failure(404, "The worklist item " + serial + " is not available.");
    }

    /** The task as the user sees it: absolute FormUrl, and "Allocated" when someone else took it. */
    private JsonObject view(JsonObject task, StubServer.User user) {
        JsonObject copy = task.deepCopy();
        String serial = task.get("SerialNumber").getAsString();
        if (copy.has("FormUrl")) copy.addProperty("FormUrl", server.absolute(copy.get("FormUrl").getAsString()));
        String holder = server.allocatedTo.get(serial);
        if (holder != null && !holder.equals(user.UserName) && "Open".equals(copy.get("Status").getAsString())) {
            copy.addProperty("Status", "Allocated");
        }
        return copy;
    }

    private List<JsonObject> worklist(StubServer.User user, String filter) {
        Predicate<JsonObject> match = ODataFilter.parse(filter);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : server.tasks.values()) {
            if (!visible(task, user)) continue;
            JsonObject v = view(task, user);
            if (match.test(v)) list.add(v);
        }
        return list;
    }

    /** Applies a PUT's edits in the order share, status (sleep, wake, allocate, release), redirect, action. */
    private String action(StubServer.User user, String serial, String body) throws Failure {
        // Edits go to a copy, stored only when the whole PUT is valid.
        JsonObject task = visibleTask(user, serial).deepCopy();
        JsonObject put = StubServer.GSON.fromJson(body, JsonObject.class);
        if (put == null) throw new Failure(400, "The request body is empty.");
        String holder = server.allocatedTo.get(serial);
        if (holder != null && !holder.equals(user.UserName)) {
            throw new Failure(400, "The worklist item " + serial + " is allocated to another user.");
        }
        // Share: every new user in either list is added to both.
        List<StubServer.User> added = new ArrayList<>();
        for (String list : new String[]{"AssignedToCollection", "DelegatesCollection"}) {
            if (!put.has(list) || !put.get(list).isJsonArray()) continue;
            for (JsonElement e : put.getAsJsonArray(list)) {
                JsonObject entry = e.getAsJsonObject();
                JsonObject dto = entry.has("User") ? entry.getAsJsonObject("User") : entry.has("UserDetail") ? entry.getAsJsonObject("UserDetail") : null;
                if (dto == null) continue;
                StubServer.User u = server.user(dto);
                if (u == null) throw new Failure(400, "User '" + dto + "' was not found.");
                if (!visible(task, u) && !added.contains(u)) added.add(u);
            }
        }
        for (StubServer.User u : added) {
            JsonObject assignee = new JsonObject();
            assignee.add("User", u.dto());
            task.getAsJsonArray("AssignedToCollection").add(assignee);
            JsonObject delegate = new JsonObject();
            delegate.add("UserDetail", u.dto());
            task.getAsJsonArray("DelegatesCollection").add(delegate);
        }
        String status = string(put, "Status");
        String stored = task.get("Status").getAsString();
        if ("Sleep".equals(status)) {
            task.addProperty("Status", "Sleep");
            task.addProperty("SleepUntil", string(put, "SleepUntil"));
        } else if ("Sleep".equals(stored) && status != null) {
            task.addProperty("Status", "Open");
            task.remove("SleepUntil");
            holder = user.UserName;
        } else if (flag(put, "AllocateItem") && !"Open".equals(stored)) {
            task.addProperty("Status", "Open");
            holder = user.UserName;
        } else if (flag(put, "ReleaseItem") && !"Available".equals(stored)) {
            task.addProperty("Status", "Available");
            holder = null;
        }
        JsonElement redirect = put.get("RedirectTo");
        if (redirect != null && redirect.isJsonObject()) {
            StubServer.User to = server.user(redirect.getAsJsonObject());
            if (to == null) throw new Failure(400, "User '" + redirect + "' was not found.");
            JsonObject assignee = new JsonObject();
            assignee.add("User", to.dto());
            JsonArray assignees = new JsonArray();
            assignees.add(assignee);
            task.add("AssignedToCollection", assignees);
            task.add("DelegatesCollection", new JsonArray());
            task.addProperty("Status", "Available");
            task.remove("SleepUntil");
            holder = null;
        }
        String selected = string(put, "SelectedCustomAction");
        if (selected != null && !selected.isEmpty()) {
            complete(task, selected, user);
        } else {
            server.tasks.put(serial, task);
            if (holder != null) server.allocatedTo.put(serial, holder); else server.allocatedTo.remove(serial);
        }
        return "OK";
    }

    /** Actions the task: the action must be one of its CustomActions; the task leaves every list. */
    void complete(JsonObject task, String actionName, StubServer.User user) throws Failure {
        String serial = task.get("SerialNumber").getAsString();
        boolean known = false;
        for (JsonElement e : task.getAsJsonArray("CustomActions")) known |= actionName.equals(string(e.getAsJsonObject(), "Name"));
        if (!known) throw new Failure(400, "The action '" + actionName + "' is not valid for worklist item " + serial + ".");
        server.tasks.remove(serial);
        server.allocatedTo.remove(serial);
        server.completed.put(serial, new StubServer.Completion(actionName, user.UserName));
    }

    private JsonObject comment(StubServer.User user, String serial, String body) throws Failure {
        JsonObject task = visibleTask(user, serial);
        JsonObject in = StubServer.GSON.fromJson(body, JsonObject.class);
        String message = in == null ? null : string(in, "Message");
        if (message == null || message.trim().isEmpty()) throw new Failure(400, "The comment has no message.");
        JsonObject c = new JsonObject();
        c.addProperty("Id", String.valueOf(server.nextId++));
        c.addProperty("Message", message);
        c.addProperty("CreatedBy", user.DisplayName);
        c.addProperty("CreatedDate", StubServer.now());
        task.getAsJsonArray("Comments").add(c);
        return c;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    // ---- forms and licences ------------------------------------------------------------------

    /** A form by Name or DisplayName, ignoring case; URL names have '+' for ' ' and '__' for '_'. */
    JsonObject form(String name) {
        for (JsonObject f : server.forms) {
            if (name.equalsIgnoreCase(string(f, "Name")) || name.equalsIgnoreCase(string(f, "DisplayName"))) return f;
        }
        return null;
    }

    /** The FormDTO sent to the app: absolute Url, without the page's Fields. */
    private JsonObject formDto(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.remove("Fields");
        if (o.has("Url")) o.addProperty("Url", server.absolute(string(o, "Url")));
        return o;
    }

    /** The old servers' category tree of application forms, one sub-category per path segment. */
    private JsonObject category(String name, String path) {
        JsonObject c = new JsonObject();
        c.addProperty("Id", Integer.toHexString(path.hashCode()));
        c.addProperty("Name", name);
        c.addProperty("SystemName", path);
        c.addProperty("Description", "");
        JsonArray forms = new JsonArray();
        Map<String, String> children = new LinkedHashMap<>();
        for (JsonObject f : server.forms) {
            String p = string(f, "CategoryPath");
            if (!Boolean.TRUE.equals(f.has("IsApplication") && f.get("IsApplication").getAsBoolean()) || p == null) continue;
            if (p.equalsIgnoreCase(path)) forms.add(formDto(f));
            else if (p.toLowerCase().startsWith(path.toLowerCase() + "\\")) {
                String child = p.substring(path.length() + 1).split("\\\\")[0];
                children.put(child, path + "\\" + child);
            }
        }
        JsonArray kids = new JsonArray();
        for (Map.Entry<String, String> e : children.entrySet()) kids.add(category(e.getKey(), e.getValue()));
        c.add("Forms", forms);
        c.add("Children", kids);
        return c;
    }

    /** The stand-in holds no licence: version/{key} always answers with no licence entry. */
    private JsonArray licences(String key) {
        return new JsonArray();
    }
}
