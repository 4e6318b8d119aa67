// Part of the backend stand-in (see BackendServer): the endpoints of UserApi and LanguageApi.
package com.galvitro.eaandroid.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

import static com.galvitro.eaandroid.backendstub.BackendServer.Token.NONE;
import static com.galvitro.eaandroid.backendstub.BackendServer.Token.OPTIONAL;
import static com.galvitro.eaandroid.backendstub.BackendServer.Token.REQUIRED;

final class UserRoutes {
    private static final List<String> PROFILE_KEYS = List.of("age", "birthdate", "gender", "main_industry", "mother_tongue", "occupational_category", "professional_profile", "postal_code");
    private final Store store;

    UserRoutes(Store store) { this.store = store; }

    void register(BackendServer s) {
        s.post("api/authenticate", NONE, r -> {
            Store.User u = store.signIn(Json.string(r.bodyObject(), "username"), Json.string(r.bodyObject(), "password"));
            if (u == null) throw new BackendServer.ApiError(401, "Bad credentials");
            return Json.object("id_token", u.token);
        });
        s.post("api/account/register", NONE, r -> {
            JsonObject b = r.bodyObject();
            if (Json.string(b, "username").isBlank() || Json.string(b, "password").isBlank()) throw new BackendServer.ApiError(400, "User name and password are required");
            store.addUser(Json.string(b, "username"), Json.string(b, "email"), Json.string(b, "password"), Json.string(b, "firstName"), Json.string(b, "lastName"));
            return null;
        });
        s.post("coaching/changePassword", REQUIRED, r -> {
            String hash = Json.string(r.bodyObject(), "password").toLowerCase();
            if (!hash.matches("[0-9a-f]{32}")) return status("error", "The password must come as an MD5 hash");
            r.me().passMd5 = hash;
            return status("success", "Your password has been changed");
        });
        s.post("coaching/user/edit", REQUIRED, r -> edit(r.me(), r.bodyObject()));
        s.get("coaching/user/accountOptions", REQUIRED, r -> store.contentWithMedia("profile_options"));
        s.post("user/logout", REQUIRED, r -> {
            r.me().token = null;
            return status("success", "Signed out");
        });
        s.get("coaching/userDetails", REQUIRED, r -> user(r.me()));

        s.get("coaching/interfaceLanguages", NONE, r -> store.contentWithMedia("interface_languages"));
        s.get("coaching/translationLanguages", NONE, r -> store.contentWithMedia("translation_languages"));
        s.get("coaching/linguas", REQUIRED, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : Json.objs(store.contentWithMedia("linguas").getAsJsonArray())) {
                String abbr = Json.string(l, "abbreviation");
                l.addProperty("isOngoing", r.me().linguaProfiles.containsKey(abbr) || abbr.equals(r.me().lastSubdomain));
                out.add(l);
            }
            return out;
        });
        s.post("coaching/saveLinguaProfile", REQUIRED, r -> {
            String lingua = Json.string(r.bodyObject(), "profileLingua");
            if (lingua.isEmpty()) lingua = r.param("lingua");
            if (lingua(lingua) == null) return Json.object("message", "", "error", "Unknown lingua " + lingua);
            JsonObject p = r.me().linguaProfiles.computeIfAbsent(lingua, k -> new JsonObject());
            for (String k : List.of("estimate_level", "pro_category", "motivation_category")) if (r.bodyObject().has(k)) p.add(k, r.bodyObject().get(k));
            return Json.object("message", "Your profile has been saved", "error", "");
        });
        s.get("getLanguageTranslations", OPTIONAL, r -> strings(r.user != null ? r.user.interfaceLanguage : r.param("interfaceLanguage")));
        s.get("coaching/getLinguaProfileSetup", REQUIRED, r -> {
            JsonObject setup = store.contentWithMedia("lingua_profile_setup").getAsJsonObject();
            String lingua = r.param("lingua").isEmpty() ? r.me().lastSubdomain : r.param("lingua");
            JsonObject p = r.me().linguaProfiles.getOrDefault(lingua, new JsonObject());
            Json.obj(setup, "motivation_category").add("selected", p.has("motivation_category") ? p.get("motivation_category") : new JsonArray());
            Json.obj(setup, "pro_category").add("selected", p.has("pro_category") ? p.get("pro_category") : new JsonArray());
            return setup;
        });
        s.get("coaching/translate", REQUIRED, r -> translate(r.param("tl"), r.param("w")));
    }

    static JsonObject status(String status, String message) { return Json.object("status", status, "message", message); }

    private JsonObject edit(Store.User u, JsonObject b) {
        if (!b.has("accountProperty")) {
            for (String k : PROFILE_KEYS) if (b.has(k) && !b.get(k).isJsonNull()) u.profile.put(k, Json.string(b, k));
            return status("success", "Your profile has been updated");
        }
        switch (Json.string(b, "accountProperty")) {
            case "USERNAME" -> {
                String name = Json.string(b, "username").trim();
                Store.User other = store.byLogin(name);
                if (name.isEmpty() || other != null && other != u) return status("error", "This user name is already taken");
                u.name = name;
            }
            case "EMAIL" -> {
                String mail = Json.string(b, "email").trim();
                Store.User other = store.byLogin(mail);
                if (!mail.contains("@") || other != null && other != u) return status("error", "This e-mail cannot be used");
                u.mail = mail;
            }
            case "FIRST_NAME" -> u.first = Json.string(b, "first_name");
            case "LAST_NAME" -> u.last = Json.string(b, "last_name");
            default -> { return status("error", "This property cannot be changed here"); }
        }
        return status("success", "Your account has been updated");
    }

    /** The display value of a profile option key, from the account options. */
    private String label(String field, String key) {
        for (JsonObject kv : Json.objs(Json.arr(Json.obj(store.content, "profile_options"), field)))
            if (Json.string(kv, "key").equals(key)) return Json.string(kv, "value");
        return "";
    }

    private JsonObject lingua(String abbr) {
        for (JsonObject l : Json.objs(Json.arr(store.content, "linguas"))) if (Json.string(l, "abbreviation").equals(abbr)) return l;
        return null;
    }

    JsonObject user(Store.User u) {
        long now = store.now();
        JsonArray linguas = new JsonArray(), access = new JsonArray();
        for (String abbr : u.linguaProfiles.keySet()) {
            JsonObject l = lingua(abbr);
            if (l != null) linguas.add(Json.object("abbreviation", abbr, "name", Json.string(l, "name"), "native_name", Json.string(l, "native_name"), "flag_url", store.media(l.get("flag_url"))));
        }
        for (JsonObject l : Json.objs(Json.arr(store.content, "linguas"))) access.add(Json.string(l, "abbreviation"));
        Store.SchoolClass c = u.teacher() ? null : store.classOf(u.uid);
        List<Store.Result> mine = store.results.stream().filter(x -> x.uid() == u.uid).toList();
        boolean testOpen = !u.teacher() && TeachingRoutes.openAssessment(store, u) != null;
        String p = u.profile.getOrDefault("professional_profile", "");
        return Json.object("uid", u.uid, "type", "user", "language", u.interfaceLanguage, "nid", 0, "status", 1,
                "created", String.valueOf(u.created), "changed", String.valueOf(now), "comment", 0, "promote", 0, "moderate", 0,
                "sticky", 0, "tnId", 0, "translate", 0, "vid", 0, "revision_uid", u.uid, "title", u.name, "body", "", "teaser", "",
                "log", "", "revision_timestamp", String.valueOf(now), "format", 0, "name", u.name,
                "picture", store.baseUrl.get() + "media/avatar-" + u.uid + ".png", "data", "", "path", "user/" + u.uid,
                "birthdate", u.profile.getOrDefault("birthdate", ""), "field_ssocas_id", "",
                "professional_profile", label("professional_profile", p), "professional_profile_tid", p, "linguas_profile", linguas,
                "globalexam_level", u.cefr, "globalexam_test_url", store.baseUrl.get() + "assessment/test?api_hash=" + u.token,
                "globalexam_test_available", testOpen, "globalexam_cefr_level", u.cefr,
                "globalexam_status_message", testOpen ? "Your teacher has scheduled a test" : "",
                "full_cefr_level", u.cefr.isEmpty() ? "" : "CEFR " + u.cefr, "cefr_description", cefrDescription(u.cefr),
                "last_assess_id", mine.isEmpty() ? "" : String.valueOf(mine.get(mine.size() - 1).assessmentId()),
                "popup_image", store.baseUrl.get() + "media/popup.png", "popup_lingua_image", store.baseUrl.get() + "media/popup-lingua.png",
                "last_subdomain", u.lastSubdomain, "username", u.name, "mail", u.mail,
                "postal_code", u.profile.getOrDefault("postal_code", ""),
                "mother_tongue", label("mother_tongue", u.profile.getOrDefault("mother_tongue", "")),
                "gender", label("gender", u.profile.getOrDefault("gender", "")),
                "category_of_age", label("age", u.profile.getOrDefault("age", "")),
                "occupational_category", label("occupational_category", u.profile.getOrDefault("occupational_category", "")),
                "main_industry", label("main_industry", u.profile.getOrDefault("main_industry", "")),
                "is_tester", false, "roles", Json.array("authenticated user", u.role),
                "field_fname", Json.array(Json.object("key", "value", "value", u.first)), "field_lname", Json.array(Json.object("key", "value", "value", u.last)),
                "restricted_content", new JsonArray(), "linguas_access", access,
                "dashboard_activity", TeachingRoutes.dashboard(store, u.uid, now).toString(), "user_manual_access", true,
                "organization_logo", store.baseUrl.get() + "media/organization.png", "organization_name", store.orgName,
                "class", Json.object("class_id", c == null ? "" : String.valueOf(c.id), "class_name", c == null ? "" : c.name));
    }

    private String cefrDescription(String cefr) {
        for (JsonObject l : Json.objs(Json.arr(store.content, "cefr_levels"))) if (Json.string(l, "header").equals(cefr)) return Json.string(l, "description");
        return "";
    }

    /** English strings with the language's own strings over them; a key without text reads as its words. */
    private JsonObject strings(String lang) {
        JsonObject out = store.contentWithMedia("strings").getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : out.entrySet()) {
            if (!e.getValue().getAsString().isEmpty()) continue;
            String words = e.getKey().replaceAll("([a-z])([A-Z])", "$1 $2").replace('_', ' ').trim().toLowerCase();
            e.setValue(new JsonPrimitive(words.isEmpty() ? "" : Character.toUpperCase(words.charAt(0)) + words.substring(1)));
        }
        String base = lang.contains("-") ? lang.substring(0, lang.indexOf('-')) : lang;
        for (Map.Entry<String, JsonElement> e : Json.obj(Json.obj(store.content, "strings_by_language"), base).entrySet()) out.add(e.getKey(), e.getValue());
        return out;
    }

    private JsonObject translate(String tl, String word) {
        String target = tl.contains("-") ? tl.substring(0, tl.indexOf('-')) : tl;
        JsonObject entry = Json.obj(Json.obj(store.content, "dictionary"), word.trim().toLowerCase());
        String audio = store.baseUrl.get() + "media/word-" + Math.abs(word.hashCode()) + ".mp3";
        if (!entry.has(target))
            return Json.object("data", Json.object("multitranslate", false, "main", word, "translate", word), "audio_url", audio);
        return Json.object("data", Json.object("multitranslate", true, "main", word, "translate", Json.object(Json.string(entry, "pos"), entry.get(target))), "audio_url", audio);
    }
}
