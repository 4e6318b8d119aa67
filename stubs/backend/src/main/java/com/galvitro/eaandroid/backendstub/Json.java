// Part of the backend stand-in (see BackendServer): small JSON helpers over Gson's tree model.
package com.galvitro.eaandroid.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class Json {
    private Json() { }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        return BackendServer.GSON.toJsonTree(v);
    }

    /** An object from key/value pairs. */
    static JsonObject object(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray array(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object v : items) a.add(tree(v));
        return a;
    }

    static JsonArray array(Object... items) { return array(List.of(items)); }

    static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) l.add(e.getAsJsonObject());
        return l;
    }

    static String string(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long longValue(JsonObject o, String k) { return toLong(string(o, k)); }

    static boolean bool(JsonObject o, String k) {
        String v = string(o, k);
        return v.equals("true") || v.equals("1");
    }

    static long toLong(String s) {
        try { return s == null || s.isBlank() ? 0 : (long) Double.parseDouble(s.trim()); }
        catch (NumberFormatException e) { return 0; }
    }

    static List<Long> longs(JsonArray a) {
        List<Long> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) l.add(toLong(e.getAsString()));
        return l;
    }

    /** [dd, MM, yyyy] of a unix time in seconds, the app's due_date_formatted. */
    static List<String> dayList(long seconds) {
        String d = DateTimeFormatter.ofPattern("dd/MM/yyyy").withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(seconds));
        return List.of(d.split("/"));
    }

    static JsonObject score(double score, double max) { return object("score", score, "max_score", max); }
}
