// Part of the backend stand-in (see BackendServer): the endpoints of StudyApi, HanziApi and LsfApi.
// Exercises come from content.json; scores, favourites, popovers and progress from the Store.
package com.galvitro.eaandroid.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.galvitro.eaandroid.backendstub.BackendServer.Token.OPTIONAL;
import static com.galvitro.eaandroid.backendstub.BackendServer.Token.REQUIRED;

final class StudyRoutes {
    /** The sections of each exercise kind, in the order they open. */
    private static final Map<String, List<String>> SECTIONS = Map.of(
            "vb", List.of("vocab_quickview", "video", "comprehension", "listening-lab", "advanced_comprehension", "vocab_academy", "grammar", "game_zone"),
            "sb", List.of("vocabulary", "video", "comprehension", "dialogue", "building_sentences", "transcript_focus", "advanced_comprehension", "skills_test"),
            "sl", List.of("video", "vocabulary", "comprehension", "dialogue", "building_sentences", "word_jigsaw"),
            "vsb", List.of("vocabulary", "video", "comprehension", "reperage", "dialogue", "association", "advanced_comprehension", "expression"));
    /** Score game names whose section key is spelt differently. */
    private static final Map<String, List<String>> ALIASES = Map.of(
            "quickview", List.of("vocabquickview", "vocabulary"), "test", List.of("skillstest"), "buildingmeaning", List.of("dialogue"));
    static final Map<String, String> TYPES = Map.of("vb", "video", "sb", "skill_booster", "vsb", "skill_booster", "sl", "starter_lab", "pv", "photovocab", "vv", "videovocab");
    private static final List<String> LEVELS = List.of("basic", "advanced", "full");
    private final Store store;

    StudyRoutes(Store store) { this.store = store; }

    void register(BackendServer s) {
        s.get("coaching/photoVocab", REQUIRED, r -> photoVocab(r.me(), r.longParam("nid"), r.param("level")));
        s.get("coaching/videoBooster", REQUIRED, r -> sections(r.me(), r.longParam("nid"), "vb"));
        s.get("coaching/videoBoostersSearchStrings", REQUIRED, r -> {
            Set<String> difficulty = new LinkedHashSet<>(), grammar = new LinkedHashSet<>();
            for (JsonObject e : of("vb")) {
                difficulty.add(Json.string(Json.obj(e, "info"), "full_cefr"));
                grammar.add(Json.string(Json.obj(e, "info"), "grammar_focus"));
            }
            return Json.object("id", 0, "difficulty", difficulty, "grammar", grammar);
        });
        s.get("coaching/skillBooster", REQUIRED, r -> sections(r.me(), r.longParam("nid"), "sb"));
        s.get("coaching/skillBooster/signs", REQUIRED, r -> sections(r.me(), r.longParam("nid"), "vsb"));
        s.get("coaching/starterLab", REQUIRED, r -> sections(r.me(), r.longParam("nid"), "sl"));
        s.get("coaching/getAllSkillBoosters", REQUIRED, r -> carousels(r.me(), "sb", "exercise_number"));
        s.get("coaching/getAllVideoBoosters", REQUIRED, r -> carousels(r.me(), "vb", "exercises_number"));
        s.get("coaching/getAllPhotoVocabs", REQUIRED, r -> carousels(r.me(), "pv", "exercises_number"));
        s.get("coaching/getAllVideoVocabs", REQUIRED, r -> carousels(r.me(), "vv", "exercises_number"));
        s.get("coaching/getAllStarterLabs", REQUIRED, r -> starterLabs(r.me()));
        s.get("coaching/careerTracks", REQUIRED, r -> careerTracks(r.me()));
        s.get("coaching/careerTracksJob", REQUIRED, r -> {
            JsonObject job = store.job(r.longParam("jobId"));
            if (job == null) throw new BackendServer.ApiError(404, "No job " + r.param("jobId"));
            return job(r.me(), job, "");
        });
        s.get("coaching/getAllMyChallenges", REQUIRED, r -> challenges(r.me()));
        s.get("coaching/getChallengeDetails", REQUIRED, r -> challengeDetails(r.me(), r.longParam("challengeId")));
        s.get("coaching/learnedExpressions", REQUIRED, r -> learned(r.me()));
        s.get("coaching/skillBoosterBadges", REQUIRED, r -> badges(r.me()));
        s.get("coaching/grammarRules", REQUIRED, r -> grammarRules(r.me()));
        s.post("coaching/favourites", REQUIRED, r -> {
            long nid = Json.longValue(r.bodyObject(), "nid");
            store.exercise(nid);
            Map<Long, String> fav = r.me().favourites;
            switch (Json.string(r.bodyObject(), "operationType")) {
                case "insert" -> fav.put(nid, Json.string(r.bodyObject(), "gameType"));
                case "delete" -> fav.remove(nid);
                default -> { if (fav.remove(nid) == null) fav.put(nid, Json.string(r.bodyObject(), "gameType")); }
            }
            return Json.object("status", "success");
        });
        s.get("coaching/getAllFavourites", REQUIRED, r -> {
            JsonArray out = new JsonArray();
            for (long nid : r.me().favourites.keySet()) if (store.exercises.containsKey(nid)) out.add(info(r.me(), store.exercise(nid)));
            return out;
        });
        s.get("coaching/onboarding", OPTIONAL, r -> store.contentWithMedia("onboarding"));
        s.post("coaching/photovocab", REQUIRED, r -> {
            JsonObject b = r.bodyObject();
            long nid = Json.longValue(b, "pvNid");
            store.exercise(nid);
            String step = Json.string(b, "step"), level = Json.string(b, "level");
            if (LEVELS.contains(step)) { String t = step; step = level; level = t; }
            if (!LEVELS.contains(level)) level = "basic";
            store.vocabScore(r.me().uid, nid, step, level, (int) Json.longValue(b, "score"));
            return Json.object("slNID", nid);
        });
        s.post("coaching/SkillBooster", REQUIRED, r -> Json.object("sbNid", post(r, "sbNID", "step", "game")));
        s.post("coaching/starterLab", REQUIRED, r -> Json.object("slNID", post(r, "slNID", "step", "game")));
        s.post("coaching/VideoBooster", REQUIRED, r -> Json.object("vbNid", post(r, "vbNID", "game", "step")));
        s.get("coaching/welcome", REQUIRED, r -> welcome(r.me()));
        s.get("coaching/videoVocab", REQUIRED, r -> videoVocab(r.me(), r.longParam("nid")));
        s.get("coaching/certifications", REQUIRED, r -> {
            JsonObject c = store.contentWithMedia("certification").getAsJsonObject();
            int points = store.points(r.me().uid, 0, Long.MAX_VALUE);
            Json.obj(c, "popup_data").addProperty("score", String.valueOf(points));
            return c;
        });
        s.get("coaching/createAssessmentTestDiploma", REQUIRED, r -> {
            Store.Result res = store.results.stream().filter(x -> x.uid() == r.me().uid && x.assessmentId() == r.longParam("assessmentId")).findFirst().orElse(null);
            if (res == null) return Json.object("status", "error", "url", "");
            return diploma(r.param("firstName") + " " + r.param("lastName"), "CEFR level " + res.level(), "Assessment test " + res.assessmentId(), res.date());
        });
        s.get("coaching/createCareerTracksDiploma", REQUIRED, r -> {
            JsonObject job = store.job(r.longParam("jobId"));
            boolean honored = r.longParam("honored") == 1;
            if (job == null || !store.jobDone(r.me().uid, job, honored ? 90 : 60)) return Json.object("status", "error", "url", "");
            return diploma(r.param("firstName") + " " + r.param("lastName"), Json.string(job, "diploma_title"), honored ? "With honours" : Json.string(job, "title"), store.now());
        });
        s.get("coaching/supportLinks", REQUIRED, r -> store.contentWithMedia("support"));
        s.get("coaching/popoverData", REQUIRED, r -> Json.object("displayed", r.me().popovers.contains(r.param("type")), "content", store.contentWithMedia("career_tutorial")));
        s.post("coaching/savePopoverData", REQUIRED, r -> {
            r.me().popovers.add(Json.string(r.bodyObject(), "type"));
            return UserRoutes.status("success", "Saved");
        });
        s.get("coaching/user/delete", REQUIRED, r -> {
            long uid = r.me().uid;
            store.users.remove(uid);
            store.classes.values().forEach(c -> { c.students.remove(uid); c.teachers.remove(uid); });
            return UserRoutes.status("success", "Your account has been deleted");
        });
        s.post("coaching/saveSubdomainCheckpoint", REQUIRED, r -> {
            String sub = Json.string(r.bodyObject(), "subdomain");
            if (Json.objs(Json.arr(store.content, "linguas")).stream().noneMatch(l -> Json.string(l, "abbreviation").equals(sub)))
                return UserRoutes.status("error", "Unknown lingua " + sub);
            r.me().lastSubdomain = sub;
            return UserRoutes.status("success", "Saved");
        });
        s.get("coaching/pinyinLesson", REQUIRED, r -> store.contentWithMedia("pinyin"));
        s.get("coaching/get-hanzi-lesson", REQUIRED, r -> hanziLesson(r.me(), r.param("nid")));
        s.get("coaching/get-hanzi-lesson-intro", REQUIRED, r -> store.contentWithMedia("hanzi_intro"));
        s.get("coaching/hanzi-catalog", REQUIRED, r -> hanziCatalog(r.me()));
        s.post("coaching/hanziQuartet", REQUIRED, r -> {
            String nid = Json.string(r.bodyObject(), "nid");
            if (hanziCard(nid) == null) throw new BackendServer.ApiError(404, "No hanzi lesson " + nid);
            store.score(r.me().uid, Json.toLong(nid), Json.string(r.bodyObject(), "game"), (int) Json.longValue(r.bodyObject(), "score"), store.now());
            return UserRoutes.status("success", "Saved");
        });
        s.get("coaching/get-lsf-intro", REQUIRED, r -> store.contentWithMedia("lsf_intro"));
    }

    /** Records a section score; the section is named by the first non-empty of the given keys. */
    private long post(BackendServer.Req r, String idKey, String gameKey, String otherKey) {
        JsonObject b = r.bodyObject();
        long nid = Json.longValue(b, idKey);
        store.exercise(nid);
        String game = Json.string(b, gameKey).isEmpty() ? Json.string(b, otherKey) : Json.string(b, gameKey);
        store.score(r.me().uid, nid, game.isEmpty() ? "exercise" : game, (int) Json.longValue(b, "score"), store.now());
        return nid;
    }

    private List<JsonObject> of(String kind) {
        return store.exercises.values().stream().filter(e -> Json.string(e, "kind").equals(kind)).toList();
    }

    private static String norm(String s) { return s.replaceAll("[^A-Za-z]", "").toLowerCase(); }

    /** The best score of the games posted for a section. */
    private int sectionScore(Map<String, Integer> games, String section) {
        int best = -1;
        for (Map.Entry<String, Integer> g : games.entrySet()) {
            String n = norm(g.getKey());
            if (n.equals(norm(section)) || ALIASES.getOrDefault(n, List.of()).contains(norm(section))) best = Math.max(best, g.getValue());
        }
        return best;
    }

    /** An exercise's detail with the user's section scores; each section opens once the one before was played. */
    private JsonObject sections(Store.User u, long nid, String kind) {
        JsonObject e = store.exercise(nid);
        if (!Json.string(e, "kind").equals(kind)) throw new BackendServer.ApiError(404, "No " + kind + " " + nid);
        JsonObject d = store.media(e.get("detail")).getAsJsonObject();
        Map<String, Integer> games = store.games(u.uid, nid);
        boolean open = true;
        for (String key : SECTIONS.get(kind)) {
            if (!d.has(key) || !d.get(key).isJsonObject()) continue;
            JsonObject sec = d.getAsJsonObject(key);
            int score = sectionScore(games, key);
            sec.addProperty("current_score", Math.max(0, score));
            sec.addProperty(sec.has("is_Active") ? "is_Active" : "is_active", open || score >= 0);
            open = score >= 0;
        }
        fillGames(d, Json.arr(Json.obj(d, "game_zone"), "games"));
        int total = store.total(u.uid, nid);
        d.addProperty("nid", nid);
        d.addProperty("current_score", total);
        d.addProperty("userId", u.uid);
        d.addProperty("lingua", u.lastSubdomain);
        if (kind.equals("sb")) d.addProperty("badge_earned", total * 10 >= 6 * Json.longValue(d, "max_points"));
        return d;
    }

    /** The card of an exercise for lists: its info with the user's score and favourite. */
    JsonObject info(Store.User u, JsonObject e) {
        JsonObject i = store.media(e.get("info")).getAsJsonObject();
        long nid = Json.longValue(e, "nid");
        int score = store.total(u.uid, nid), max = store.maxPoints(nid);
        i.addProperty("nid", String.valueOf(nid));
        i.addProperty("score", score);
        i.addProperty("max_score", max);
        i.addProperty("favourite", u.favourites.containsKey(nid));
        i.addProperty("completed", max > 0 && score >= max);
        i.addProperty("badge_earned", max > 0 && score * 10 >= 6 * max);
        i.addProperty("type", TYPES.get(Json.string(e, "kind")));
        i.addProperty("play_resume_text", store.played(u.uid, nid) ? "Resume" : "Play");
        i.addProperty("lingua", u.lastSubdomain);
        i.addProperty("interfaceLanguage", u.interfaceLanguage);
        i.addProperty("userID", u.uid);
        return i;
    }

    private JsonArray infos(Store.User u, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(e -> a.add(info(u, e)));
        return a;
    }

    private JsonArray carousels(Store.User u, String kind, String countKey) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Json.objs(Json.arr(store.content, "carousels"))) {
            if (!Json.string(c, "kind").equals(kind)) continue;
            List<JsonObject> items = of(kind).stream().filter(e -> Json.string(e, "carousel").equals(Json.string(c, "carousel_key"))).toList();
            JsonObject o = c.deepCopy();
            o.remove("kind");
            o.addProperty(countKey, items.size());
            o.add("exercises", infos(u, items));
            out.add(o);
        }
        return out;
    }

    private JsonObject starterLabs(Store.User u) {
        JsonObject c = Json.obj(store.content, "starter_labs_carousel").deepCopy();
        JsonArray a = new JsonArray();
        boolean open = true;
        int index = 0;
        for (JsonObject e : of("sl")) {
            JsonObject i = info(u, e);
            i.addProperty("step", String.valueOf(index + 1));
            i.addProperty("index", index++);
            i.addProperty("locked", !open);
            open = store.played(u.uid, Json.longValue(e, "nid"));
            a.add(i);
        }
        c.addProperty("exercises_number", a.size());
        c.add("exercises", a);
        return c;
    }

    private JsonObject careerTracks(Store.User u) {
        JsonObject ct = store.contentWithMedia("career_tracks").getAsJsonObject();
        for (JsonObject sector : Json.objs(Json.arr(ct, "sectors"))) {
            JsonArray jobs = new JsonArray();
            Json.objs(Json.arr(sector, "jobs")).forEach(j -> jobs.add(job(u, j, Json.string(sector, "title"))));
            sector.addProperty("jobs_number_string", jobs.size() + " jobs");
            sector.add("jobs", jobs);
        }
        return ct;
    }

    private JsonObject job(Store.User u, JsonObject job, String sector) {
        JsonObject j = store.media(job).getAsJsonObject();
        for (String k : List.of("exercises", "optional_exercises")) {
            JsonArray a = new JsonArray();
            for (long nid : Json.longs(Json.arr(job, k))) if (store.exercises.containsKey(nid)) a.add(info(u, store.exercise(nid)));
            j.add(k, a);
            j.addProperty(k + "_number", a.size());
        }
        if (!sector.isEmpty()) j.addProperty("sector_title", sector);
        j.addProperty("diploma_obtained", store.jobDone(u.uid, job, 60));
        j.addProperty("honored_diploma_obtained", store.jobDone(u.uid, job, 90));
        return j;
    }

    private JsonObject welcome(Store.User u) {
        JsonObject w = new JsonObject();
        JsonObject cfg = Json.obj(store.content, "welcome");
        w.add("career_tracks", careerTracks(u));
        w.add("starter_labs", starterLabs(u));
        List<JsonObject> vbs = of("vb"), pvs = of("pv");
        w.add("photo_vocabs_essentials", recommended(cfg, "photo_vocabs_essentials", u, pvs, true));
        w.add("video_boosters_a2", recommended(cfg, "video_boosters_a2", u, filter(vbs, "cefr", "A2"), false));
        List<JsonObject> level = u.cefr.isEmpty() ? vbs : filter(vbs, "cefr", u.cefr);
        w.add("recommended_video_booster_user_level", recommended(cfg, "recommended_video_booster_user_level", u, level.isEmpty() ? vbs : level, false));
        w.add("recommended_photo_vocabs_user_level", recommended(cfg, "recommended_photo_vocabs_user_level", u, pvs, true));
        List<JsonObject> trending = new ArrayList<>(vbs);
        trending.sort(Comparator.comparingLong(e -> -store.plays.stream().filter(p -> p.nid() == Json.longValue(e, "nid")).count()));
        w.add("current_trending_video_booster", recommended(cfg, "current_trending_video_booster", u, trending, false));
        w.add("featured_vocabulary_theme", recommended(cfg, "featured_vocabulary_theme", u, pvs.isEmpty() ? pvs : filter(pvs, "category", Json.string(Json.obj(pvs.get(0), "info"), "category")), true));
        w.add("best_of_tv_series_video_boosters", recommended(cfg, "best_of_tv_series_video_boosters", u, filter(vbs, "genre", "TV series"), false));
        w.add("best_of_movies_video_boosters", recommended(cfg, "best_of_movies_video_boosters", u, filter(vbs, "genre", "Movies"), false));
        w.add("best_of_music_video_boosters", recommended(cfg, "best_of_music_video_boosters", u, filter(vbs, "genre", "Music"), false));
        JsonObject featured = Json.obj(cfg, "featured_skill").deepCopy();
        featured.add("exercises", infos(u, of("sb")));
        w.add("featured_skill", featured);
        List<Long> recent = new ArrayList<>();
        for (int i = store.plays.size() - 1; i >= 0; i--) {
            Store.Play p = store.plays.get(i);
            if (p.uid() == u.uid && store.exercises.containsKey(p.nid()) && !recent.contains(p.nid())) recent.add(p.nid());
        }
        w.add("my_recent_activity", mixed(cfg, "my_recent_activity", "RECENT_ACTIVITY", u, recent.stream().map(store::exercise).toList()));
        JsonObject suggested = Json.obj(cfg, "coach_suggested_exercises").deepCopy();
        List<JsonObject> fresh = store.exercises.values().stream().filter(e -> !store.played(u.uid, Json.longValue(e, "nid")) && !Json.string(e, "kind").equals("vsb")).toList();
        suggested.add("carousels", Json.array(mixed(cfg, "coach_suggested_exercises", "SUGGESTED_EXERCISES", u, fresh)));
        w.add("coach_suggested_exercises", suggested);
        w.add("video_vocabs_essentials", mixed(cfg, "video_vocabs_essentials", "VV", u, of("vv")));
        w.add("all_video_vocabs", mixed(cfg, "all_video_vocabs", "VV", u, of("vv")));
        w.add("carousels_order", Json.arr(cfg, "order"));
        return w;
    }

    private static List<JsonObject> filter(List<JsonObject> items, String key, String value) {
        return items.stream().filter(e -> Json.string(Json.obj(e, "info"), key).equalsIgnoreCase(value)).toList();
    }

    private JsonObject recommended(JsonObject cfg, String key, Store.User u, List<JsonObject> items, boolean counted) {
        JsonObject o = store.media(Json.obj(cfg, key)).getAsJsonObject();
        o.add("exercises", infos(u, items));
        if (counted) o.addProperty("exercises_number", items.size());
        else o.addProperty("carouselName", key);
        return o;
    }

    private JsonObject mixed(JsonObject cfg, String key, String type, Store.User u, List<JsonObject> items) {
        JsonObject o = Json.obj(cfg, key).deepCopy();
        o.remove("carousels");
        o.addProperty("type", type);
        o.addProperty("exercises_number", items.size());
        o.add("exercises", infos(u, items));
        return o;
    }

    private JsonObject photoVocab(Store.User u, long nid, String level) {
        JsonObject e = store.exercise(nid);
        if (!Json.string(e, "kind").equals("pv")) throw new BackendServer.ApiError(404, "No photo vocab " + nid);
        Store.VocabState v = store.vocab(u.uid, nid);
        if (!LEVELS.contains(level)) level = v.level;
        JsonObject d = store.media(e.get("detail")).getAsJsonObject();
        JsonObject levels = Json.obj(d, "levels");
        d.remove("levels");
        d.add(level, pvLevel(levels, level));
        fillGames(d, Json.arr(d, "games"));
        d.addProperty("nid", nid);
        d.addProperty("level", level);
        d.addProperty("current_score", v.scores.getOrDefault(level, 0));
        boolean[] st = v.steps(level);
        d.add("active_steps", Json.object("album", st[0], "exercises", st[1], "games", st[2]));
        d.addProperty("userId", u.uid);
        d.addProperty("language", u.lastSubdomain);
        d.addProperty("interfaceLanguage", u.interfaceLanguage);
        return d;
    }

    /** Games share the exercise's one list of game expressions; each gets its game boards. */
    private static void fillGames(JsonObject d, JsonArray games) {
        for (JsonObject x : Json.objs(Json.arr(d, "game_expressions"))) if (!x.has("gameStateLettersBox")) gameBoards(x);
        for (JsonObject g : Json.objs(games)) if (!g.has("expressions")) g.add("expressions", Json.arr(d, "game_expressions"));
        d.remove("game_expressions");
    }

    /**
     * A letters box board of 7 columns for the expression's words: each word on its own row (x is the
     * column, y the row), down its own column when longer than a row (up to 10 letters); the other cells hold filler letters.
     * The example shows a [gap] for each word to find, the gaps in <em>. The letters drop board drops the words' letters.
     */
    private static void gameBoards(JsonObject x) {
        List<String> words = new ArrayList<>();
        for (String w : Json.string(x, "expr_name").toLowerCase().split("[^\\p{L}]+")) if (!w.isEmpty()) words.add(w);
        int rows = 10; // every board of a game the same size, as the game keeps its first board's rows
        char[][] board = new char[rows][7];
        for (int y = 0; y < rows; y++) for (int c = 0; c < 7; c++) board[y][c] = (char) ('a' + (c * 7 + y * 3) % 26);
        JsonArray positions = new JsonArray();
        for (int i = 0; i < words.size(); i++) {
            String w = words.get(i);
            JsonArray pos = new JsonArray();
            for (int k = 0; k < w.length(); k++) {
                int col = w.length() <= 7 ? k : i, row = w.length() <= 7 ? i : k;
                board[row][col] = w.charAt(k);
                pos.add(Json.object("x", col, "y", row));
            }
            positions.add(Json.object("word", w, "pos", pos));
        }
        JsonArray state = new JsonArray();
        for (char[] line : board) {
            JsonArray cells = new JsonArray();
            for (char ch : line) cells.add(String.valueOf(ch));
            state.add(cells);
        }
        String example = Json.string(x, "example");
        for (String w : words) {
            String gapped = example.replaceFirst("(?i)\\b" + java.util.regex.Pattern.quote(w) + "\\b", "[gap]");
            example = gapped.equals(example) ? example + " [gap]" : gapped;
        }
        int first = example.indexOf("[gap]"), last = example.lastIndexOf("[gap]") + "[gap]".length();
        x.addProperty("example", example.substring(0, first) + "<em>" + example.substring(first, last) + "</em>" + example.substring(last));
        x.add("gameStateLettersBox", state);
        // Letters drop: each word on its own line from the bottom, its letters dropped left to right.
        JsonArray drops = new JsonArray(), dropped = new JsonArray();
        for (int i = 0; i < words.size(); i++) {
            String w = words.get(i);
            JsonArray pos = new JsonArray();
            for (int k = 0; k < w.length(); k++) {
                drops.add(Json.object("letter", String.valueOf(w.charAt(k)), "col", k));
                pos.add(Json.object("x", k, "y", i));
            }
            dropped.add(Json.object("word", w, "pos", pos));
        }
        x.add("gameStateLettersDrop", Json.object("words", Json.array(words), "wordsPositions", dropped, "droppingOrder", drops,
                "firstJoker", Math.max(1, drops.size() / 2), "secondJoker", drops.size()));
        x.add("wordsPositions", positions);
        x.add("words_list", Json.array(words));
        x.addProperty("timeLimit", 120);
    }

    /**
     * A level's album and sets; each set's learn step shows the album and its spelling and listening
     * steps reuse the use-example parts. The full level is the basic and advanced levels together.
     */
    private static JsonObject pvLevel(JsonObject levels, String level) {
        if (level.equals("full") && !levels.has("full")) {
            JsonObject full = new JsonObject(), album = new JsonObject();
            JsonArray expressions = new JsonArray(), sets = new JsonArray();
            for (String l : List.of("basic", "advanced")) {
                JsonObject one = pvLevel(levels, l);
                expressions.addAll(Json.arr(Json.obj(one, "album"), "expressions"));
                sets.addAll(Json.arr(one, "sets"));
            }
            album.add("expressions", expressions);
            full.add("album", album);
            full.add("sets", sets);
            return full;
        }
        JsonObject set = levels.has(level) ? levels.getAsJsonObject(level) : Json.obj(levels, "basic");
        for (JsonObject s : Json.objs(Json.arr(set, "sets"))) {
            JsonArray parts = Json.arr(Json.obj(s, "use_example"), "parts");
            if (!Json.obj(s, "learn").has("expressions")) Json.obj(s, "learn").add("expressions", Json.arr(Json.obj(set, "album"), "expressions"));
            for (String k : List.of("spelling", "listening_pronunciation")) if (s.has(k) && !Json.obj(s, k).has("parts")) Json.obj(s, k).add("parts", parts);
        }
        return set;
    }

    private JsonObject videoVocab(Store.User u, long nid) {
        JsonObject e = store.exercise(nid);
        if (!Json.string(e, "kind").equals("vv")) throw new BackendServer.ApiError(404, "No video vocab " + nid);
        Store.VocabState v = store.vocab(u.uid, nid);
        JsonObject d = store.media(e.get("detail")).getAsJsonObject();
        JsonObject scores = new JsonObject(), steps = new JsonObject();
        for (String l : LEVELS) {
            scores.addProperty(l, v.scores.getOrDefault(l, 0));
            boolean[] st = v.steps(l);
            steps.add(l, Json.object("album", st[0], "exercises", st[1], "games", st[2]));
        }
        d.addProperty("nid", nid);
        d.addProperty("level", v.level);
        d.add("current_score", scores);
        d.add("active_steps", steps);
        d.addProperty("userId", u.uid);
        d.addProperty("language", u.lastSubdomain);
        d.addProperty("interfaceLanguage", u.interfaceLanguage);
        return d;
    }

    /** Progress towards a challenge objective, from everything the user did. */
    private int measure(Store.User u, JsonObject objective) {
        String kind = Json.string(objective, "kind");
        return switch (kind) {
            case "points" -> store.points(u.uid, 0, Long.MAX_VALUE);
            case "days" -> store.activeDays(u.uid, 0, Long.MAX_VALUE).size();
            case "exercises" -> store.practiced(u.uid, 0, Long.MAX_VALUE).size();
            default -> (int) store.practiced(u.uid, 0, Long.MAX_VALUE).stream().filter(n -> store.kind(n).equals(kind)).count();
        };
    }

    private boolean challengeDone(Store.User u, JsonObject c) {
        return Json.objs(Json.arr(c, "objectives")).stream().allMatch(o -> measure(u, o) >= Json.longValue(o, "target"));
    }

    private JsonObject challengeCard(Store.User u, JsonObject c, String status) {
        int done = (int) Json.objs(Json.arr(c, "objectives")).stream().filter(o -> measure(u, o) >= Json.longValue(o, "target")).count();
        return Json.object("order", Json.longValue(c, "order"), "Id", Json.longValue(c, "Id"), "status", status, "title", Json.string(c, "title"), "catch_line", Json.string(c, "catch_line"),
                "image", store.media(c.get("image")), "description", Json.string(c, "description"), "result", done + "/" + Json.arr(c, "objectives").size());
    }

    /** Challenges run one after the other: the first not yet met is the current one. */
    private JsonObject challenges(Store.User u) {
        JsonObject current = null;
        JsonArray past = new JsonArray();
        for (JsonObject c : Json.objs(Json.arr(Json.obj(store.content, "challenges"), "items"))) {
            if (current != null) break;
            if (challengeDone(u, c)) past.add(challengeCard(u, c, "completed"));
            else current = challengeCard(u, c, "ongoing");
        }
        return Json.object("header", store.media(Json.obj(store.content, "challenges").get("header")), "currentChallenge", current == null ? new JsonObject() : current, "pastChallenges", past);
    }

    private JsonObject challengeDetails(Store.User u, long id) {
        List<JsonObject> items = Json.objs(Json.arr(Json.obj(store.content, "challenges"), "items"));
        for (JsonObject c : items) {
            if (Json.longValue(c, "Id") != id) continue;
            JsonArray objectives = new JsonArray();
            List<JsonObject> os = Json.objs(Json.arr(c, "objectives"));
            for (JsonObject o : os) {
                long target = Json.longValue(o, "target"), score = Math.min(measure(u, o), target);
                objectives.add(Json.object("completed", score >= target ? 1 : 0, "text", Json.string(o, "text"), "max_score", target, "link_id", Json.string(o, "link"),
                        "link_text", Json.string(o, "actionText"), "score", score, "status", score >= target ? "Completed" : "Ongoing"));
            }
            return Json.object("showModal", "", "Id", id, "Number", Json.longValue(c, "order"), "startDate", u.created, "status", challengeDone(u, c) ? "completed" : "ongoing",
                    "reward", Json.string(c, "reward"), "duration", Json.string(c, "duration"), "image", store.media(c.get("image")), "catch_line", Json.string(c, "catch_line"),
                    "title", Json.string(c, "title"), "objectives_text", "Objectives", "challenge_reward_text", "Reward", "challenge_duration_text", "Duration",
                    "objectives", objectives);
        }
        throw new BackendServer.ApiError(404, "No challenge " + id);
    }

    /** Key vocabulary of every video booster and photo vocab the user has played. */
    private JsonArray learned(Store.User u) {
        JsonArray out = new JsonArray();
        for (long nid : store.practiced(u.uid, 0, Long.MAX_VALUE)) {
            JsonObject e = store.exercises.get(nid);
            if (e == null) continue;
            String kind = Json.string(e, "kind");
            JsonObject d = store.media(e.get("detail")).getAsJsonObject();
            int progress = store.progress(u.uid, nid), mem = progress < 400 ? 0 : progress < 800 ? 1 : 2;
            long lastTime = store.plays.stream().filter(p -> p.uid() == u.uid && p.nid() == nid).mapToLong(Store.Play::time).max().orElse(0);
            String day = DateTimeFormatter.ofPattern("dd/MM/yyyy").withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(lastTime));
            List<JsonObject> words = kind.equals("vb") ? Json.objs(Json.arr(Json.obj(d, "vocab_quickview"), "key_vocabulary"))
                    : kind.equals("pv") ? Json.objs(Json.arr(Json.obj(Json.obj(Json.obj(d, "levels"), "basic"), "album"), "expressions")) : List.of();
            for (JsonObject w : words) {
                String term = Json.string(w, kind.equals("vb") ? "term" : "expr_name");
                out.add(Json.object("id", out.size() + 1, "nid", nid, "memorization", mem, "memorization_level", List.of("Low", "Medium", "High").get(mem),
                        "term", term, "term_type", Json.string(w, kind.equals("vb") ? "term_type" : "type"), "definition", Json.string(w, "definition"),
                        "example_sentence", Json.string(w, "example_sentence"), "example", Json.string(w, "example"), "title", Json.string(Json.obj(e, "info"), "title"),
                        "francise", Json.string(d, "franchise"), "audio_url", Json.string(w, "audio_url"), "last_practiced", day, "type", kind,
                        "translation", Json.object("data", Json.object("multitranslate", false, "main", term, "translate", Json.string(w, "expr_name_translation").isEmpty() ? term : Json.string(w, "expr_name_translation")), "audio_url", Json.string(w, "audio_url")),
                        "term_pinyin", ""));
            }
        }
        return out;
    }

    private JsonObject badges(Store.User u) {
        JsonArray tracks = new JsonArray();
        for (JsonObject c : Json.objs(Json.arr(store.content, "carousels"))) {
            if (!Json.string(c, "kind").equals("sb")) continue;
            JsonArray sbs = new JsonArray();
            int passed = 0;
            for (JsonObject e : of("sb").stream().filter(e -> Json.string(e, "carousel").equals(Json.string(c, "carousel_key"))).toList()) {
                long nid = Json.longValue(e, "nid");
                int score = store.total(u.uid, nid), max = store.maxPoints(nid);
                JsonArray levels = new JsonArray();
                for (int[] lv : new int[][]{{3, 0}, {6, 1}, {9, 2}}) {
                    int min = max * lv[0] / 10;
                    levels.add(Json.object("url", store.baseUrl.get() + "media/badge-" + lv[1] + ".png", "enabled", score >= min, "min_score", min,
                            "badge_text", List.of("Bronze", "Silver", "Gold").get(lv[1])));
                }
                if (score * 10 >= 6 * max) passed++;
                sbs.add(Json.object("nid", String.valueOf(nid), "title", Json.string(Json.obj(e, "info"), "title"), "score", score, "badge_url", levels, "badge_url_processed", levels));
            }
            tracks.add(Json.object("track_tid", Json.string(c, "carousel_key"), "track_title", Json.string(c, "carousel_name"), "original_track_title", Json.string(c, "carousel_name"),
                    "skill_boosters", sbs, "passed", passed, "total", sbs.size(), "description", Json.string(c, "info_1")));
        }
        return Json.object("id", 0, "info", "Earn a badge by scoring 60% or more in a skill booster.", "tracks", tracks);
    }

    private JsonArray grammarRules(Store.User u) {
        JsonArray out = new JsonArray();
        Set<Long> done = store.practiced(u.uid, 0, Long.MAX_VALUE);
        for (JsonObject rule : Json.objs(store.contentWithMedia("grammar_rules").getAsJsonArray())) {
            List<Long> nids = Json.objs(Json.arr(rule, "exercises")).stream().map(x -> Json.longValue(x, "nid")).toList();
            List<Long> played = nids.stream().filter(done::contains).toList();
            rule.addProperty("count", nids.size());
            rule.addProperty("totalCount", nids.size());
            rule.addProperty("practiced_exercises", String.valueOf(played.size()));
            rule.addProperty("practiced_exercises_results", played.isEmpty() ? "0" : String.valueOf((int) played.stream().mapToInt(n -> store.progress(u.uid, n) / 10).average().orElse(0)));
            out.add(rule);
        }
        return out;
    }

    private JsonObject diploma(String name, String title, String detail, long date) {
        String id = UUID.randomUUID().toString();
        store.diplomas.put(id, new Store.Diploma(name.trim(), title, detail, date));
        return Json.object("status", "success", "url", store.baseUrl.get() + "diploma/" + id);
    }

    // ---- hanzi: lessons in catalogue order; each opens when the one before is completed (half its points)

    private List<JsonObject> hanziCards() {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject sec : Json.objs(Json.arr(Json.obj(store.content, "hanzi"), "sections"))) cards.addAll(Json.objs(Json.arr(sec, "cards")));
        return cards;
    }

    private JsonObject hanziCard(String nid) {
        return hanziCards().stream().filter(c -> Json.string(c, "nid").equals(nid)).findFirst().orElse(null);
    }

    private int hanziMax(String nid) {
        JsonObject l = Json.obj(Json.obj(Json.obj(store.content, "hanzi"), "lessons"), nid);
        return List.of("exercise1", "exercise2", "exercise3").stream().mapToInt(k -> (int) Json.longValue(Json.obj(Json.obj(l, k), "score"), "max_score")).sum();
    }

    private boolean hanziDone(Store.User u, String nid) { return store.total(u.uid, Json.toLong(nid)) * 2 >= Math.max(1, hanziMax(nid)); }

    private JsonArray hanziCatalog(Store.User u) {
        JsonArray out = new JsonArray();
        boolean open = true;
        for (JsonObject sec : Json.objs(Json.arr(Json.obj(store.content, "hanzi"), "sections"))) {
            JsonObject s = sec.deepCopy();
            for (JsonObject card : Json.objs(Json.arr(s, "cards"))) {
                String nid = Json.string(card, "nid");
                card.addProperty("locked", !open);
                card.addProperty("completed", hanziDone(u, nid));
                card.addProperty("score", store.total(u.uid, Json.toLong(nid)));
                card.addProperty("max_score", hanziMax(nid));
                open = hanziDone(u, nid);
            }
            out.add(s);
        }
        return out;
    }

    private JsonObject hanziLesson(Store.User u, String nid) {
        JsonObject lesson = Json.obj(Json.obj(Json.obj(store.content, "hanzi"), "lessons"), nid);
        if (lesson.size() == 0) throw new BackendServer.ApiError(404, "No hanzi lesson " + nid);
        JsonObject l = store.media(lesson).getAsJsonObject();
        Map<String, Integer> games = store.games(u.uid, Json.toLong(nid));
        for (String k : List.of("exercise1", "exercise2", "exercise3")) Json.obj(Json.obj(l, k), "score").addProperty("score", games.getOrDefault(k, 0));
        List<JsonObject> cards = hanziCards();
        int i = cards.indexOf(hanziCard(nid));
        Json.obj(l, "preview").addProperty("step_unlocked", i <= 0 || hanziDone(u, Json.string(cards.get(i - 1), "nid")));
        JsonObject screen = Json.obj(l, "score_screen");
        JsonObject next = i >= 0 && i + 1 < cards.size() ? cards.get(i + 1) : null;
        screen.addProperty("next_quartet_nid", next == null ? "" : Json.string(next, "nid"));
        screen.addProperty("next_quartet_path", next == null ? "" : "coaching/get-hanzi-lesson?nid=" + Json.string(next, "nid"));
        screen.add("score", Json.object("score", store.total(u.uid, Json.toLong(nid)), "max_score", hanziMax(nid)));
        return l;
    }
}
