// Part of the backend stand-in (see BackendServer): the in-memory state every answer is computed
// from, the seeded users and classes, and the shipped content (resources/content.json).
package com.galvitro.eaandroid.backendstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Seeded accounts (passwords as typed on the sign-in page; api_hash tokens for direct calls):
 * <pre>
 *   teacher  / teacher123  token teacher-token   (uid 1, Tina Teacher, classes 501 and 503)
 *   teacher2 / teacher234  token teacher2-token  (uid 2, Tom Tutor, classes 502 and 503)
 *   student  / student123  token student-token   (uid 11, Sam Student, class 501)
 *   student2 / student234  token student2-token  (uid 12, Sara Second, class 501)
 *   student3 / student345  token student3-token  (uid 13, Stan Third, class 502)
 *   autonomous / autonomous123  token autonomous-token  (uid 21, Alex Alone, autonomous learner: no class)
 *   alsatian / alsatian123  token alsatian-token  (uid 22, Lena Lingua, autonomous learner of Alsatian, lingua gsw: no class)
 * </pre>
 * The e-mail (name@example.com) also signs in. Class 503 is the school's administrative class.
 */
final class Store {
    static final long DAY = 86400;

    static final class User {
        long uid;
        String name, mail, passMd5, token, first, last, role;
        String lastSubdomain = "en", interfaceLanguage = "en", cefr = "";
        long created;
        final Map<String, String> profile = new LinkedHashMap<>();
        final Set<String> popovers = new LinkedHashSet<>();
        final Map<String, JsonObject> linguaProfiles = new LinkedHashMap<>();
        final Map<Long, String> favourites = new LinkedHashMap<>();
        boolean teacher() { return role.equals("teacher"); }
        String fullName() { return (first + " " + last).trim(); }
    }

    static final class SchoolClass {
        long id, creator;
        String name;
        boolean administrative;
        final Set<Long> teachers = new LinkedHashSet<>(), students = new LinkedHashSet<>();
    }

    /** An assignment or a mission ("lt" learning track, "sb" skill booster) set for one class. */
    static final class Task {
        long id, classId, due, contentId, creator, created;
        String kind;
        boolean published;
        final List<Long> items = new ArrayList<>();
        String nodeType() {
            return switch (kind) { case "lt" -> "learning_track_mission"; case "sb" -> "skill_booster_mission"; default -> "assignment"; };
        }
    }

    static final class Assessment { long id, classId, due, creator; }

    /** A CEFR level a student reached in an assessment test. */
    record Result(long uid, long assessmentId, String level, long date) { }

    /** One posted score; delta is what it added to the exercise's best. */
    record Play(long uid, long nid, String game, int score, int delta, long time) { }

    record TimeSpent(long uid, long time, long seconds) { }

    record Reassigned(long teacherUid, long newTeacherUid, long studentUid, long classId) { }

    record Diploma(String name, String title, String detail, long date) { }

    /** Album/exercises/games progress of a photo or video vocab, per level basic/advanced/full. */
    static final class VocabState {
        String level = "basic";
        final Map<String, boolean[]> steps = new HashMap<>();
        final Map<String, Integer> scores = new HashMap<>();
        boolean[] steps(String level) { return steps.computeIfAbsent(level, k -> new boolean[]{k.equals("basic"), false, false}); }
    }

    final Supplier<String> baseUrl;
    final JsonObject content;
    final Map<Long, JsonObject> exercises = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, SchoolClass> classes = new LinkedHashMap<>();
    final Map<Long, Task> tasks = new LinkedHashMap<>();
    final Map<Long, Assessment> assessments = new LinkedHashMap<>();
    final List<Result> results = new ArrayList<>();
    final List<Play> plays = new ArrayList<>();
    final List<TimeSpent> times = new ArrayList<>();
    final List<Reassigned> reassigned = new ArrayList<>();
    final Map<String, Diploma> diplomas = new LinkedHashMap<>();
    final Map<String, Map<String, Integer>> best = new HashMap<>();
    final Map<String, VocabState> vocab = new HashMap<>();
    final String orgName;
    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    Store(Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
        content = loadContent();
        for (JsonObject e : Json.objs(Json.arr(content, "exercises"))) exercises.put(Json.longValue(e, "nid"), e);
        orgName = Json.string(content, "organization_name");
        seed();
    }

    private JsonObject loadContent() {
        try (InputStream in = Store.class.getResourceAsStream("/content.json")) {
            return JsonParser.parseString(new String(Objects.requireNonNull(in).readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("content.json missing", e);
        }
    }

    /** Content with each "{media}" replaced by this server's media address. */
    JsonElement contentWithMedia(String key) { return media(content.get(key)); }

    JsonElement media(JsonElement e) {
        if (e == null) return new JsonObject();
        return JsonParser.parseString(e.toString().replace("{media}", baseUrl.get() + "media/"));
    }

    long now() { return System.currentTimeMillis() / 1000; }

    long newId() { return ++nextId; }

    private void seed() {
        long t = now();
        user(1, "teacher", "teacher123", "Tina", "Teacher", "teacher", t - 400 * DAY);
        user(2, "teacher2", "teacher234", "Tom", "Tutor", "teacher", t - 300 * DAY);
        user(11, "student", "student123", "Sam", "Student", "student", t - 200 * DAY).cefr = "A2";
        user(12, "student2", "student234", "Sara", "Second", "student", t - 100 * DAY);
        user(13, "student3", "student345", "Stan", "Third", "student", t - 50 * DAY);
        user(21, "autonomous", "autonomous123", "Alex", "Alone", "autonomous", t - 40 * DAY);
        user(22, "alsatian", "alsatian123", "Lena", "Lingua", "autonomous", t - 30 * DAY).lastSubdomain = "gsw";
        for (User u : users.values()) {
            u.profile.put("postal_code", "75001");
            u.linguaProfiles.put(u.lastSubdomain, Json.object("estimate_level", "A2"));
            u.popovers.add("career-tracks"); // seeded users have seen the career tutorial; new sign-ups have not
        }
        schoolClass(501, "Class A", 1, false, List.of(1L), List.of(11L, 12L));
        schoolClass(502, "Class B", 2, false, List.of(2L), List.of(13L));
        schoolClass(503, "Administrative class", 2, true, List.of(1L, 2L), List.of(11L, 12L, 13L));
        Task a = task(601, "assignment", 501, t + 7 * DAY, 0, 1, true);
        a.items.addAll(List.of(101L, 301L));
        task(611, "lt", 501, t + 10 * DAY, 711, 1, true);
        task(621, "sb", 501, t + 10 * DAY, 201, 1, true);
        Assessment as = new Assessment();
        as.id = 651; as.classId = 501; as.due = t + 14 * DAY; as.creator = 1;
        assessments.put(as.id, as);
        results.add(new Result(11, 650, "A2", t - 30 * DAY));
        score(11, 101, "video", 10, t - 2 * DAY);
        score(11, 101, "comprehension", 30, t - 2 * DAY);
        score(11, 301, "album", 50, t - DAY);
        times.add(new TimeSpent(11, t - 2 * DAY, 900));
        times.add(new TimeSpent(11, t - DAY, 600));
    }

    private User user(long uid, String name, String password, String first, String last, String role, long created) {
        User u = new User();
        u.uid = uid; u.name = name; u.mail = name + "@example.com"; u.passMd5 = md5(password);
        u.token = name + "-token"; u.first = first; u.last = last; u.role = role; u.created = created;
        users.put(uid, u);
        return u;
    }

    private void schoolClass(long id, String name, long creator, boolean admin, List<Long> teachers, List<Long> students) {
        SchoolClass c = new SchoolClass();
        c.id = id; c.name = name; c.creator = creator; c.administrative = admin;
        c.teachers.addAll(teachers); c.students.addAll(students);
        classes.put(id, c);
    }

    Task task(long id, String kind, long classId, long due, long contentId, long creator, boolean published) {
        Task k = new Task();
        k.id = id; k.kind = kind; k.classId = classId; k.due = due; k.contentId = contentId;
        k.creator = creator; k.published = published; k.created = now();
        if (contentId > 0) k.items.add(contentId);
        tasks.put(id, k);
        return k;
    }

    User addUser(String name, String mail, String password, String first, String last) {
        if (byLogin(name) != null || byLogin(mail) != null) throw new BackendServer.ApiError(400, "This user name or e-mail is already taken");
        User u = user(newId(), name, password, first, last, "student", now());
        if (!mail.isBlank()) u.mail = mail;
        return u;
    }

    // ---- look-ups

    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        return users.values().stream().filter(u -> token.equals(u.token)).findFirst().orElse(null);
    }

    User byLogin(String login) {
        return users.values().stream().filter(u -> u.name.equalsIgnoreCase(login) || u.mail.equalsIgnoreCase(login)).findFirst().orElse(null);
    }

    /** The user whose name or e-mail and password match, with a fresh token if it had none. */
    User signIn(String login, String password) {
        User u = byLogin(login == null ? "" : login.trim());
        return u == null || !u.passMd5.equals(md5(password)) ? null : ensureToken(u);
    }

    User ensureToken(User u) {
        if (u.token == null) u.token = new BigInteger(130, random).toString(32);
        return u;
    }

    /** Keeps what the interceptor's default parameters say about the caller's session. */
    void seen(User u, BackendServer.Req r) {
        if (!r.param("interfaceLanguage").isEmpty()) u.interfaceLanguage = r.param("interfaceLanguage");
    }

    List<SchoolClass> classesOf(User u) {
        return classes.values().stream().filter(c -> (u.teacher() ? c.teachers : c.students).contains(u.uid)).collect(Collectors.toList());
    }

    /** The student's own (non-administrative) class, else any class. */
    SchoolClass classOf(long studentUid) {
        SchoolClass any = null;
        for (SchoolClass c : classes.values()) {
            if (!c.students.contains(studentUid)) continue;
            if (!c.administrative) return c;
            any = c;
        }
        return any;
    }

    List<User> students(SchoolClass c) { return c.students.stream().map(users::get).filter(Objects::nonNull).collect(Collectors.toList()); }

    JsonObject exercise(long nid) {
        JsonObject e = exercises.get(nid);
        if (e == null) throw new BackendServer.ApiError(404, "No exercise " + nid);
        return e;
    }

    String kind(long nid) { return exercises.containsKey(nid) ? Json.string(exercises.get(nid), "kind") : ""; }

    int maxPoints(long nid) { return exercises.containsKey(nid) ? (int) Json.longValue(Json.obj(exercises.get(nid), "detail"), "max_points") : 0; }

    // ---- scores

    Map<String, Integer> games(long uid, long nid) { return best.getOrDefault(uid + "/" + nid, Map.of()); }

    /** Records a posted score; the exercise keeps the best score of each game (section). */
    int score(long uid, long nid, String game, int score, long time) {
        Map<String, Integer> g = best.computeIfAbsent(uid + "/" + nid, k -> new HashMap<>());
        int before = total(uid, nid);
        g.merge(game, Math.max(0, score), Math::max);
        int delta = total(uid, nid) - before;
        plays.add(new Play(uid, nid, game, score, delta, time));
        return delta;
    }

    /** Sum of the best game scores, at most the exercise's max_points. */
    int total(long uid, long nid) {
        int sum = games(uid, nid).values().stream().mapToInt(Integer::intValue).sum();
        int max = maxPoints(nid);
        return max > 0 ? Math.min(sum, max) : sum;
    }

    boolean played(long uid, long nid) { return !games(uid, nid).isEmpty(); }

    /** 0..1000 progress of an exercise or a career-track job. */
    int progress(long uid, long nid) {
        JsonObject job = job(nid);
        if (job != null) {
            List<Long> ids = Json.longs(Json.arr(job, "exercises"));
            return ids.isEmpty() ? 0 : (int) ids.stream().mapToInt(id -> progress(uid, id)).average().orElse(0);
        }
        int max = maxPoints(nid);
        return max == 0 ? 0 : 1000 * total(uid, nid) / max;
    }

    VocabState vocab(long uid, long nid) { return vocab.computeIfAbsent(uid + "/" + nid, k -> new VocabState()); }

    /**
     * A photo/video vocab score: finishing the album or the exercises of a level opens the next step,
     * finishing its games stores the level's score and opens the next level.
     */
    void vocabScore(long uid, long nid, String step, String level, int score) {
        VocabState v = vocab(uid, nid);
        boolean[] s = v.steps(level);
        switch (step) {
            case "album" -> { s[0] = true; s[1] = true; }
            case "exercises" -> { s[1] = true; s[2] = true; }
            case "games" -> {
                v.scores.merge(level, score, Math::max);
                String next = level.equals("basic") ? "advanced" : "full";
                if (!level.equals("full")) { v.level = next; v.steps(next)[0] = true; }
                if (level.equals("advanced")) v.scores.merge("full", v.scores.getOrDefault("basic", 0) + v.scores.get("advanced"), Math::max);
            }
            default -> { }
        }
        score(uid, nid, step + ":" + level, score, now());
    }

    JsonObject job(long nid) {
        for (JsonObject sector : Json.objs(Json.arr(Json.obj(content, "career_tracks"), "sectors")))
            for (JsonObject job : Json.objs(Json.arr(sector, "jobs"))) if (Json.longValue(job, "nid") == nid) return job;
        return null;
    }

    String sector(long jobNid) {
        for (JsonObject sector : Json.objs(Json.arr(Json.obj(content, "career_tracks"), "sectors")))
            for (JsonObject job : Json.objs(Json.arr(sector, "jobs"))) if (Json.longValue(job, "nid") == jobNid) return Json.string(sector, "title");
        return "";
    }

    boolean jobDone(long uid, JsonObject job, int percent) {
        List<Long> ids = Json.longs(Json.arr(job, "exercises"));
        return !ids.isEmpty() && ids.stream().allMatch(id -> progress(uid, id) >= percent * 10);
    }

    // ---- activity

    int points(long uid, long from, long to) {
        return plays.stream().filter(p -> p.uid() == uid && p.time() >= from && p.time() < to).mapToInt(Play::delta).sum();
    }

    long seconds(long uid, long from, long to) {
        return times.stream().filter(s -> s.uid() == uid && s.time() >= from && s.time() < to).mapToLong(TimeSpent::seconds).sum();
    }

    /** Distinct exercise nids the user scored in the period. */
    Set<Long> practiced(long uid, long from, long to) {
        return plays.stream().filter(p -> p.uid() == uid && p.time() >= from && p.time() < to).map(Play::nid).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    Set<Long> activeDays(long uid, long from, long to) {
        Set<Long> days = new LinkedHashSet<>();
        plays.stream().filter(p -> p.uid() == uid && p.time() >= from && p.time() < to).forEach(p -> days.add(p.time() / DAY));
        times.stream().filter(s -> s.uid() == uid && s.time() >= from && s.time() < to).forEach(s -> days.add(s.time() / DAY));
        return days;
    }

    /** Key expressions of the exercises practiced in the period. */
    int expressions(long uid, long from, long to) {
        return practiced(uid, from, to).stream().mapToInt(nid -> Json.arr(Json.obj(exercises.getOrDefault(nid, new JsonObject()), "info"), "key_expressions").size()).sum();
    }

    /** Grammar rules with at least one exercise practiced in the period. */
    int grammarRules(long uid, long from, long to) {
        Set<Long> done = practiced(uid, from, to);
        int n = 0;
        for (JsonObject rule : Json.objs(Json.arr(content, "grammar_rules")))
            if (Json.objs(Json.arr(rule, "exercises")).stream().anyMatch(e -> done.contains(Json.longValue(e, "nid")))) n++;
        return n;
    }

    /** Average 0..100 result of a user's played exercises of one kind (all kinds when kind is null). */
    double average(long uid, String kind) {
        return plays.stream().filter(p -> p.uid() == uid).map(Play::nid).distinct()
                .filter(nid -> kind == null || kind.equals(kind(nid)))
                .mapToInt(nid -> progress(uid, nid) / 10).average().orElse(0);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
