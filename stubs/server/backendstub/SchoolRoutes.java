/*
 * Part of the backend stand-in (see BackendStub): school information and the teacher's class work.
 * Serves a school's announcements (news) and their search, classroom updates (posted by teachers
 * to a class, read by its students and their parents), the teachers of a school and their search,
 * the classes a teacher takes, and attendance per class and date. Announcements come from the data
 * file announcements.json (by school name) and from those sent to State.announce; everything else
 * is what the calls stored. The state is Store.school, one per BackendStub.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.success;

public final class SchoolRoutes {

    private SchoolRoutes() {}

    /** An announcement of an institute, to one class (a class name as Enrolment.studyingIn) or to all (toClass null). */
    public static final class Announcement {
        public final Store.User institute;
        public final String toClass;
        public final String topic;
        public final String message;
        /** Path of the attached image under the media host, or null. */
        public final String attachment;
        public final String createdAt;

        Announcement(Store.User institute, String toClass, String topic, String message, String attachment, String createdAt) {
            this.institute = institute;
            this.toClass = toClass;
            this.topic = topic;
            this.message = message;
            this.attachment = attachment;
            this.createdAt = createdAt;
        }
    }

    /** A class of an institute; its id is what the app sends as class_or_course_id. */
    public static final class SchoolClass {
        public final int id;
        public final Store.User institute;
        public final String name;

        SchoolClass(int id, Store.User institute, String name) {
            this.id = id;
            this.institute = institute;
            this.name = name;
        }
    }

    /** A classroom update a teacher posted to a class. */
    public static final class Update {
        public final Store.User teacher;
        public final SchoolClass toClass;
        public final String topic;
        public final String message;
        /** Path of the attachment under the media host and its type, or null. */
        public final String attachment;
        public final String contentType;
        public final String createdAt;

        Update(Store.User teacher, SchoolClass toClass, String topic, String message, String attachment, String contentType) {
            this.teacher = teacher;
            this.toClass = toClass;
            this.topic = topic;
            this.message = message;
            this.attachment = attachment;
            this.contentType = contentType;
            this.createdAt = now();
        }
    }

    /** One student's attendance in a class on a date. */
    public static final class Record {
        public final int id;
        public final SchoolClass schoolClass;
        public final LocalDate date;
        public final Store.User student;
        public volatile boolean present;

        Record(int id, SchoolClass schoolClass, LocalDate date, Store.User student, boolean present) {
            this.id = id;
            this.schoolClass = schoolClass;
            this.date = date;
            this.student = student;
            this.present = present;
        }
    }

    /** The area's state (Store.school). */
    public static final class State {
        /** Announcements sent (the data file's are read per request, by school name). */
        public final List<Announcement> announcements = new CopyOnWriteArrayList<>();
        public final List<Update> updates = new CopyOnWriteArrayList<>();
        public final List<SchoolClass> classes = new CopyOnWriteArrayList<>();
        public final List<Record> attendance = new CopyOnWriteArrayList<>();
        private final AtomicInteger nextRecord = new AtomicInteger(1);
        private final JsonArray dataFile = JsonParser.parseReader(new InputStreamReader(
                SchoolRoutes.class.getResourceAsStream("/announcements.json"), StandardCharsets.UTF_8)).getAsJsonArray();

        /**
         * Stores an announcement the institute sends (POST announcement_messages): to the class named
         * toClass, or to the whole school when toClass is null; attachment is a media path or null.
         */
        public Announcement announce(Store.User institute, String toClass, String topic, String message, String attachment) {
            Announcement a = new Announcement(institute, toClass, topic, message, attachment, now());
            announcements.add(a);
            return a;
        }

        /** Stores an update a teacher posts to a class (POST classroom_updates). */
        public Update share(Store.User teacher, SchoolClass toClass, String topic, String message, String attachment,
                            String contentType) {
            Update u = new Update(teacher, toClass, topic, message, attachment, contentType);
            updates.add(u);
            return u;
        }

        /** The class of the institute with this name, registered on first use. */
        public synchronized SchoolClass classOf(Store.User institute, String name) {
            for (SchoolClass c : classes) {
                if (c.institute == institute && c.name.equals(name)) {
                    return c;
                }
            }
            SchoolClass c = new SchoolClass(classes.size() + 1, institute, name);
            classes.add(c);
            return c;
        }

        SchoolClass classById(String id) {
            for (SchoolClass c : classes) {
                if (String.valueOf(c.id).equals(id)) {
                    return c;
                }
            }
            return null;
        }

        /** The institute's announcements, the data file's first, then those sent, oldest first. */
        List<Announcement> announcementsOf(Store.User institute) {
            List<Announcement> list = new ArrayList<>();
            for (JsonElement e : dataFile) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("school").getAsString().equals(institute.schoolName)) {
                    list.add(new Announcement(institute, text(o, "to_class"), text(o, "topic"), text(o, "message"), null,
                            text(o, "created_at")));
                }
            }
            for (Announcement a : announcements) {
                if (a.institute == institute) {
                    list.add(a);
                }
            }
            return list;
        }
    }

    static void register(BackendStub stub) {
        Store store = stub.store;
        State state = store.school;

        // News: the announcements of the user's schools that are to all or to the user's class.
        stub.route("GET announcement_messages", true, r -> success("Announcements", news(store, r.user, null)));
        stub.route("GET announcement_messages/search", true, r -> {
            String key = r.param("search_key");
            return success("Announcements", news(store, r.user, key == null ? "" : key.toLowerCase(Locale.ROOT)));
        });

        // Classroom updates to the classes of the user (a parent: of the children).
        stub.route("GET classroom_updates", true, r -> {
            JsonArray list = new JsonArray();
            for (Update u : state.updates) {
                for (Store.User s : learners(r.user)) {
                    if (inClass(s, u.toClass)) {
                        list.add(update(u, r.user));
                        break;
                    }
                }
            }
            return success("Classroom updates", list);
        });
        // A teacher's own updates.
        stub.route("GET classroom_updates/teacher", true, r -> {
            JsonArray list = new JsonArray();
            for (Update u : state.updates) {
                if (u.teacher == r.user) {
                    list.add(update(u, r.user));
                }
            }
            return success("Classroom updates", list);
        });
        // A teacher posts to one of the classes taken; attachment is a data URI (image or PDF).
        stub.route("POST classroom_updates", true, r -> {
            SchoolClass to = state.classById(r.param("to_class"));
            String topic = r.param("topic");
            String message = r.param("message");
            if (to == null || to.institute != r.user.teachesAt || !r.user.teachesClasses.contains(to.name)) {
                return failure("Choose one of your classes");
            }
            if (topic == null || topic.isBlank() || message == null || message.isBlank()) {
                return failure("Topic and update are required");
            }
            String file = r.param("attachment");
            String path = file == null || file.isEmpty() ? null : store.saveMedia(file);
            String type = file != null && file.startsWith("data:") ? file.substring(5, file.indexOf(';')) : null;
            state.share(r.user, to, topic, message, path, path == null ? null : type);
            return success("Update shared with class " + to.name, null);
        });

        // The teachers of the user's school (a student's current one, a parent's children's, a teacher's own).
        stub.route("GET users/teachers_list", true, r -> {
            JsonArray list = new JsonArray();
            for (Store.User school : schoolsOf(r.user)) {
                list.addAll(HomeRoutes.teachers(store, school, "post", "current_class"));
            }
            return success("Teachers", list);
        });
        stub.route("GET lists/teachers_search", true, r -> {
            String key = String.valueOf(r.param("search_key")).toLowerCase(Locale.ROOT);
            JsonArray list = new JsonArray();
            for (Store.User school : schoolsOf(r.user)) {
                for (JsonElement e : HomeRoutes.teachers(store, school, "class_teacher")) {
                    JsonObject t = e.getAsJsonObject();
                    String name = (text(t, "first_name") + " " + text(t, "last_name")).toLowerCase(Locale.ROOT);
                    if (name.contains(key)) {
                        list.add(t);
                    }
                }
            }
            return success("Teachers", list);
        });

        // The classes a teacher takes at the institute taught at.
        stub.route("GET users/teacher_class_and_subjects", true, r -> {
            JsonArray list = new JsonArray();
            if (r.user.teachesAt != null) {
                for (String name : r.user.teachesClasses) {
                    JsonObject course = new JsonObject();
                    course.addProperty("value", name);
                    JsonObject o = new JsonObject();
                    o.addProperty("class_or_course_id", state.classOf(r.user.teachesAt, name).id);
                    o.add("course_details", course);
                    list.add(o);
                }
            }
            return success("Classes", list);
        });

        // The students of a class (none for a class the teacher doesn't take).
        stub.route("GET attendances/attnd_list", true, r -> {
            JsonArray list = new JsonArray();
            SchoolClass c = taught(state, r);
            for (Store.User s : c == null ? List.<Store.User>of() : HomeRoutes.studentsOf(store, c.institute)) {
                if (inClass(s, c)) {
                    list.add(learner(s));
                }
            }
            return success("Students", list);
        });
        // The attendance taken in a class on a date; empty when none was taken.
        stub.route("GET attendances/attnd", true, r -> {
            JsonArray list = new JsonArray();
            SchoolClass c = taught(state, r);
            LocalDate date = date(r.param("attn_date"));
            for (Record a : state.attendance) {
                if (a.schoolClass == c && a.date.equals(date)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", a.id);
                    o.addProperty("is_present", a.present);
                    o.add("student_details", learner(a.student));
                    list.add(o);
                }
            }
            return success("Attendance", list);
        });
        stub.route("POST attendances", true, r -> {
            SchoolClass c = taught(state, r);
            LocalDate date = date(r.param("attn_date"));
            if (c == null || date == null || !r.body.has("attendance")) {
                return failure("Choose one of your classes and a date");
            }
            for (Record a : state.attendance) {
                if (a.schoolClass == c && a.date.equals(date)) {
                    return failure("Attendance of class " + c.name + " is already taken for " + date);
                }
            }
            List<Record> taken = new ArrayList<>();
            for (JsonElement e : r.body.getAsJsonArray("attendance")) {
                JsonObject entry = e.getAsJsonObject();
                Store.User s = store.userById(text(entry, "student_id"));
                if (s == null || !inClass(s, c)) {
                    return failure("Not a student of class " + c.name);
                }
                taken.add(new Record(state.nextRecord.getAndIncrement(), c, date, s, entry.get("is_present").getAsBoolean()));
            }
            state.attendance.addAll(taken);
            return success("Attendance of class " + c.name + " saved", null);
        });
        // Corrects one record of a class the teacher takes.
        stub.route("PUT attendances/change_attnd", true, r -> {
            for (Record a : state.attendance) {
                if (String.valueOf(a.id).equals(r.param("id")) && a.schoolClass.institute == r.user.teachesAt
                        && r.user.teachesClasses.contains(a.schoolClass.name)) {
                    a.present = Boolean.parseBoolean(r.param("is_present"));
                    return success("Attendance changed", null);
                }
            }
            return failure("No such attendance of your classes");
        });
    }

    /** The class of class_or_course_id when the requesting teacher takes it, else null. */
    private static SchoolClass taught(State state, BackendStub.Request r) {
        SchoolClass c = state.classById(r.param("class_or_course_id"));
        return c != null && c.institute == r.user.teachesAt && r.user.teachesClasses.contains(c.name) ? c : null;
    }

    /** The news of the user's schools that reach the user, those whose words hold key when key is not null. */
    private static JsonArray news(Store store, Store.User user, String key) {
        JsonArray list = new JsonArray();
        List<Store.User> learners = learners(user);
        for (Store.User school : schoolsOf(user)) {
            for (Announcement a : store.school.announcementsOf(school)) {
                boolean reaches = a.toClass == null || user.teaches();
                for (Store.User s : learners) {
                    reaches = reaches || HomeRoutes.current(s).institute == school && a.toClass.equals(HomeRoutes.current(s).studyingIn);
                }
                if (reaches && (key == null || (a.topic + " " + a.message).toLowerCase(Locale.ROOT).contains(key))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("topic", a.topic);
                    o.addProperty("message", a.message);
                    o.addProperty("to_class", a.toClass);
                    o.addProperty("created_at", a.createdAt);
                    o.addProperty("updated_at", a.createdAt);
                    o.add("attachment", HomeRoutes.image(a.attachment));
                    o.add("school_details", HomeRoutes.school(school));
                    list.add(o);
                }
            }
        }
        return list;
    }

    /** The update as ClassroomDataBean; post "SELF" for its own teacher. */
    private static JsonObject update(Update u, Store.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", String.valueOf(u.teacher.id));
        o.addProperty("to_class_details", u.toClass.name);
        o.addProperty("topic", u.topic);
        o.addProperty("message", u.message);
        o.addProperty("post", u.teacher == viewer ? "SELF" : "Teacher");
        o.addProperty("created_at", u.createdAt);
        o.addProperty("content_type", u.contentType);
        o.add("attachment", HomeRoutes.image(u.attachment));
        JsonObject teacher = new JsonObject();
        teacher.addProperty("first_name", u.teacher.firstName);
        teacher.add("teacher_profile_image", HomeRoutes.image(u.teacher.profileImage));
        o.add("user_details", teacher);
        return o;
    }

    /** A student as ParseStudentListOfClass.DataBean. */
    private static JsonObject learner(Store.User s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(s.id));
        o.addProperty("first_name", s.firstName);
        o.addProperty("last_name", s.lastName);
        o.add("profile_image", HomeRoutes.image(s.profileImage));
        return o;
    }

    /** The students whose classes the user follows: a student, or a parent's confirmed children. */
    private static List<Store.User> learners(Store.User user) {
        List<Store.User> list = new ArrayList<>();
        if (!user.schools.isEmpty()) {
            list.add(user);
        }
        for (Store.Link c : user.children) {
            if ("CONFIRMED".equals(c.status) && !c.user.schools.isEmpty()) {
                list.add(c.user);
            }
        }
        return list;
    }

    /** The schools whose news and teachers the user sees: an institute its own, a teacher's, the learners'. */
    private static List<Store.User> schoolsOf(Store.User user) {
        List<Store.User> list = new ArrayList<>();
        if ("SCHOOL_COLLEGE_INSTITUTE".equals(user.category)) {
            list.add(user);
        } else if (user.teachesAt != null) {
            list.add(user.teachesAt);
        }
        for (Store.User s : learners(user)) {
            if (!list.contains(HomeRoutes.current(s).institute)) {
                list.add(HomeRoutes.current(s).institute);
            }
        }
        return list;
    }

    private static boolean inClass(Store.User student, SchoolClass c) {
        return c != null && !student.schools.isEmpty() && HomeRoutes.current(student).institute == c.institute
                && c.name.equals(HomeRoutes.current(student).studyingIn);
    }

    /** A date sent as "2026-3-5" or "2026-03-05"; null when it isn't one. */
    private static LocalDate date(String text) {
        String[] parts = text == null ? new String[0] : text.split("-");
        try {
            return parts.length == 3 ? LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }
}
