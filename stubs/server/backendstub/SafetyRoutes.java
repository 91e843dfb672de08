/*
 * Part of the backend stand-in (see BackendStub): safety and support. Serves emergency alerts
 * (POST emergency_alerts, GET emergency_alerts/details), complaints to a school (GET children,
 * POST complaints, GET complaints, and the school's reportings GET complaints/notifications) and
 * help and support (POST help_support). It keeps each alert with the place it was sent from and
 * pushes it to the sender's family, and for FRIENDS_AND_PARENTS also to the friends and teachers;
 * the pushes the real server would send go to the log and Store.outbox under "push:<user id>".
 * Complaints go to the school named; support messages are kept and logged.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.success;

final class SafetyRoutes {

    private static final Logger LOG = Logger.getLogger("backendstub");
    private static final String CONFIRMED = "CONFIRMED";

    /** An emergency alert: who sent it, of which type, from where ("lat,lng"), and to whom. */
    record Alert(Store.User from, String type, String coordinates, List<Store.User> to) {}

    /** A complaint to a school. */
    record Complaint(Store.User from, Store.User school, String type, String text, boolean asParent, Instant at) {}

    record Support(Store.User from, String topic, String content, Instant at) {}

    /** The safety state of one stand-in. */
    static final class State {
        final List<Alert> alerts = new CopyOnWriteArrayList<>();
        final List<Complaint> complaints = new CopyOnWriteArrayList<>();
        final List<Support> support = new CopyOnWriteArrayList<>();
    }

    private SafetyRoutes() {}

    static void register(BackendStub stub) {
        Store store = stub.store;
        State state = new State();

        stub.route("POST emergency_alerts", true, r -> {
            String type = r.param("emergency_type");
            String coordinates = r.param("start_coordinates");
            if (!"ONLY_PARENTS".equals(type) && !"FRIENDS_AND_PARENTS".equals(type)) {
                return failure("Unknown emergency type");
            }
            if (coordinates == null || !coordinates.matches("-?[0-9.]+,-?[0-9.]+")) {
                return failure("The alert needs your location");
            }
            Set<Store.User> to = family(store, r.user);
            if ("FRIENDS_AND_PARENTS".equals(type)) {
                for (Store.Link f : r.user.friends) {
                    if (CONFIRMED.equals(f.status)) {
                        to.add(f.user);
                    }
                }
                Store.User school = r.user.schools.isEmpty() ? null : HomeRoutes.current(r.user).institute;
                for (Store.User t : store.users) {
                    if (school != null && t.teachesAt == school) {
                        to.add(t);
                    }
                }
            }
            to.remove(r.user);
            if (to.isEmpty()) {
                return failure("There is no one linked to your profile to alert");
            }
            state.alerts.add(new Alert(r.user, type, coordinates, new ArrayList<>(to)));
            for (Store.User u : to) {
                store.send("push:" + u.id, "emergency_alert: " + r.user.firstName + " " + r.user.lastName
                        + " needs help at " + coordinates);
            }
            return success("Emergency alert sent to " + to.size() + (to.size() == 1 ? " person" : " people"), null);
        });

        // The latest alert sent to the user (ParseEmergencyALert).
        stub.route("GET emergency_alerts/details", true, r -> {
            for (int i = state.alerts.size() - 1; i >= 0; i--) {
                Alert a = state.alerts.get(i);
                if (a.to().contains(r.user)) {
                    JsonObject data = new JsonObject();
                    data.addProperty("emergency_type", a.type());
                    data.addProperty("start_coordinates", a.coordinates());
                    data.addProperty("current_coordinates", a.coordinates());
                    data.add("user_details", withClass(a.from()));
                    return success("Emergency alert", data);
                }
            }
            return failure("No emergency alert");
        });

        // A parent's children's current schools (ChildrenCurrentSchoolList).
        stub.route("GET children", true, r -> {
            JsonArray list = new JsonArray();
            for (Store.User school : childSchools(store, r.user)) {
                JsonObject o = new JsonObject();
                o.add("school_details", HomeRoutes.school(school));
                list.add(o);
            }
            return success("Children's schools", list);
        });

        stub.route("POST complaints", true, r -> {
            String type = r.param("complaint_type");
            String text = r.param("complaint_text");
            Store.User school = null;
            for (Store.User u : store.users) {
                if (String.valueOf(u.id).equals(r.param("to_id")) && "SCHOOL_COLLEGE_INSTITUTE".equals(u.category)) {
                    school = u;
                }
            }
            if (text == null || text.trim().isEmpty() || type == null || type.trim().isEmpty()) {
                return failure("All fields are required.");
            }
            if (school == null || !ownSchools(store, r.user).contains(school)) {
                return failure("You can report only to your own or your child's school");
            }
            Complaint c = new Complaint(r.user, school, type, text, Boolean.parseBoolean(r.param("as_parent")), Instant.now());
            state.complaints.add(c);
            return success("Your report is sent", complaint(c));
        });

        // The user's own complaints, the latest first.
        stub.route("GET complaints", true, r -> {
            JsonArray list = new JsonArray();
            for (int i = state.complaints.size() - 1; i >= 0; i--) {
                if (state.complaints.get(i).from() == r.user) {
                    list.add(complaint(state.complaints.get(i)));
                }
            }
            return success("Complaints", list);
        });

        // The complaints to the institute, by day, the latest first (ParseReportings).
        stub.route("GET complaints/notifications", true, r -> {
            JsonArray days = new JsonArray();
            JsonObject day = null;
            for (int i = state.complaints.size() - 1; i >= 0; i--) {
                Complaint c = state.complaints.get(i);
                if (c.school() != r.user) {
                    continue;
                }
                String date = c.at().atZone(ZoneOffset.UTC).toLocalDate().toString();
                if (day == null || !date.equals(day.get("date").getAsString())) {
                    day = new JsonObject();
                    day.addProperty("date", date);
                    day.add("messages", new JsonArray());
                    days.add(day);
                }
                day.getAsJsonArray("messages").add(reporting(store, c));
            }
            return success("Reportings", days);
        });

        stub.route("POST help_support", true, r -> {
            String topic = r.param("topic");
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) {
                return failure("Please write something");
            }
            state.support.add(new Support(r.user, topic, content, Instant.now()));
            LOG.info("help and support from user " + r.user.id + " (" + topic + "): " + content);
            return success("Thank you, our support team will get back to you", null);
        });
    }

    /** The user's family: parents, partner and children, confirmed, linked from either side. */
    static Set<Store.User> family(Store store, Store.User u) {
        Set<Store.User> family = new LinkedHashSet<>();
        List<Store.Link> links = new ArrayList<>(HomeRoutes.parents(u));
        links.add(u.partner);
        links.addAll(u.children);
        for (Store.Link l : links) {
            if (l != null && CONFIRMED.equals(l.status)) {
                family.add(l.user);
            }
        }
        for (Store.User o : store.users) {
            List<Store.Link> theirs = new ArrayList<>(HomeRoutes.parents(o));
            theirs.add(o.partner);
            theirs.addAll(o.children);
            for (Store.Link l : theirs) {
                if (l != null && l.user == u && CONFIRMED.equals(l.status)) {
                    family.add(o);
                }
            }
        }
        return family;
    }

    /** The current schools of the parent's children (confirmed links). */
    static List<Store.User> childSchools(Store store, Store.User parent) {
        List<Store.User> schools = new ArrayList<>();
        for (Store.User c : children(store, parent)) {
            Store.User school = HomeRoutes.current(c).institute;
            if (!schools.contains(school)) {
                schools.add(school);
            }
        }
        return schools;
    }

    /** The parent's confirmed children that are at a school. */
    static List<Store.User> children(Store store, Store.User parent) {
        List<Store.User> children = new ArrayList<>();
        for (Store.User f : family(store, parent)) {
            boolean child = HomeRoutes.parents(f).stream().anyMatch(l -> l.user == parent)
                    || parent.children.stream().anyMatch(l -> l.user == f);
            if (child && !f.schools.isEmpty()) {
                children.add(f);
            }
        }
        return children;
    }

    /** The schools the user may report to: a student's current one, a teacher's, a parent's children's. */
    static List<Store.User> ownSchools(Store store, Store.User u) {
        List<Store.User> schools = new ArrayList<>(childSchools(store, u));
        if (!u.schools.isEmpty()) {
            schools.add(HomeRoutes.current(u).institute);
        }
        if (u.teachesAt != null) {
            schools.add(u.teachesAt);
        }
        return schools;
    }

    private static JsonObject withClass(Store.User u) {
        JsonObject o = HomeRoutes.person(u);
        o.addProperty("user_category", u.category);
        o.addProperty("current_class", u.schools.isEmpty() ? null : HomeRoutes.current(u).studyingIn);
        return o;
    }

    /** A complaint as ComplaintBean. */
    private static JsonObject complaint(Complaint c) {
        JsonObject o = new JsonObject();
        o.addProperty("complaint_type", c.type());
        o.addProperty("complaint_text", c.text());
        o.addProperty("created_at", c.at().toString());
        o.add("school_details", HomeRoutes.school(c.school()));
        return o;
    }

    /** A complaint as the school reads it (ReportingMessageBean). */
    private static JsonObject reporting(Store store, Complaint c) {
        Store.User u = c.from();
        JsonObject user = withClass(u);
        user.addProperty("is_teacher", u.isTeacher);
        user.addProperty("class_teacher", String.join(", ", u.teachesClasses));
        user.add("teacher_profile_image", HomeRoutes.image(u.profileImage));
        JsonArray children = new JsonArray();
        for (Store.User child : children(store, u)) {
            if (HomeRoutes.current(child).institute == c.school()) {
                children.add(withClass(child));
            }
        }
        user.add("child_details", children);
        JsonObject o = new JsonObject();
        o.addProperty("created_at", c.at().toString());
        o.addProperty("complaint_type", c.type());
        o.addProperty("complaint_text", c.text());
        o.addProperty("as_parent", c.asParent());
        o.add("user_details", user);
        return o;
    }
}
