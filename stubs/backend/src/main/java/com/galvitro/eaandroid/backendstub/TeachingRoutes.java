// Part of the backend stand-in (see BackendServer): the endpoints of SchoolApi, AssignmentApi,
// MissionsApi, AssessmentApi and ResultsAndActivityApi, plus the assessment-test page that the
// user's globalexam_test_url opens. Everything is computed from the Store's classes, tasks and scores.
package com.galvitro.eaandroid.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static com.galvitro.eaandroid.backendstub.BackendServer.Token.REQUIRED;
import static com.galvitro.eaandroid.backendstub.Store.DAY;

final class TeachingRoutes {
    private static final List<String> CEFR = List.of("A1", "A2", "B1", "B2", "C1", "C2");
    private static final Map<String, Long> PERIODS = new LinkedHashMap<>();
    static {
        PERIODS.put("7days", 7L); PERIODS.put("30days", 30L); PERIODS.put("6months", 182L);
        PERIODS.put("1year", 365L); PERIODS.put("2years", 730L); PERIODS.put("max", 3650L);
    }
    private final Store store;

    TeachingRoutes(Store store) { this.store = store; }

    void register(BackendServer s) {
        // ---- SchoolApi
        s.get("coaching/my-classes/list", REQUIRED, r -> myClasses(r.me()));
        s.post("coaching/my-classes/create", REQUIRED, r -> {
            String name = Json.string(r.bodyObject(), "class_name").trim();
            if (name.isEmpty()) return Json.object("status", "error", "message", "A class needs a name");
            if (store.classes.values().stream().anyMatch(c -> c.name.equalsIgnoreCase(name)))
                return Json.object("status", "error", "message", "A class with this name already exists");
            Store.SchoolClass c = new Store.SchoolClass();
            c.id = store.newId(); c.name = name; c.creator = teacher(r).uid;
            c.teachers.add(c.creator);
            store.classes.put(c.id, c);
            return Json.object("status", "success", "message", "Class created", "class_id", String.valueOf(c.id));
        });
        s.post("coaching/my-classes/edit-teachers-list", REQUIRED, r -> setMembers(r, "final_list_of_teachers", true));
        s.post("coaching/my-classes/edit-students-list", REQUIRED, r -> setMembers(r, "final_list_of_students", false));
        s.post("coaching/classManagement/changeStudentClass", REQUIRED, r -> {
            Store.User me = teacher(r);
            Store.SchoolClass to = schoolClass(Json.longValue(r.bodyObject(), "class_id"));
            Store.User student = store.users.get(Json.longValue(r.bodyObject(), "student_id"));
            if (student == null || student.teacher()) return UserRoutes.status("error", "No such student");
            for (Store.SchoolClass c : store.classes.values()) {
                if (c == to || c.administrative != to.administrative || !c.students.remove(student.uid)) continue;
                for (long t : c.teachers) {
                    Store.Reassigned x = new Store.Reassigned(t, me.uid, student.uid, to.id);
                    if (t != me.uid && !store.reassigned.contains(x)) store.reassigned.add(x);
                }
            }
            to.students.add(student.uid);
            return UserRoutes.status("success", student.fullName() + " moved to " + to.name);
        });
        s.post("coaching/timespent/update", REQUIRED, r -> {
            long t = Json.longValue(r.bodyObject(), "timestamp");
            store.times.add(new Store.TimeSpent(r.me().uid, t > 100_000_000_000L ? t / 1000 : t, Math.max(0, Json.longValue(r.bodyObject(), "time_spent"))));
            return UserRoutes.status("success", "Saved");
        });
        s.post("coaching/school-classes/edit-class-status", REQUIRED, r -> {
            Store.User me = teacher(r);
            Store.SchoolClass c = schoolClass(Json.longValue(r.bodyObject(), "class_id"));
            String op = Json.string(r.bodyObject(), "operation");
            switch (op) {
                case "join" -> c.teachers.add(me.uid);
                case "leave" -> c.teachers.remove(me.uid);
                default -> { return UserRoutes.status("error", "Unknown operation " + op); }
            }
            return UserRoutes.status("success", (op.equals("join") ? "You joined " : "You left ") + c.name);
        });
        s.get("coaching/user-manual", REQUIRED, r -> store.contentWithMedia("user_manual"));
        s.get("coaching/getDashboardActivity", REQUIRED, r -> {
            long d = r.longParam("date");
            return dashboard(store, r.me().uid, d <= 0 ? store.now() : d > 100_000_000_000L ? d / 1000 : d);
        });
        s.get("coaching/school/statsResults", REQUIRED, r -> statsResults(r.me()));
        s.get("coaching/school/studentResult", REQUIRED, r -> {
            if (r.param("student_id").isEmpty() && r.param("class_id").isEmpty()) {
                Store.SchoolClass c = store.classOf(r.me().uid);
                return results(r.me(), c, r.me());
            }
            Store.SchoolClass c = r.param("class_id").isEmpty() ? store.classOf(r.longParam("student_id")) : schoolClass(r.longParam("class_id"));
            return results(r.me(), c, store.users.get(r.longParam("student_id")));
        });
        s.get("coaching/school/classResults", REQUIRED, r -> results(r.me(), schoolClass(r.longParam("class_id")), null));
        s.get("coaching/infoTooltips", REQUIRED, r -> store.contentWithMedia("tooltips"));
        s.get("coaching/reassignedStudents/get", REQUIRED, r -> {
            JsonArray out = new JsonArray();
            Map<Long, List<Store.Reassigned>> byTeacher = store.reassigned.stream().filter(x -> x.teacherUid() == r.me().uid)
                    .collect(Collectors.groupingBy(Store.Reassigned::newTeacherUid, LinkedHashMap::new, Collectors.toList()));
            byTeacher.forEach((t, list) -> {
                Store.User nt = store.users.get(t);
                JsonArray students = new JsonArray();
                list.stream().map(x -> store.users.get(x.studentUid())).filter(Objects::nonNull).forEach(u -> students.add(entity(u)));
                out.add(Json.object("teacher", Json.object("uid", String.valueOf(t), "name", nt == null ? "" : nt.fullName()), "students", students));
            });
            return out;
        });
        s.post("coaching/reassignedStudents/edit", REQUIRED, r -> {
            long t = Json.longValue(r.bodyObject(), "new_teacher_uid");
            store.reassigned.removeIf(x -> x.teacherUid() == r.me().uid && x.newTeacherUid() == t);
            return UserRoutes.status("success", "Marked as read");
        });

        // ---- AssignmentApi and MissionsApi
        s.get("coaching/assignments/get", REQUIRED, r -> taskLists(r.me(), "assignment"));
        s.post("coaching/assignments/create", REQUIRED, r -> {
            Store.Task t = create(r, "assignment");
            return Json.object("status", "success", "message", "Assignment created", "assignment_id", t.id);
        });
        s.post("coaching/assignments/remove", REQUIRED, r -> remove(r, Json.longValue(r.bodyObject(), "assignment_id")));
        s.post("coaching/assignments/update", REQUIRED, r -> {
            Store.Task t = ownTask(r, Json.longValue(r.bodyObject(), "assignment_id"));
            update(r, t);
            if (r.bodyObject().has("items_ids") && r.bodyObject().get("items_ids").isJsonArray()) {
                List<Long> ids = Json.longs(r.bodyObject().getAsJsonArray("items_ids"));
                for (long id : ids) store.exercise(id);
                t.items.clear(); t.items.addAll(ids);
            }
            return UserRoutes.status("success", "Assignment updated");
        });
        s.post("coaching/assignments/addItemAssignments", REQUIRED, r -> {
            Store.Task t = ownTask(r, Json.longValue(r.bodyObject(), "assignment_id"));
            long item = Json.longValue(r.bodyObject(), "item_id");
            store.exercise(item);
            if (!t.items.contains(item)) t.items.add(item);
            return UserRoutes.status("success", "Exercise added");
        });
        s.post("coaching/assignments/removeItemAssignments", REQUIRED, r -> {
            Store.Task t = ownTask(r, Json.longValue(r.bodyObject(), "assignment_id"));
            return t.items.remove(Long.valueOf(Json.longValue(r.bodyObject(), "item_id"))) ? UserRoutes.status("success", "Exercise removed") : UserRoutes.status("error", "Not in this assignment");
        });
        s.get("coaching/student/assignments", REQUIRED, r -> {
            JsonArray out = new JsonArray();
            for (Store.Task t : studentTasks(r.me(), "assignment")) {
                if (t.due < store.now()) continue;
                Store.SchoolClass c = store.classes.get(t.classId);
                JsonArray teachers = new JsonArray();
                c.teachers.stream().map(store.users::get).filter(Objects::nonNull).forEach(u -> teachers.add(entity(u)));
                out.add(Json.object("assignment_id", String.valueOf(t.id), "due_date", String.valueOf(t.due), "exercises", items(t, List.of(r.me())),
                        "class_name", c.name, "class_id", String.valueOf(c.id), "teachers", teachers, "progress", progress(t, r.me())));
            }
            return out;
        });
        s.get("coaching/assignments/progress", REQUIRED, r -> progressOf(ownTask(r, r.longParam("assignment_id"))));
        s.get("coaching/missions/get", REQUIRED, r -> taskLists(r.me(), kind(r.param("mission_type"))));
        s.post("coaching/missions/create", REQUIRED, r -> {
            Store.Task t = create(r, kind(Json.string(r.bodyObject(), "mission_type")));
            return Json.object("status", "success", "message", "Mission created", "mission", t.id);
        });
        s.post("coaching/missions/remove", REQUIRED, r -> remove(r, Json.longValue(r.bodyObject(), "mission_id") != 0 ? Json.longValue(r.bodyObject(), "mission_id") : Json.longValue(r.bodyObject(), "assignment_id")));
        s.post("coaching/missions/update", REQUIRED, r -> {
            Store.Task t = ownTask(r, Json.longValue(r.bodyObject(), "mission_id"));
            update(r, t);
            return UserRoutes.status("success", "Mission updated");
        });
        s.get("coaching/missions/students-progress", REQUIRED, r -> progressOf(ownTask(r, r.longParam("mission_id"))));
        s.get("coaching/student/all-assignments", REQUIRED, r -> studentMissions(r.me(), "assignment"));
        s.get("coaching/missions/student", REQUIRED, r -> studentMissions(r.me(), kind(r.param("mission_type"))));
        s.post("coaching/missions/duplicate", REQUIRED, r -> {
            Store.Task t = create(r, kind(Json.string(r.bodyObject(), "mission_type")));
            setContent(t, Json.longValue(r.bodyObject(), "content_id"));
            return Json.object("status", "success", "message", "Mission duplicated", "mission", t.id);
        });

        // ---- AssessmentApi
        s.get("coaching/assessment/get", REQUIRED, r -> classTests(r.me()));
        s.post("coaching/assessment/create", REQUIRED, r -> {
            Store.User me = teacher(r);
            Store.SchoolClass c = schoolClass(Json.longValue(r.bodyObject(), "class_id"));
            long due = Json.longValue(r.bodyObject(), "due_date");
            if (due < store.now()) return UserRoutes.status("error", "The due date is in the past");
            Store.Assessment a = new Store.Assessment();
            a.id = store.newId(); a.classId = c.id; a.due = due; a.creator = me.uid;
            store.assessments.put(a.id, a);
            return UserRoutes.status("success", "Assessment test scheduled");
        });
        s.post("coaching/assessment/remove", REQUIRED, r -> {
            teacher(r);
            Store.Assessment a = store.assessments.remove(Json.longValue(r.bodyObject(), "assessment_id"));
            return a == null ? UserRoutes.status("error", "No such assessment test") : UserRoutes.status("success", "Assessment test removed");
        });
        s.get("coaching/assessmentTests", REQUIRED, r -> assessmentTests(r.me()));
        s.get("assessment/test", REQUIRED, r -> testPage(r.me(), ""));
        s.post("assessment/test", REQUIRED, r -> {
            String level = r.form().getOrDefault("level", "");
            if (!CEFR.contains(level)) return testPage(r.me(), "Pick a level.");
            Store.Assessment a = openAssessment(store, r.me());
            store.results.add(new Store.Result(r.me().uid, a == null ? 0 : a.id, level, store.now()));
            r.me().cefr = level;
            return BackendServer.Raw.html("<html><body><h1>Test finished</h1><p>Your level: " + level + "</p><p><a href=\"?action=close\">Back to the app</a></p></body></html>");
        });

        // ---- ResultsAndActivityApi
        s.get("coaching/school/resultsActivity", REQUIRED, r -> {
            long[] p = period(r);
            JsonArray classes = new JsonArray();
            for (Store.SchoolClass c : store.classesOf(r.me())) classes.add(classResponse(c, p));
            return Json.object("classes", classes, "default_period", Json.object("start_date", String.valueOf(p[0]), "end_date", String.valueOf(p[1])));
        });
        s.get("coaching/school/resultsActivityClass", REQUIRED, r -> classActivity(r.me(), schoolClass(r.longParam("class_id")), period(r)));
        s.get("coaching/school/resultsActivityStudent", REQUIRED, r -> studentActivity(schoolClass(r.longParam("class_id")), user(r.longParam("student_id")), period(r)));
    }

    // ---- helpers: people and classes

    private static Store.User teacher(BackendServer.Req r) {
        if (!r.me().teacher()) throw new BackendServer.ApiError(403, "Only teachers can do this");
        return r.me();
    }

    private Store.SchoolClass schoolClass(long id) {
        Store.SchoolClass c = store.classes.get(id);
        if (c == null) throw new BackendServer.ApiError(404, "No class " + id);
        return c;
    }

    private Store.User user(long uid) {
        Store.User u = store.users.get(uid);
        if (u == null) throw new BackendServer.ApiError(404, "No user " + uid);
        return u;
    }

    private String image(Store.User u) { return store.baseUrl.get() + "media/avatar-" + u.uid + ".png"; }

    private String level(Store.User u) { return u.cefr.isEmpty() ? "not_started" : u.cefr; }

    private JsonObject entityInfo(Store.User u) {
        return Json.object("uid", String.valueOf(u.uid), "name", u.fullName(), "email", u.mail, "image", image(u), "result", level(u),
                "status_message", u.cefr.isEmpty() ? "No test taken" : "CEFR " + u.cefr);
    }

    private JsonArray classInfos(Store.User u) {
        JsonArray a = new JsonArray();
        store.classes.values().stream().filter(c -> c.students.contains(u.uid) || c.teachers.contains(u.uid))
                .forEach(c -> a.add(Json.object("class_id", String.valueOf(c.id), "class_name", c.name)));
        return a;
    }

    /** OrgEntity / OrganizationEntity: a person with classes, progress and last test result. */
    private JsonObject entity(Store.User u) {
        Store.SchoolClass c = u.teacher() ? null : store.classOf(u.uid);
        String done = store.results.stream().filter(x -> x.uid() == u.uid).map(x -> String.valueOf(x.date())).reduce((a, b) -> b).orElse("");
        return Json.object("uid", String.valueOf(u.uid), "name", u.fullName(), "email", u.mail, "image", image(u), "isStudent", !u.teacher(),
                "isTeacher", u.teacher(), "classes", classInfos(u), "progress", Json.score(store.average(u.uid, null), 100),
                "class_name", c == null ? "" : c.name, "class_id", c == null ? "" : String.valueOf(c.id), "result", level(u), "completed_date", done);
    }

    private JsonObject orgClass(Store.SchoolClass c, Store.User me) {
        JsonArray students = new JsonArray(), teachers = new JsonArray();
        store.students(c).forEach(u -> students.add(entityInfo(u)));
        c.teachers.stream().map(store.users::get).filter(Objects::nonNull).forEach(u -> teachers.add(entityInfo(u)));
        return Json.object("class_id", String.valueOf(c.id), "class_name", c.name, "students_count", String.valueOf(c.students.size()),
                "students_count_subtitle", c.students.size() + " students", "my_class", c.teachers.contains(me.uid) || c.students.contains(me.uid),
                "class_created_by_me", c.creator == me.uid, "administrative_class", c.administrative, "students", students, "teachers", teachers);
    }

    private JsonObject myClasses(Store.User me) {
        JsonArray classes = new JsonArray(), admin = new JsonArray(), students = new JsonArray(), teachers = new JsonArray();
        for (Store.SchoolClass c : store.classes.values()) (c.administrative ? admin : classes).add(orgClass(c, me));
        for (Store.User u : store.users.values()) if (!u.role.equals("autonomous")) (u.teacher() ? teachers : students).add(entity(u));
        return Json.object("all_org_classes", classes, "all_org_administrative_classes", admin, "all_org_students", students, "all_org_teachers", teachers);
    }

    private JsonObject setMembers(BackendServer.Req r, String key, boolean teachers) {
        teacher(r);
        Store.SchoolClass c = schoolClass(Json.longValue(r.bodyObject(), "class_id"));
        List<Long> ids = Json.longs(Json.arr(r.bodyObject(), key));
        for (long id : ids) {
            Store.User u = store.users.get(id);
            if (u == null || u.teacher() != teachers) return UserRoutes.status("error", "User " + id + " cannot be added here");
        }
        (teachers ? c.teachers : c.students).clear();
        (teachers ? c.teachers : c.students).addAll(ids);
        return UserRoutes.status("success", teachers ? "Teachers updated" : "Students updated");
    }

    // ---- helpers: assignments and missions

    private static String kind(String missionType) {
        return switch (missionType) {
            case "lt", "learning_track_mission" -> "lt";
            case "sb", "skill_booster_mission" -> "sb";
            default -> throw new BackendServer.ApiError(400, "Unknown mission type " + missionType);
        };
    }

    private Store.Task create(BackendServer.Req r, String kind) {
        Store.User me = teacher(r);
        Store.SchoolClass c = schoolClass(Json.longValue(r.bodyObject(), "class_id"));
        if (!c.teachers.contains(me.uid)) throw new BackendServer.ApiError(403, "Not your class");
        long due = Json.longValue(r.bodyObject(), "due_date");
        return store.task(store.newId(), kind, c.id, due > 0 ? due : store.now() + 7 * DAY, 0, me.uid, false);
    }

    private Store.Task ownTask(BackendServer.Req r, long id) {
        Store.Task t = store.tasks.get(id);
        if (t == null) throw new BackendServer.ApiError(404, "No assignment or mission " + id);
        Store.SchoolClass c = store.classes.get(t.classId);
        if (!r.me().teacher() || c != null && !c.teachers.contains(r.me().uid) && t.creator != r.me().uid)
            throw new BackendServer.ApiError(403, "Not your class");
        return t;
    }

    private JsonObject remove(BackendServer.Req r, long id) {
        ownTask(r, id);
        store.tasks.remove(id);
        return UserRoutes.status("success", "Removed");
    }

    private void setContent(Store.Task t, long contentId) {
        if (contentId <= 0) return;
        if (t.kind.equals("lt") ? store.job(contentId) == null : !store.kind(contentId).equals("sb"))
            throw new BackendServer.ApiError(400, "Content " + contentId + " does not fit this mission");
        t.contentId = contentId;
        t.items.clear();
        t.items.add(contentId);
    }

    private void update(BackendServer.Req r, Store.Task t) {
        JsonObject b = r.bodyObject();
        if (Json.longValue(b, "class_id") > 0) t.classId = schoolClass(Json.longValue(b, "class_id")).id;
        if (Json.longValue(b, "due_date") > 0) t.due = Json.longValue(b, "due_date");
        if (b.has("publish") && !b.get("publish").isJsonNull()) t.published = Json.longValue(b, "publish") == 1;
        if (!t.kind.equals("assignment")) setContent(t, Json.longValue(b, "content_id"));
    }

    /** The exercise cards of a task, with the average progress of the given students (0..1000). */
    private JsonArray items(Store.Task t, List<Store.User> students) {
        JsonArray a = new JsonArray();
        for (long nid : t.items) {
            JsonObject job = store.job(nid);
            JsonObject info = job != null ? job : Json.obj(store.exercises.get(nid), "info");
            double avg = students.stream().mapToInt(u -> store.progress(u.uid, nid)).average().orElse(0);
            int score = students.size() == 1 ? (job != null ? store.progress(students.get(0).uid, nid) : store.total(students.get(0).uid, nid)) : (int) avg;
            String type = job != null ? "job" : StudyRoutes.TYPES.get(store.kind(nid));
            a.add(Json.object("nid", String.valueOf(nid), "content_link", "", "link", "", "title", Json.string(info, "title"),
                    "video_title", Json.string(info, "video_title"), "subtitle", job != null ? Json.string(job, "diploma_title") : Json.string(info, "subtitle"),
                    "translated_title", Json.string(info, "translated_title").isEmpty() ? Json.string(info, "title") : Json.string(info, "translated_title"),
                    "genre", Json.string(info, "genre"), "carousel_key", job != null ? "" : Json.string(store.exercises.get(nid), "carousel"),
                    "video_summary", Json.string(info, "video_summary"), "categories", Json.arr(info, "categories"),
                    "progress", Json.score(avg, 1000), "type", type, "score", score, "max_score", job != null ? 1000 : store.maxPoints(nid), "content_type", type));
        }
        return a;
    }

    /** A student's progress on a task in percent. */
    private int progress(Store.Task t, Store.User u) {
        return (int) t.items.stream().mapToInt(nid -> store.progress(u.uid, nid)).average().orElse(0) / 10;
    }

    private JsonObject orgAssignment(Store.Task t, String type) {
        Store.SchoolClass c = store.classes.get(t.classId);
        List<Store.User> students = c == null ? List.of() : store.students(c);
        long engaged = students.stream().filter(u -> t.items.stream().anyMatch(n -> store.progress(u.uid, n) > 0)).count();
        List<String> teachers = c == null ? List.of() : c.teachers.stream().map(store.users::get).filter(Objects::nonNull).map(Store.User::fullName).toList();
        return Json.object("assignment_id", String.valueOf(t.id), "class_id", String.valueOf(t.classId), "class_name", c == null ? "" : c.name,
                "due_date", String.valueOf(t.due), "due_date_formatted", Json.dayList(t.due), "exercises_count", String.valueOf(t.items.size()),
                "students_count", students.size(), "students_engaged", engaged, "type", type, "onGoing", !type.equals("2"), "assigned", type.equals("1"),
                "progress", (int) students.stream().mapToInt(u -> progress(t, u)).average().orElse(0), "teachers", teachers,
                "node_type", t.kind.equals("assignment") ? "" : t.kind, "exercises", items(t, students));
    }

    /** A teacher's tasks of one kind: ongoing (assigned or not yet) and past. */
    private JsonObject taskLists(Store.User me, String kind) {
        JsonArray assigned = new JsonArray(), unassigned = new JsonArray(), past = new JsonArray();
        long now = store.now();
        for (Store.Task t : store.tasks.values()) {
            Store.SchoolClass c = store.classes.get(t.classId);
            if (!t.kind.equals(kind) || (c == null || !c.teachers.contains(me.uid)) && t.creator != me.uid) continue;
            if (t.due < now) past.add(orgAssignment(t, "2"));
            else if (t.published) assigned.add(orgAssignment(t, "1"));
            else unassigned.add(orgAssignment(t, "0"));
        }
        return Json.object("ongoing", Json.object("assigned", assigned, "unassigned", unassigned), "past", past);
    }

    private List<Store.Task> studentTasks(Store.User u, String kind) {
        return store.tasks.values().stream().filter(t -> t.kind.equals(kind) && t.published && store.classes.containsKey(t.classId)
                && store.classes.get(t.classId).students.contains(u.uid)).sorted(Comparator.comparingLong(t -> t.due)).toList();
    }

    private String reward(Store.Task t, Store.User u) {
        if (t.contentId == 0) return null;
        boolean won = t.kind.equals("lt") ? store.jobDone(u.uid, store.job(t.contentId), 60) : store.progress(u.uid, t.contentId) >= 600;
        return won ? store.baseUrl.get() + "media/" + (t.kind.equals("lt") ? "diploma" : "badge-1") + ".png" : null;
    }

    private JsonObject studentMissions(Store.User me, String kind) {
        JsonArray ongoing = new JsonArray(), past = new JsonArray();
        for (Store.Task t : studentTasks(me, kind)) {
            Store.SchoolClass c = store.classes.get(t.classId);
            boolean isPast = t.due < store.now();
            JsonArray teachers = new JsonArray();
            c.teachers.stream().map(store.users::get).filter(Objects::nonNull).forEach(u -> teachers.add(Json.object("name", u.fullName())));
            String reward = reward(t, me);
            (isPast ? past : ongoing).add(Json.object("assignment_id", String.valueOf(t.id), "due_date", String.valueOf(t.due),
                    "score", t.items.stream().mapToInt(n -> store.job(n) != null ? store.progress(me.uid, n) : store.total(me.uid, n)).sum(),
                    "due_date_formatted", Json.dayList(t.due), "exercises", items(t, List.of(me)), "class_name", c.name, "class_id", String.valueOf(c.id),
                    "teachers", teachers, "progress", progress(t, me), "max_progress", 100, "type", isPast ? 2 : 1,
                    "diploma_earned", t.kind.equals("lt") && reward != null ? "1" : "", "node_type", t.nodeType(),
                    "sector_title", t.kind.equals("lt") ? store.sector(t.contentId) : "", "badge", t.kind.equals("sb") ? reward : null));
        }
        return Json.object("ongoing", Json.object("assigned", ongoing, "unassigned", new JsonArray()), "past", past);
    }

    private JsonObject progressOf(Store.Task t) {
        Store.SchoolClass c = store.classes.get(t.classId);
        List<Store.User> students = c == null ? List.of() : store.students(c);
        JsonArray list = new JsonArray();
        for (Store.User u : students) {
            JsonArray ex = new JsonArray();
            for (long nid : t.items) {
                boolean job = store.job(nid) != null;
                ex.add(Json.object("nid", String.valueOf(nid), "max_score", job ? 1000 : store.maxPoints(nid),
                        "score", job ? store.progress(u.uid, nid) : store.total(u.uid, nid), "in_progress", store.progress(u.uid, nid) > 0 && store.progress(u.uid, nid) < 1000));
            }
            int p = progress(t, u);
            list.add(Json.object("uid", String.valueOf(u.uid), "name", u.fullName(), "email", u.mail, "image", image(u), "class_id", String.valueOf(c.id),
                    "class_name", c.name, "exercises", ex, "score_status", Json.object("score", p, "target_cleared", p >= 60, "reward", reward(t, u))));
        }
        return Json.object("exercises", items(t, students), "students", list);
    }

    // ---- helpers: assessment tests

    /** The scheduled, not yet due test of the student's classes that the student has not taken. */
    static Store.Assessment openAssessment(Store store, Store.User u) {
        return store.assessments.values().stream().filter(a -> a.due >= store.now() && store.classes.containsKey(a.classId)
                && store.classes.get(a.classId).students.contains(u.uid)
                && store.results.stream().noneMatch(x -> x.uid() == u.uid && x.assessmentId() == a.id)).findFirst().orElse(null);
    }

    private String resultOf(long uid, long assessmentId) {
        return store.results.stream().filter(x -> x.uid() == uid && x.assessmentId() == assessmentId).map(Store.Result::level).findFirst().orElse(null);
    }

    private JsonObject classTests(Store.User me) {
        JsonArray ongoing = new JsonArray(), past = new JsonArray();
        List<Store.SchoolClass> mine = store.classesOf(me);
        for (Store.Assessment a : store.assessments.values()) {
            Store.SchoolClass c = store.classes.get(a.classId);
            if (c == null || !mine.contains(c)) continue;
            JsonArray students = new JsonArray();
            int engaged = 0;
            for (Store.User u : store.students(c)) {
                String res = resultOf(u.uid, a.id);
                if (res != null) engaged++;
                students.add(Json.object("uid", String.valueOf(u.uid), "name", u.fullName(), "image", image(u), "result", res == null ? "not_started" : res,
                        "status_message", res == null ? "Not started" : "CEFR " + res));
            }
            boolean on = a.due >= store.now();
            (on ? ongoing : past).add(Json.object("assessment_id", String.valueOf(a.id), "class_id", String.valueOf(c.id), "class_name", c.name,
                    "due_date", String.valueOf(a.due), "due_date_formatted", Json.dayList(a.due), "students_count", c.students.size(),
                    "students_engaged", engaged, "isOngoing", on, "students", students));
        }
        boolean all = mine.stream().filter(c -> !c.administrative).allMatch(c -> store.assessments.values().stream().anyMatch(a -> a.classId == c.id && a.due >= store.now()));
        return Json.object("ongoing", ongoing, "past", past, "all_classes_have_a_schedule", all, "global_exam_link", store.baseUrl.get() + "assessment/test");
    }

    private JsonObject assessmentTests(Store.User me) {
        JsonObject texts = Json.obj(store.content, "assessment_texts");
        Store.Assessment open = openAssessment(store, me);
        JsonArray past = new JsonArray();
        store.results.stream().filter(x -> x.uid() == me.uid).forEach(x -> past.add(Json.object("status", "completed", "result_date", day(x.date()),
                "cefr_level", x.level(), "assessment_test_nid", String.valueOf(x.assessmentId()))));
        JsonObject current = texts.deepCopy();
        current.addProperty("test_available", open != null);
        current.addProperty("new_test_available", open == null ? "" : "Due " + day(open.due));
        current.addProperty("new_test_url", store.baseUrl.get() + "assessment/test?api_hash=" + me.token);
        current.addProperty("actual_level", me.cefr);
        return Json.object("current_assessment", current, "past_assessments", past, "cefr_levels", store.contentWithMedia("cefr_levels"));
    }

    private BackendServer.Raw testPage(Store.User me, String error) {
        StringBuilder b = new StringBuilder("<html><body><h1>Assessment test</h1><p>" + error + "</p><form method=\"post\"><p>Which level describes you best?</p>");
        for (String l : CEFR) b.append("<p><label><input type=\"radio\" name=\"level\" value=\"").append(l).append("\"> ").append(l).append("</label></p>");
        return BackendServer.Raw.html(b.append("<p><button type=\"submit\">Finish the test</button></p></form><p>").append(AuthPages.esc(me.fullName())).append("</p></body></html>").toString());
    }

    // ---- helpers: stats, results and activity

    private static String day(long seconds) { return DateTimeFormatter.ofPattern("dd/MM/yyyy").withZone(ZoneOffset.UTC).format(java.time.Instant.ofEpochSecond(seconds)); }

    private JsonObject stats(List<Store.User> users) {
        JsonObject o = Json.object("id", "0");
        for (String k : List.of("pv", "sb", "sl", "vb")) o.add(k, Json.score(tenths(users.stream().mapToDouble(u -> store.average(u.uid, k)).average().orElse(0)), 100));
        o.add("avg", Json.score(tenths(users.stream().mapToDouble(u -> store.average(u.uid, null)).average().orElse(0)), 100));
        return o;
    }

    /** The stats page shows a score as sent, over its max ("7.5/100"): one decimal at most. */
    private static double tenths(double v) { return Math.round(v * 10) / 10.0; }

    private JsonObject statsResults(Store.User me) {
        List<Store.SchoolClass> mine = store.classesOf(me);
        List<Store.User> all = mine.stream().flatMap(c -> store.students(c).stream()).distinct().toList();
        JsonObject s = stats(all);
        JsonArray classes = new JsonArray(), tested = new JsonArray();
        for (Store.SchoolClass c : mine) {
            JsonObject oc = orgClass(c, me);
            oc.add("avg", stats(store.students(c)).get("avg"));
            JsonArray students = new JsonArray(), teachers = new JsonArray();
            store.students(c).forEach(u -> students.add(entity(u)));
            c.teachers.stream().map(store.users::get).filter(Objects::nonNull).forEach(u -> teachers.add(entity(u)));
            oc.add("students", students);
            oc.add("teachers", teachers);
            classes.add(oc);
        }
        all.stream().filter(u -> !u.cefr.isEmpty()).forEach(u -> tested.add(entity(u)));
        s.add("classes", classes);
        Store.SchoolClass first = mine.isEmpty() ? null : mine.get(0);
        return Json.object("id", 0, "assignmentStats", s, "testResult", Json.object("id", 0, "student_uid", "", "class_name", first == null ? "" : first.name,
                "class_id", first == null ? "" : String.valueOf(first.id), "result", tested.size() + "/" + all.size(), "completed_date", "",
                "csv_export_file", "", "students", tested));
    }

    private JsonObject activity(long uid) {
        long now = store.now();
        int streak = 0;
        for (long d = now / DAY; store.activeDays(uid, d * DAY, (d + 1) * DAY).size() > 0; d--) streak++;
        int pv = 0, vb = 0;
        for (long nid : store.practiced(uid, 0, Long.MAX_VALUE)) {
            int n = Json.arr(Json.obj(store.exercises.getOrDefault(nid, new JsonObject()), "info"), "key_expressions").size();
            if (store.kind(nid).equals("pv")) pv += n; else if (store.kind(nid).equals("vb")) vb += n;
        }
        return Json.object("learningStreak", streak, "noOfBoostPoints", store.points(uid, 0, Long.MAX_VALUE), "noOfLearnedPvExpr", pv,
                "noOfLearnedRules", store.grammarRules(uid, 0, Long.MAX_VALUE), "noOfLearnedVbExpr", vb, "noOfLearningDays", store.activeDays(uid, 0, Long.MAX_VALUE).size());
    }

    private static JsonObject graphPoint(Store store, long uid, long from, long to) {
        LocalDate d = LocalDate.ofEpochDay(from / DAY);
        return Json.object("points", store.points(uid, from, to), "time", store.seconds(uid, from, to) / 60, "date",
                Json.object("year", String.valueOf(d.getYear()), "month", String.format("%02d", d.getMonthValue()), "day", String.format("%02d", d.getDayOfMonth()),
                        "text", d.format(DateTimeFormatter.ofPattern("dd MMM"))));
    }

    /** One graph point per day for short periods, per 30 days for longer ones, up to the given end. */
    private static JsonArray graph(Store store, long uid, long end, long days) {
        JsonArray a = new JsonArray();
        long step = days <= 30 ? 1 : 30, endDay = end / DAY + 1;
        for (long d = endDay - days; d < endDay; d += step) a.add(graphPoint(store, uid, d * DAY, Math.min(d + step, endDay) * DAY));
        return a;
    }

    /** The user's activity in each period up to the given time, and its points and time graphs. */
    static JsonObject dashboard(Store store, long uid, long end) {
        JsonObject periods = new JsonObject(), points = new JsonObject(), time = new JsonObject();
        PERIODS.forEach((key, days) -> {
            long from = (end / DAY + 1 - days) * DAY, to = (end / DAY + 1) * DAY;
            int active = store.activeDays(uid, from, to).size(), pts = store.points(uid, from, to), ex = store.expressions(uid, from, to), gr = store.grammarRules(uid, from, to);
            long minutes = store.seconds(uid, from, to) / 60;
            periods.add(key, Json.object("active_days", active, "active_days_text", active + " days", "learning_time_minutes", minutes,
                    "learning_time_text", minutes + " min", "points_earned", pts, "points_earned_text", pts + " points",
                    "practiced_expressions", ex, "practiced_expressions_text", ex + " expressions", "practiced_grammar_rules", gr,
                    "practiced_grammar_rules_text", gr + " grammar rules"));
            JsonArray g = graph(store, uid, end, key.equals("max") ? Math.max(1, Math.min(days, (end - store.users.getOrDefault(uid, new Store.User()).created) / DAY + 1)) : days);
            points.add(key, g);
            time.add(key, g);
        });
        return Json.object("activityInPeriod", periods, "pointsGraph", points, "timeGraph", time);
    }

    private JsonObject results(Store.User me, Store.SchoolClass c, Store.User student) {
        List<Store.User> classStudents = c == null ? List.of() : store.students(c);
        List<Store.User> everyone = store.classes.values().stream().filter(x -> !x.administrative).flatMap(x -> store.students(x).stream()).distinct().toList();
        JsonObject myClass = stats(classStudents), all = stats(everyone);
        all.add("myClass", myClass);
        JsonObject meStats = student == null ? myClass : stats(List.of(student));
        JsonArray assignments = new JsonArray(), students = new JsonArray();
        for (Store.Task t : store.tasks.values()) {
            if (c == null || t.classId != c.id || !t.published) continue;
            int started = 0, completed = 0;
            for (Store.User u : classStudents) { int p = progress(t, u); if (p >= 100) completed++; else if (p > 0) started++; }
            double avg = classStudents.stream().mapToInt(u -> progress(t, u)).average().orElse(0);
            assignments.add(Json.object("avgScore", avg, "completed", completed, "date", String.valueOf(t.due), "notStarted", classStudents.size() - started - completed,
                    "started", started, "classScore", Json.score(avg, 100), "myScore", Json.score(student == null ? avg : progress(t, student), 100), "assignment_id", String.valueOf(t.id)));
        }
        classStudents.forEach(u -> students.add(entity(u)));
        long uid = student == null ? me.uid : student.uid;
        JsonArray fromStart = new JsonArray();
        long created = student == null ? store.now() - 30 * DAY : student.created;
        for (long d = created / DAY; d <= store.now() / DAY; d += 30) fromStart.add(graphPoint(store, uid, d * DAY, (d + 30) * DAY));
        return Json.object("id", 0, "info", Json.object("avg", meStats.get("avg"), "class_id", c == null ? "" : String.valueOf(c.id), "class_name", c == null ? "" : c.name,
                        "student_id", student == null ? "" : String.valueOf(student.uid), "student_name", student == null ? "" : student.fullName(),
                        "students_count", classStudents.size(), "isClassSelected", student == null),
                "overview", Json.object("all_classes", all, "me", meStats, "myClass", myClass), "assignments", assignments, "students", students,
                "activity", student == null ? activity(0) : activity(student.uid),
                "graphActivity", Json.object("fromStart", fromStart, "last7Days", graph(store, uid, store.now(), 7)));
    }

    private long[] period(BackendServer.Req r) {
        long end = date(r.param("end_date"), store.now()), start = date(r.param("start_date"), end - 30 * DAY);
        return new long[]{start, end};
    }

    private static long date(String s, long fallback) {
        if (s.isBlank()) return fallback;
        if (s.matches("\\d+")) { long v = Long.parseLong(s); return v > 100_000_000_000L ? v / 1000 : v; }
        try { return LocalDate.parse(s, DateTimeFormatter.ofPattern("dd/MM/yyyy")).toEpochDay() * DAY; }
        catch (RuntimeException e) { return fallback; }
    }

    private JsonObject partialClass(Store.SchoolClass c) {
        Store.User creator = store.users.get(c.creator);
        List<String> others = c.teachers.stream().filter(t -> t != c.creator).map(store.users::get).filter(Objects::nonNull).map(Store.User::fullName).toList();
        long ongoing = store.tasks.values().stream().filter(t -> t.classId == c.id && t.published && t.due >= store.now()).count();
        return Json.object("nid", String.valueOf(c.id), "node_title", c.name, "node_created", "", "node_data_field_learning_language_field_type_value", "en",
                "og_og_description", c.administrative ? "Administrative class" : "", "teachers_number", String.valueOf(c.teachers.size()),
                "other_teachers", String.join(", ", others), "students_number", String.valueOf(c.students.size()), "ongoing_assignments", String.valueOf(ongoing),
                "users_uid", String.valueOf(c.creator), "creator_name", creator == null ? "" : creator.fullName());
    }

    private List<Store.Task> classTasks(Store.SchoolClass c, String kind, long[] p) {
        return store.tasks.values().stream().filter(t -> t.classId == c.id && t.kind.equals(kind) && t.published && t.created <= p[1]).toList();
    }

    private double taskStatus(Store.SchoolClass c, List<Store.Task> tasks) {
        return tasks.stream().flatMap(t -> store.students(c).stream().map(u -> progress(t, u))).mapToInt(Integer::intValue).average().orElse(0);
    }

    private JsonObject classResponse(Store.SchoolClass c, long[] p) {
        JsonObject o = partialClass(c);
        List<Store.Assessment> tests = store.assessments.values().stream().filter(a -> a.classId == c.id).toList();
        long tested = store.students(c).stream().filter(u -> tests.stream().anyMatch(a -> resultOf(u.uid, a.id) != null)).count();
        List<Store.Task> assignments = classTasks(c, "assignment", p), missions = new ArrayList<>(classTasks(c, "lt", p));
        missions.addAll(classTasks(c, "sb", p));
        o.addProperty("assessments_number", tests.size());
        o.addProperty("assessments_status", c.students.isEmpty() ? 0 : 100f * tested / c.students.size());
        o.addProperty("assignments_number", assignments.size());
        o.addProperty("assignments_status", taskStatus(c, assignments));
        o.addProperty("missions_number", missions.size());
        o.addProperty("missions_status", taskStatus(c, missions));
        o.add("active_students_uids", Json.array(store.students(c).stream().filter(u -> !store.activeDays(u.uid, p[0], p[1]).isEmpty()).map(u -> String.valueOf(u.uid)).toList()));
        return o;
    }

    private JsonObject missionProgress(Store.Task t, Store.User u) {
        int p = progress(t, u);
        String reward = reward(t, u);
        return Json.object("started_mission", p > 0, "completed_mission", p >= 100, "badge_obtained", t.kind.equals("sb") && reward != null,
                "obtained_score", p, "badge_type", t.kind.equals("sb") ? "silver" : "", "badge_url", reward == null ? "" : reward,
                "diploma_obtained", t.kind.equals("lt") && reward != null, "obtained_scores", p, "average_scores", (float) p,
                "obtained_scores_per_exercises", Json.object());
    }

    private JsonArray missionInfos(Store.SchoolClass c, String kind, long[] p, Store.User me) {
        JsonArray a = new JsonArray();
        for (Store.Task t : classTasks(c, kind, p)) {
            JsonObject per = new JsonObject();
            store.students(c).forEach(u -> per.add(String.valueOf(u.uid), missionProgress(t, u)));
            JsonObject job = kind.equals("lt") ? store.job(t.contentId) : null;
            String title = job != null ? Json.string(job, "title") : t.contentId == 0 ? "" : Json.string(Json.obj(store.exercises.get(t.contentId), "info"), "title");
            a.add(Json.object("nid", String.valueOf(t.id), "node_type", t.nodeType(), "node_created", String.valueOf(t.created), "content_title", title,
                    "class_title", c.name, "progress_per_user", per, "auth_student_progress", missionProgress(t, me)));
        }
        return a;
    }

    private JsonObject taskStats(Store.SchoolClass c, List<Store.Task> tasks, boolean multi) {
        JsonArray labels = new JsonArray(), notStarted = new JsonArray(), started = new JsonArray(), completed = new JsonArray(), avg = new JsonArray();
        for (Store.Task t : tasks) {
            int ns = 0, st = 0, co = 0;
            for (Store.User u : store.students(c)) { int p = progress(t, u); if (p >= 100) co++; else if (p > 0) st++; else ns++; }
            labels.add(multi ? Json.array(t.nodeType(), "#" + t.id) : Json.tree("#" + t.id));
            notStarted.add(ns); started.add(st); completed.add(co);
            avg.add(store.students(c).stream().mapToInt(u -> progress(t, u)).average().orElse(0));
        }
        return Json.object("labels", labels, "notStarted", notStarted, "started", started, "completed", completed, "avgScores", avg);
    }

    private JsonObject classActivity(Store.User me, Store.SchoolClass c, long[] p) {
        List<Store.Task> assignments = classTasks(c, "assignment", p), lts = classTasks(c, "lt", p), sbs = classTasks(c, "sb", p);
        JsonArray students = new JsonArray(), classes = new JsonArray(), tests = new JsonArray();
        for (Store.User u : store.students(c)) {
            students.add(Json.object("uid", String.valueOf(u.uid), "id_teachers", c.teachers.stream().map(String::valueOf).collect(Collectors.joining(",")),
                    "id_classes", String.valueOf(c.id), "users_name", u.name, "student_name", u.fullName(), "users_mail", u.mail,
                    "node_users_node_data_field_fname_field_fname_value", u.first, "node_users_node_data_field_fname_field_lname_value", u.last,
                    "connected_time", String.valueOf(store.seconds(u.uid, p[0], p[1]) / 60),
                    "badges_obtained_count", (int) sbs.stream().filter(t -> reward(t, u) != null).count(),
                    "diplomas_obtained_count", (int) lts.stream().filter(t -> reward(t, u) != null).count(),
                    "average_grade_for_all_assignments", store.average(u.uid, null),
                    "average_grade_for_assignments", assignments.stream().mapToInt(t -> progress(t, u)).average().orElse(0),
                    "assignments_grammar_rules_count", store.grammarRules(u.uid, p[0], p[1]),
                    "assignments_practiced_expressions_count", store.expressions(u.uid, p[0], p[1]),
                    "learning_tracks_missions_grammar_rules_count", 0, "learning_tracks_missions_practiced_expressions_count", 0,
                    "skill_boosters_missions_practiced_expressions_count", 0));
        }
        store.classesOf(me).forEach(x -> classes.add(partialClass(x)));
        for (Store.Assessment a : store.assessments.values()) {
            if (a.classId != c.id) continue;
            JsonObject per = new JsonObject();
            JsonArray classStudents = new JsonArray();
            for (Store.User u : store.students(c)) {
                per.addProperty(String.valueOf(u.uid), Objects.requireNonNullElse(resultOf(u.uid, a.id), ""));
                classStudents.add(Json.object("uid", String.valueOf(u.uid), "student_name", u.fullName(), "users_mail", u.mail));
            }
            long done = store.students(c).stream().filter(u -> resultOf(u.uid, a.id) != null).count();
            tests.add(Json.object("id", String.valueOf(a.id), "dueDate", String.valueOf(a.due), "progress_per_user", per, "title", "Assessment test", "type", "assessment",
                    "class", Json.object("classId", String.valueOf(c.id), "className", c.name), "classId", String.valueOf(c.id), "className", c.name,
                    "assessmentTests", new JsonArray(), "class_students", classStudents, "status", c.students.isEmpty() ? 0.0 : 100.0 * done / c.students.size()));
        }
        List<Store.User> everyone = store.classesOf(me).stream().flatMap(x -> store.students(x).stream()).distinct().toList();
        List<Store.User> cs = store.students(c);
        JsonObject o = Json.object("class", partialClass(c), "classes", classes, "students_from_class_number", cs.size(), "students_from_class", students,
                "all_assigned_assignments_from_class_number", (double) assignments.size(), "all_assigned_assignments_from_class_status", taskStatus(c, assignments),
                "all_assessments_from_class", tests, "stats_per_assignment", taskStats(c, assignments, false),
                "all_assigned_learning_tracks_missions_from_class_number", (double) lts.size(), "all_assigned_learning_tracks_missions_from_class_status", taskStatus(c, lts),
                "stats_per_learning_track_mission", taskStats(c, lts, true),
                "all_assigned_skill_boosters_missions_from_class_number", (double) sbs.size(), "all_assigned_skill_boosters_missions_from_class_status", taskStatus(c, sbs),
                "stats_per_skill_boosters_mission", taskStats(c, sbs, true),
                "average_grade_for_all_classes", avg(everyone, null), "average_grade_for_class", avg(cs, null),
                "default_period", Json.object("start_date", String.valueOf(p[0]), "end_date", String.valueOf(p[1])));
        for (String k : List.of("pv", "sl", "vb")) {
            o.addProperty("played_" + k + "s_average_score_for_all_classes", avg(everyone, k));
            o.addProperty("played_" + k + "s_average_score_for_class", avg(cs, k));
        }
        return o;
    }

    private double avg(List<Store.User> users, String kind) { return users.stream().mapToDouble(u -> store.average(u.uid, kind)).average().orElse(0); }

    private JsonObject studentActivity(Store.SchoolClass c, Store.User u, long[] p) {
        List<Store.User> cs = store.students(c);
        JsonArray tests = new JsonArray(), studentClasses = new JsonArray();
        for (Store.Assessment a : store.assessments.values()) {
            if (a.classId != c.id) continue;
            JsonObject per = new JsonObject();
            cs.forEach(s -> { String res = resultOf(s.uid, a.id); if (res != null) per.addProperty(String.valueOf(s.uid), res); });
            tests.add(Json.object("id", String.valueOf(a.id), "title", "Assessment test", "dueDate", a.due, "class", Json.object("classId", String.valueOf(c.id), "className", c.name), "progress_per_user", per));
        }
        store.classes.values().stream().filter(x -> x.students.contains(u.uid)).forEach(x -> studentClasses.add(Json.object("nid", String.valueOf(x.id), "node_title", x.name)));
        List<Store.Task> assignments = classTasks(c, "assignment", p);
        JsonArray labels = new JsonArray(), mine = new JsonArray(), theirs = new JsonArray();
        for (Store.Task t : assignments) {
            labels.add("#" + t.id);
            mine.add(progress(t, u));
            theirs.add(cs.stream().mapToInt(s -> progress(t, s)).average().orElse(0));
        }
        long minutes = store.seconds(u.uid, p[0], p[1]) / 60;
        // the grades on the 0-10 scale the results screen shows
        return Json.object("class_average_grade", avg(cs, null) / 10, "student_average_grade", store.average(u.uid, null) / 10, "student_name", u.fullName(),
                "student_connected_time", minutes + " min", "all_assigned_learning_tracks_missions_from_class", missionInfos(c, "lt", p, u),
                "all_assigned_skill_boosters_missions_from_class", missionInfos(c, "sb", p, u), "all_assessments_from_class", tests,
                "student_average_grade_vs_class_average_grade_chart_data", Json.object("labels", labels, "student_average_grades", mine, "class_average_grades", theirs),
                "class_average_score_grouped_per_exercise_type", Json.object("vb", avg(cs, "vb"), "pv", avg(cs, "pv"), "sl", avg(cs, "sl")),
                "student_average_score_grouped_per_exercise_type", Json.object("vb", store.average(u.uid, "vb"), "pv", store.average(u.uid, "pv"), "sl", store.average(u.uid, "sl")),
                "student_classes", studentClasses, "classes", studentClasses, "learning_activity", activity(u.uid), "dashboard_graph", dashboard(store, u.uid, p[1]));
    }
}
