/*
 * Part of the backend stand-in (see BackendStub): an institute's lists and administration. The
 * class and course catalogue (data file classes_list.json; the one every area reads, see
 * CATALOGUE) and the institute's own classes; its students, parents and teachers, all, by class
 * and by search; announcements to a class (kept with SchoolRoutes' news); fees structure; admission availability; invitations
 * into a class; school buses; the extra-curricular catalogue (data file extra_curriculars.json)
 * and the institute's choice; a teacher's lists narrowed to the classes taken.
 * Every answer is built from the users and links in Store and from what the institute sent.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.failure2;
import static backendstub.BackendStub.success;
import static backendstub.HomeRoutes.current;
import static backendstub.HomeRoutes.image;
import static backendstub.HomeRoutes.instituteOf;
import static backendstub.HomeRoutes.parent;
import static backendstub.HomeRoutes.parents;
import static backendstub.HomeRoutes.person;
import static backendstub.HomeRoutes.studentsOf;

public final class InstituteRoutes {

    private static final String CONFIRMED = "CONFIRMED";
    private static final Map<BackendStub, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * The class (SCHOOL) and course (COLLEGE) catalogue, entries of id and value, a course also
     * with its level (UG, PG) and stream; every area reads it, content_delivery/courses too.
     */
    static final JsonObject CATALOGUE = read("/classes_list.json").getAsJsonObject();

    /** What the institutes sent that has no place on Store.User. */
    public static final class State {
        /** Fees by institute, then duration (YEARLY, ...), then class id. */
        public final Map<Store.User, Map<String, Map<Integer, Integer>>> fees = new ConcurrentHashMap<>();
        /** Seats available by institute, then session ("2026-2027"), then class id. */
        public final Map<Store.User, Map<String, Map<Integer, Integer>>> seats = new ConcurrentHashMap<>();
        /** School buses: driver_name, vehicle_number and mobile as sent, with the institute's id. */
        public final List<JsonObject> buses = new CopyOnWriteArrayList<>();
    }

    private InstituteRoutes() {}

    /** The institute state of the stand-in. */
    public static State state(BackendStub stub) {
        return STATES.get(stub);
    }

    static void register(BackendStub stub) {
        Store store = stub.store;
        State state = new State();
        STATES.put(stub, state);
        JsonObject catalogue = CATALOGUE;
        JsonArray activities = read("/extra_curriculars.json").getAsJsonArray();

        // The classes and courses to choose from; schools/classes_list: the institute's own.
        stub.route("GET content_delivery/classes_list", false, r -> success("Classes", catalogue));
        stub.route("GET schools/classes_list", true, r -> {
            JsonObject data = new JsonObject();
            data.add("SCHOOL", new JsonArray());
            data.add("COLLEGE", new JsonArray());
            data.add(kind(r.user), classesOf(catalogue, r.user));
            return success("Classes", data);
        });

        // Students: all, of a class, by name.
        stub.route("GET lists/all_students", true, r -> success("Students", studentRows(store, r.user, null)));
        stub.route("GET lists/students", true, r -> success("Students", studentRows(store, r.user, filter(store, catalogue, r))));
        stub.route("GET lists/students_search", true, r -> {
            JsonArray list = new JsonArray();
            for (Store.User s : studentsOf(store, instituteOf(r.user))) {
                if (matches(s, r.param("search_key"))) {
                    JsonObject o = student(s);
                    JsonArray onBoard = new JsonArray();
                    for (Store.Link p : confirmedParents(s)) {
                        onBoard.add(parent(s, p));
                    }
                    o.add("parents", onBoard);
                    list.add(o);
                }
            }
            return success("Students", list);
        });

        // Parents: all, of a class, by name.
        stub.route("GET lists/all_parents", true, r -> success("Parents", parentRows(store, r.user, null)));
        stub.route("GET lists/parents", true, r -> success("Parents", parentRows(store, r.user, filter(store, catalogue, r))));
        stub.route("GET lists/parents_search", true, r -> {
            JsonArray list = new JsonArray();
            for (Store.User s : studentsOf(store, instituteOf(r.user))) {
                for (Store.Link p : confirmedParents(s)) {
                    if (matches(p.user, r.param("search_key"))) {
                        JsonObject o = parent(s, p);
                        o.add("child", student(s));
                        list.add(o);
                    }
                }
            }
            return success("Parents", list);
        });

        // Teachers: all, of a class, by name.
        stub.route("GET lists/all_teachers", true, r -> success("Teachers", teachers(store, instituteOf(r.user), null, null)));
        stub.route("GET lists/teachers", true, r -> success("Teachers", teachers(store, instituteOf(r.user), filter(store, catalogue, r), null)));

        // Announcements: the classes or courses to send to, and the sending.
        stub.route("GET dropdown_content/announcement_messages_school", true, r -> success("Classes", classesOf(catalogue, r.user)));
        stub.route("GET dropdown_content/announcement_messages_college", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : classesOf(catalogue, r.user)) {
                JsonObject course = new JsonObject();
                course.add("id", e.getAsJsonObject().get("id"));
                course.add("course_name", e.getAsJsonObject().get("value"));
                list.add(course);
            }
            return success("Courses", list);
        });
        stub.route("POST announcement_messages", true, r -> {
            JsonObject to = entry(catalogue, r.param("to_class"));
            if (to == null || blank(r.param("topic")) || blank(r.param("message"))) {
                return failure("Class, topic and message are required.");
            }
            String attachment = r.param("attachment");
            // Kept with the school's news (SchoolRoutes), where the students of the class read it.
            store.school.announce(r.user, to.get("value").getAsString(), r.param("topic"), r.param("message"),
                    blank(attachment) ? null : store.saveMedia(attachment));
            return success("Announcement sent to " + to.get("value").getAsString(), null);
        });

        // Fees structure: the durations, the fees sent for one, and all stored grouped by duration.
        stub.route("GET content_delivery/fees_structure", false, r -> {
            JsonArray durations = new JsonArray();
            for (String d : new String[]{"YEARLY", "PARTLY", "QUARTERLY", "MONTHLY"}) {
                durations.add(d);
            }
            return success("Fees durations", durations);
        });
        stub.route("POST school_prime_updates/spu_fees_structure", true, r -> {
            String duration = r.param("fees_structure");
            Map<Integer, Integer> byClass = state.fees.computeIfAbsent(r.user, k -> new ConcurrentHashMap<>())
                    .computeIfAbsent(duration, k -> new ConcurrentHashMap<>());
            for (JsonElement e : r.body.getAsJsonArray("values")) {
                int classId = e.getAsJsonObject().get("class_id").getAsInt();
                int fees = e.getAsJsonObject().get("fees").getAsInt();
                byClass.put(classId, fees);
                // The fee plans students and parents pay by.
                JsonObject c = entry(catalogue, String.valueOf(classId));
                if (c != null) {
                    String name = c.get("value").getAsString();
                    store.payments.plans.removeIf(p -> p.institute == r.user && p.className.equals(name) && p.structure.equals(duration));
                    store.payments.addFeePlan(r.user, name, duration, fees);
                }
            }
            return success("Fees structure saved", null);
        });
        stub.route("GET school_prime_updates/fees_structure_grouped", true, r -> {
            JsonObject data = new JsonObject();
            for (Map.Entry<String, Map<Integer, Integer>> d : state.fees.getOrDefault(r.user, Map.of()).entrySet()) {
                JsonArray list = new JsonArray();
                for (JsonElement e : classesOf(catalogue, r.user)) {
                    int id = e.getAsJsonObject().get("id").getAsInt();
                    JsonObject o = new JsonObject();
                    o.addProperty("fees_structure", d.getKey());
                    o.addProperty("class_id", id);
                    o.add("class_name", e.getAsJsonObject().get("value"));
                    o.addProperty("fees", d.getValue().getOrDefault(id, 0));
                    list.add(o);
                }
                data.add(d.getKey(), list);
            }
            return success("Fees structure", data);
        });

        // Admission availability, per session, in the order of the class catalogue.
        stub.route("POST school_prime_updates/spu_admission_availability", true, r -> {
            String session = r.param("session");
            if (blank(session)) {
                return failure("Choose a session.");
            }
            Map<Integer, Integer> byClass = state.seats.computeIfAbsent(r.user, k -> new ConcurrentHashMap<>())
                    .computeIfAbsent(session, k -> new ConcurrentHashMap<>());
            for (JsonElement e : r.body.getAsJsonArray("values")) {
                byClass.put(e.getAsJsonObject().get("class_id").getAsInt(), e.getAsJsonObject().get("seats_available").getAsInt());
            }
            return success("Admission availability saved for " + session, null);
        });
        stub.route("GET school_prime_updates/admission_availability_grouped", true, r -> {
            JsonArray list = new JsonArray();
            Map<Integer, Integer> byClass = state.seats.getOrDefault(r.user, Map.of()).get(r.param("session_id"));
            if (byClass != null) {
                for (JsonElement e : catalogue.getAsJsonArray(kind(r.user))) {
                    int id = e.getAsJsonObject().get("id").getAsInt();
                    JsonObject o = new JsonObject();
                    o.addProperty("class_id", id);
                    o.add("class_name", e.getAsJsonObject().get("value"));
                    o.addProperty("seats_available", byClass.getOrDefault(id, 0));
                    list.add(o);
                }
            }
            return success("Admission availability", list);
        });

        // Invitations into a class: each number gets an SMS; an account with it a REQUESTED link.
        stub.route("POST school_prime_updates/list", true, r -> {
            JsonObject to = entry(catalogue, r.param("class_id"));
            String mobiles = r.param("mobiles");
            if (to == null || blank(mobiles)) {
                return failure2("Choose a class and enter a mobile number.");
            }
            String className = to.get("value").getAsString();
            int sent = 0;
            for (String mobile : mobiles.trim().split("\\s+")) {
                Store.User invitee = store.findByLogin(mobile);
                store.classInvites.add(new Store.ClassInvite(r.user, r.param("list_type"), r.param("roles"), to.get("id").getAsInt(),
                        className, mobile, invitee == null ? null : new Store.Link(invitee, "REQUESTED")));
                if (invitee != null && !"STUDENT".equals(r.param("list_type")) && !"PARENT".equals(r.param("list_type"))) {
                    // A teacher or HOD answers it as a teaching invitation.
                    invitee.teacherInvites.add(new Store.TeacherInvite(r.user, store.school.classOf(r.user, className).id, className,
                            "CLASS_TEACHER".equals(r.param("roles")) ? "Class Teacher" : "Teacher", ""));
                }
                store.send(mobile, r.user.schoolName + " invites you to join " + className + " on bcapo.");
                sent++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("message", "Invitation sent to " + sent + (sent == 1 ? " number" : " numbers"));
            return o;
        });

        // School buses.
        stub.route("POST school_buses", true, r -> {
            if (blank(r.param("driver_name")) || blank(r.param("vehicle_number")) || blank(r.param("mobile"))) {
                return failure("Driver name, vehicle number and mobile are required.");
            }
            JsonObject bus = r.body.deepCopy();
            bus.addProperty("id", state.buses.size() + 1);
            bus.addProperty("school_id", r.user.id);
            state.buses.add(bus);
            return success("School bus added", bus);
        });

        // Extra-curricular activities: the catalogue, and the institute's choice by catalogue id.
        stub.route("GET content_delivery/extra_curricular_list", false, r -> success("Extra-curricular activities", activities));
        stub.route("GET extra_curriculars", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : activities) {
                if (r.user.extraCurriculars.contains(e.getAsJsonObject().get("name").getAsString())) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("isSelected", true);
                    list.add(o);
                }
            }
            return success("Extra-curricular activities", list);
        });
        stub.route("POST extra_curriculars", true, r -> {
            List<String> chosen = new ArrayList<>();
            for (JsonElement id : r.body.getAsJsonArray("extra_curricular")) {
                for (JsonElement e : activities) {
                    if (e.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                        chosen.add(e.getAsJsonObject().get("name").getAsString());
                    }
                }
            }
            if (chosen.isEmpty()) {
                return failure("Select at least one activity.");
            }
            r.user.extraCurriculars.clear();
            r.user.extraCurriculars.addAll(chosen);
            return success("Extra-curricular activities saved", null);
        });
    }

    private static JsonElement read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(InstituteRoutes.class.getResourceAsStream(resource), StandardCharsets.UTF_8));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** "COLLEGE" for a college, else "SCHOOL": the catalogue list the institute's classes come from. */
    static String kind(Store.User institute) {
        return "COLLEGE".equalsIgnoreCase(institute.educationSystem) ? "COLLEGE" : "SCHOOL";
    }

    /** Adds a catalogue course, under this id, to its level's and stream's group ("UG Courses", "Engineering"). */
    static void addCourse(JsonObject groups, JsonObject course, int id) {
        String level = course.get("level").getAsString() + " Courses";
        if (!groups.has(level)) {
            groups.add(level, new JsonObject());
        }
        JsonObject streams = groups.getAsJsonObject(level);
        String stream = course.get("stream").getAsString();
        if (!streams.has(stream)) {
            streams.add(stream, new JsonArray());
        }
        JsonObject c = new JsonObject();
        c.addProperty("course_id", id);
        c.add("course_name", course.get("value"));
        streams.getAsJsonArray(stream).add(c);
    }

    /** Whether a stored class or course (an id or a name) is the catalogue entry. */
    private static boolean is(String stored, JsonObject entry) {
        return stored != null && (stored.trim().equals(entry.get("id").getAsString())
                || stored.trim().equalsIgnoreCase(entry.get("value").getAsString()));
    }

    /**
     * The class a list is narrowed to, as a catalogue entry: the catalogue's for an institute, or
     * for a teacher one of the classes taken (SchoolRoutes' ids, from users/teacher_class_and_subjects).
     */
    private static JsonObject filter(Store store, JsonObject catalogue, BackendStub.Request r) {
        if (!r.user.teaches()) {
            return entry(catalogue, r.param("id"));
        }
        SchoolRoutes.SchoolClass c = store.school.classById(r.param("id"));
        if (c == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("value", c.name);
        return o;
    }

    /** The catalogue entry with this id, or null. */
    private static JsonObject entry(JsonObject catalogue, String id) {
        for (String kind : new String[]{"SCHOOL", "COLLEGE"}) {
            for (JsonElement e : catalogue.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The institute's classes: a school's from class_from to class_till (all when unset), a
     * college's courses (a comma-separated list of ids or names).
     */
    static JsonArray classesOf(JsonObject catalogue, Store.User institute) {
        JsonArray all = catalogue.getAsJsonArray(kind(institute));
        JsonArray list = new JsonArray();
        if ("COLLEGE".equals(kind(institute))) {
            for (JsonElement e : all) {
                for (String course : institute.courses == null ? new String[0] : institute.courses.split(",")) {
                    if (is(course, e.getAsJsonObject())) {
                        list.add(e);
                    }
                }
            }
            return list;
        }
        boolean in = institute.classFrom == null;
        for (JsonElement e : all) {
            in = in || is(institute.classFrom, e.getAsJsonObject());
            if (in) {
                list.add(e);
            }
            if (is(institute.classTill, e.getAsJsonObject())) {
                break;
            }
        }
        return list;
    }

    private static boolean matches(Store.User u, String key) {
        String name = (u.firstName + " " + u.lastName).toLowerCase();
        return key == null || name.contains(key.trim().toLowerCase());
    }

    private static List<Store.Link> confirmedParents(Store.User student) {
        List<Store.Link> list = new ArrayList<>();
        for (Store.Link p : parents(student)) {
            if (CONFIRMED.equals(p.status)) {
                list.add(p);
            }
        }
        return list;
    }

    /** A student as the lists show one: class, parents on board, joined. */
    private static JsonObject student(Store.User s) {
        JsonObject o = person(s);
        o.addProperty("current_class", current(s).studyingIn);
        o.addProperty("created_at", s.createdAt);
        boolean father = s.father != null && CONFIRMED.equals(s.father.status);
        boolean mother = s.mother != null && CONFIRMED.equals(s.mother.status);
        o.addProperty("parents_onboard_status", father && mother ? "Mother and Father are on board."
                : father ? "Only Father on board." : mother ? "Only Mother on board." : "No parent on board.");
        return o;
    }

    /** The students of the user's institute (a teacher's: where taught), of one class when given. */
    private static JsonArray studentRows(Store store, Store.User user, JsonObject inClass) {
        JsonArray list = new JsonArray();
        for (Store.User s : studentsOf(store, instituteOf(user))) {
            if (inClass == null || is(current(s).studyingIn, inClass)) {
                list.add(student(s));
            }
        }
        return list;
    }

    /** A row per confirmed parent of the students (of one class when given). */
    private static JsonArray parentRows(Store store, Store.User user, JsonObject inClass) {
        JsonArray list = new JsonArray();
        for (Store.User s : studentsOf(store, instituteOf(user))) {
            if (inClass != null && !is(current(s).studyingIn, inClass)) {
                continue;
            }
            for (Store.Link p : confirmedParents(s)) {
                JsonObject o = new JsonObject();
                o.addProperty("user_id", String.valueOf(s.id));
                o.addProperty("parent_id", String.valueOf(p.user.id));
                o.add("parent_details", parent(s, p));
                o.add("student_details", student(s));
                list.add(o);
            }
        }
        return list;
    }

    /** The institute's teachers: those taking the class when given, those whose name has the key when given. */
    private static JsonArray teachers(Store store, Store.User institute, JsonObject inClass, String key) {
        JsonArray list = new JsonArray();
        for (Store.User t : store.users) {
            boolean takes = inClass == null;
            for (String taught : t.teachesClasses) {
                takes = takes || is(taught, inClass);
            }
            if (t.teachesAt == institute && takes && matches(t, key)) {
                JsonObject o = person(t);
                o.addProperty("class_teacher", String.join(", ", t.teachesClasses));
                o.addProperty("created_at", t.createdAt);
                o.add("teacher_profile_image", image(t.profileImage));
                list.add(o);
            }
        }
        return list;
    }

}
