// Part of the backend stand-in (see BackendServer): plain HTML stand-ins for the sign-in site the
// app opens in its WebView: {lang}/user/login, register, password (and changepassword). A good
// sign-in redirects to {lang}/user/authenticate_user?api_hash=TOKEN with an api_hash cookie, and
// that page's body is {"api_hash":"TOKEN"}, which the app reads from the page's HTML (so no other
// page shows the text "api_hash").
package com.galvitro.eaandroid.backendstub;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AuthPages {
    private static final Pattern PATH = Pattern.compile("([A-Za-z-]+)/user/(login|register|password|changepassword|authenticate_user)");
    private final Store store;

    AuthPages(Store store) { this.store = store; }

    /** The page for an auth-site path, or null for any other path. */
    Object serve(BackendServer.Req r) {
        Matcher m = PATH.matcher(r.path);
        if (!m.matches()) return null;
        String lang = m.group(1), page = m.group(2);
        boolean post = r.method.equals("POST");
        Map<String, String> f = post ? r.form() : Map.of();
        switch (page) {
            case "authenticate_user": {
                String token = r.param("api_hash");
                return withCookie(BackendServer.Raw.html("<html><body>{\"api_hash\":\"" + esc(token) + "\"}</body></html>"), token);
            }
            case "login": {
                if (!post) return form("Sign in", "", loginFields(), lang);
                Store.User u = store.signIn(f.get("name"), f.getOrDefault("pass", ""));
                return u == null ? form("Sign in", "Wrong user name or password.", loginFields(), lang) : signedIn(lang, u);
            }
            case "register": {
                String fields = field("name", "User name", "text") + field("mail", "E-mail", "email") + field("first", "First name", "text")
                        + field("last", "Last name", "text") + field("pass", "Password", "password");
                if (!post) return form("Create an account", "", fields, lang);
                if (f.getOrDefault("name", "").isBlank() || f.getOrDefault("pass", "").isBlank())
                    return form("Create an account", "User name and password are required.", fields, lang);
                try {
                    Store.User u = store.addUser(f.get("name").trim(), f.getOrDefault("mail", ""), f.get("pass"), f.getOrDefault("first", ""), f.getOrDefault("last", ""));
                    return signedIn(lang, store.signIn(u.name, f.get("pass")));
                } catch (BackendServer.ApiError e) {
                    return form("Create an account", e.getMessage(), fields, lang);
                }
            }
            case "password": {
                if (!post) return form("Forgotten password", "", field("mail", "E-mail or user name", "text"), lang);
                Store.User u = store.byLogin(f.getOrDefault("mail", "").trim());
                if (u == null) return form("Forgotten password", "No account with this e-mail.", field("mail", "E-mail or user name", "text"), lang);
                store.ensureToken(u);
                return BackendServer.Raw.html("<html><body><p>Choose a new password:</p><p><a href=\"/" + lang
                        + "/user/changepassword?key=" + u.token + "\">Change my password</a></p></body></html>");
            }
            default: {
                Store.User u = store.byToken(r.param("key"));
                if (u == null) return form("Change password", "This link is no longer valid.", "", lang);
                if (!post) return form("Change password", "", field("pass", "New password", "password"), lang);
                if (f.getOrDefault("pass", "").isBlank()) return form("Change password", "Type a password.", field("pass", "New password", "password"), lang);
                u.passMd5 = Store.md5(f.get("pass"));
                return form("Sign in", "Password changed.", loginFields(), lang);
            }
        }
    }

    private BackendServer.Raw signedIn(String lang, Store.User u) {
        String location = store.baseUrl.get() + lang + "/user/authenticate_user?api_hash=" + u.token;
        return withCookie(new BackendServer.Raw(302, "text/html; charset=utf-8", new byte[0], Map.of("Location", location)), u.token);
    }

    private static BackendServer.Raw withCookie(BackendServer.Raw raw, String token) {
        Map<String, String> h = new java.util.HashMap<>(raw.headers());
        h.put("Set-Cookie", "api_hash=" + token + "; Path=/");
        return new BackendServer.Raw(raw.code(), raw.type(), raw.bytes(), h);
    }

    private static String loginFields() { return field("name", "User name or e-mail", "text") + field("pass", "Password", "password"); }

    private static String field(String name, String label, String type) {
        return "<p><label>" + label + "<br><input name=\"" + name + "\" type=\"" + type + "\"></label></p>";
    }

    private static BackendServer.Raw form(String title, String error, String fields, String lang) {
        String links = "<p><a href=\"/" + lang + "/user/login?mobile=android\">Sign in</a> | <a href=\"/" + lang
                + "/user/register?mobile=android\">Create an account</a> | <a href=\"/" + lang + "/user/password?mobile=android\">Forgotten password</a></p>";
        return BackendServer.Raw.html("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + (error.isEmpty() ? "" : "<p><b>" + esc(error) + "</b></p>") + (fields.isEmpty() ? "" : "<form method=\"post\">" + fields
                + "<p><button type=\"submit\">" + title + "</button></p></form>") + links + "</body></html>");
    }

    static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
