// Part of the stand-in workflow server (see StubServer): the OAuth authority on this machine, named
// by the server's 401 "Bearer authorization_uri=..." challenge. .../oauth2/authorize signs a seeded
// user in and redirects with a code; .../oauth2/token trades a code, refresh token or password for an
// opaque Bearer token that the web API then accepts.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class OAuthHandler {
    private final StubServer server;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();

    OAuthHandler(StubServer server) { this.server = server; }

    void handle(HttpExchange ex, boolean token) throws IOException {
        Map<String, String> params = StubServer.params(ex.getRequestURI().getRawQuery());
        if (ex.getRequestMethod().equals("POST")) params.putAll(StubServer.params(StubServer.body(ex)));
        if (token) token(ex, params); else authorize(ex, params);
    }

    /** Signs in with Basic credentials or the posted user name and password; else shows a sign-in form. */
    private void authorize(HttpExchange ex, Map<String, String> params) throws IOException {
        String redirect = params.get("redirect_uri");
        if (redirect == null || redirect.isEmpty()) {
            error(ex, "invalid_request", "redirect_uri is missing.");
            return;
        }
        StubServer.User user = server.authenticate(ex);
        if (user == null) user = password(params);
        if (user == null) {
            StringBuilder page = new StringBuilder("<!DOCTYPE html><html><body><form method=\"post\">");
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey().equals("username") || e.getKey().equals("password")) continue;
                page.append("<input type=\"hidden\" name=\"").append(FormPages.escape(e.getKey())).append("\" value=\"").append(FormPages.escape(e.getValue())).append("\">");
            }
            page.append(params.containsKey("password") ? "<p>The user name or password is incorrect.</p>" : "")
                    .append("<input name=\"username\"><input name=\"password\" type=\"password\"><button type=\"submit\">Sign in</button></form></body></html>");
            StubServer.send(ex, 200, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = server.newSecret();
        synchronized (server) { codes.put(code, user.UserName); }
        server.startSession(ex, user);
        String state = params.get("state");
        StubServer.redirect(ex, redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (state != null ? "&state=" + URLEncoder.encode(state, "UTF-8") : ""));
    }

    private void token(HttpExchange ex, Map<String, String> params) throws IOException {
        String grant = params.getOrDefault("grant_type", "");
        StubServer.User user;
        synchronized (server) {
            switch (grant) {
                case "authorization_code": user = server.user(codes.remove(params.getOrDefault("code", ""))); break;
                case "refresh_token": user = server.user(refreshTokens.get(params.getOrDefault("refresh_token", ""))); break;
                case "password": user = password(params); break;
                default:
                    error(ex, "unsupported_grant_type", "The grant type '" + grant + "' is not supported.");
                    return;
            }
            if (user == null || server.rejected.contains(user.UserName.toLowerCase())) {
                error(ex, "invalid_grant", "The grant is invalid or has expired.");
                return;
            }
        }
        String refresh = server.newSecret();
        synchronized (server) { refreshTokens.put(refresh, user.UserName); }
        long expiresOn = System.currentTimeMillis() / 1000 + 3600;
        JsonObject claims = new JsonObject();
        claims.addProperty("upn", user.Email);
        claims.addProperty("unique_name", user.Email);
        claims.addProperty("name", user.DisplayName);
        claims.addProperty("oid", user.UserName);
        claims.addProperty("tid", "stub");
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject o = new JsonObject();
        o.addProperty("token_type", "Bearer");
        o.addProperty("access_token", server.issueToken(user.UserName));
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires_in", "3600");
        o.addProperty("expires_on", String.valueOf(expiresOn));
        o.addProperty("resource", params.getOrDefault("resource", ""));
        // The id_token is built with alg "none" and an empty third part, so it is an unsigned JWT,
        // whereas an OpenID Connect authority signs the id_tokens it issues.
        o.addProperty("id_token", b64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(StubServer.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".");
        StubServer.json(ex, 200, o);
    }

    private StubServer.User password(Map<String, String> params) {
        StubServer.User u = server.user(params.get("username"), false);
        return u != null && u.Password.equals(params.get("password")) ? u : null;
    }

    private static void error(HttpExchange ex, String error, String description) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        StubServer.json(ex, 400, o);
    }
}
