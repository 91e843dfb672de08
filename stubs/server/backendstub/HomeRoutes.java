/*
 * Part of the backend stand-in (see BackendStub): the home screen's tabs and the profile home
 * (users/home for students, parents and institutes, users/teacher_home), with the lists the tabs
 * load when they open. Every answer is built from the users and links in Store.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backendstub.BackendStub.success;

final class HomeRoutes {

    private static final String CONFIRMED = "CONFIRMED";

    private HomeRoutes() {}

    static void register(BackendStub stub) {
        Store store = stub.store;

        // The profile home. Parents, students and institutes share the path; each reads its part.
        stub.route("POST users/home", true, r -> {
            Store.User u = r.user;
            JsonObject data = new JsonObject();
            data.add("user", user(u, r.token));
            if ("SCHOOL_COLLEGE_INSTITUTE".equals(u.category)) {
                data.addProperty("is_founder", "FOUNDER".equals(u.identityType));
                data.addProperty("is_owner", "OWNER".equals(u.identityType));
                data.addProperty("is_principal", "PRINCIPAL".equals(u.identityType));
                data.add("school_details", school(u));
                members(data, u, "owner_details");
            } else if ("PARENT".equals(u.category)) {
                JsonArray children = new JsonArray();
                for (Store.Link c : u.children) {
                    JsonObject child = new JsonObject();
                    child.addProperty("request_status", c.status);
                    child.add("child_details", person(c.user));
                    children.add(child);
                }
                data.add("children", children);
                data.add("partner", u.partner == null ? null : person(u.partner.user));
                data.add("professional_experiences", BackendStub.GSON.toJsonTree(u.experiences));
                data.addProperty("is_founder", holdsRole(store, u, "FOUNDER"));
                data.addProperty("is_principal", holdsRole(store, u, "PRINCIPAL"));
                data.addProperty("is_owner", holdsRole(store, u, "OWNER"));
            } else if (!u.schools.isEmpty()) {
                Store.Enrolment now = current(u);
                JsonObject current = new JsonObject();
                current.addProperty("school_id", String.valueOf(now.institute.id));
                current.addProperty("ins_type", now.institute.educationSystem);
                current.addProperty("studying_in", now.studyingIn);
                current.add("school_details", school(now.institute));
                data.add("current_school", current);
            }
            return success("Home", data);
        });

        stub.route("POST users/teacher_home", true, r -> {
            Store.User u = r.user;
            JsonObject data = new JsonObject();
            JsonObject user = user(u, r.token);
            user.add("teacher_profile_image", image(u.profileImage));
            data.add("user", user);
            JsonArray schools = new JsonArray();
            Store.User school = u.teachesAt;
            if (school != null) {
                data.add("school_details", school(school));
                JsonArray roles = new JsonArray();
                for (String taught : u.teachesClasses) {
                    JsonObject course = new JsonObject();
                    course.addProperty("value", taught);
                    JsonObject role = new JsonObject();
                    role.add("course_details", course);
                    roles.add(role);
                }
                JsonObject at = new JsonObject();
                at.add("teacher_role_details", roles);
                schools.add(at);
                members(data, school, "admin_details");
                // The teacher's screen offers calling and messaging whatever admin it is sent: only a confirmed one.
                Store.Link admin = member(school, "OWNER");
                if (admin != null && !CONFIRMED.equals(admin.status)) {
                    data.remove("admin_details");
                }
            }
            data.add("schools", schools);
            return success("Teacher home", data);
        });

        // A student's parents, invited or confirmed: father "M", mother "F".
        stub.route("GET parents", true, r -> {
            JsonArray list = new JsonArray();
            for (Store.Link p : parents(r.user)) {
                JsonObject parent = parent(r.user, p);
                parent.addProperty("request_status", p.status);
                list.add(parent);
            }
            return success("Parents", list);
        });

        stub.route("GET friends", true, r -> {
            JsonArray list = new JsonArray();
            for (Store.Link f : r.user.friends) {
                JsonObject friend = person(f.user);
                friend.addProperty("current_class", currentClass(f.user));
                friend.addProperty("request_status", f.status);
                friend.addProperty("has_joined_bcapo", true);
                list.add(friend);
            }
            return success("Friends", list);
        });

        stub.route("GET highlights", true, r -> {
            JsonArray list = new JsonArray();
            for (Store.Highlight h : r.user.highlights) {
                JsonObject o = new JsonObject();
                o.addProperty("id", h.id);
                o.addProperty("highlight", h.text);
                o.addProperty("highlight_type", h.type);
                o.addProperty("year", h.year);
                list.add(o);
            }
            return success("Highlights", list);
        });

        // The schools and colleges a student attended, the current one first.
        stub.route("GET schools", true, r -> {
            JsonArray list = new JsonArray();
            List<Store.Enrolment> attended = new ArrayList<>(r.user.schools);
            for (int i = attended.size() - 1; i >= 0; i--) {
                Store.Enrolment e = attended.get(i);
                JsonObject o = new JsonObject();
                o.add("school_details", school(e.institute));
                o.addProperty("studying_in", e.studyingIn);
                o.addProperty("from_class", e.fromClass);
                o.addProperty("to_class", e.toClass);
                list.add(o);
            }
            return success("Schools", list);
        });

        // The requests waiting for the user's answer: links to the user still REQUESTED.
        stub.route("GET notifications", true, r -> {
            Store.User me = r.user;
            JsonObject data = new JsonObject();
            for (String kind : new String[]{"teacher_invites", "friend_requests", "child_requests", "partner_request",
                    "parent_request", "principal_invites", "founder_invites", "admin_invites",
                    "profile_verification_requests"}) {
                data.add(kind, new JsonArray());
            }
            for (Store.User o : store.users) {
                for (Store.Link f : o.friends) {
                    if (asks(f, me)) {
                        JsonObject request = new JsonObject();
                        request.addProperty("id", o.id);
                        request.addProperty("request_status", f.status);
                        request.add("friend_details", o.schools.isEmpty() ? person(o) : student(o));
                        data.getAsJsonArray("friend_requests").add(request);
                    }
                }
                if (asks(o.father, me) || asks(o.mother, me)) { // a student names me as parent
                    JsonObject child = person(o);
                    child.addProperty("child_request_id", o.id);
                    data.getAsJsonArray("child_requests").add(child);
                }
                for (Store.Link c : o.children) {
                    if (asks(c, me)) { // a parent names me as child
                        JsonObject parent = person(o);
                        parent.addProperty("parent_request_id", String.valueOf(o.id));
                        data.getAsJsonArray("parent_request").add(parent);
                    }
                }
                if (asks(o.partner, me)) {
                    JsonObject partner = person(o);
                    partner.addProperty("partner_add_status", o.partner.status);
                    data.getAsJsonArray("partner_request").add(partner);
                }
                String[][] invites = {{"founder_invites", "FOUNDER"}, {"principal_invites", "PRINCIPAL"}, {"admin_invites", "OWNER"}};
                for (String[] invite : invites) {
                    if ("SCHOOL_COLLEGE_INSTITUTE".equals(o.category) && asks(member(o, invite[1]), me)) {
                        JsonObject school = new JsonObject();
                        school.add("school_details", school(o));
                        data.getAsJsonArray(invite[0]).add(school);
                    }
                }
            }
            // Teaching invitations to me, and requests that I (an institute) verify profiles.
            for (Store.TeacherInvite t : me.teacherInvites) {
                if ("REQUESTED".equals(t.status)) {
                    JsonObject role = new JsonObject();
                    role.addProperty("class_or_course_id", t.classId);
                    role.addProperty("school_id", t.user.id);
                    role.addProperty("subjects", t.subjects);
                    role.addProperty("role", t.role);
                    role.add("class_or_course_name", new JsonObject());
                    role.getAsJsonObject("class_or_course_name").addProperty("value", t.className);
                    JsonObject teacher = new JsonObject();
                    teacher.addProperty("education_system", t.user.educationSystem);
                    JsonObject invite = new JsonObject();
                    invite.add("school_details", school(t.user));
                    invite.add("teacher_role_details", role);
                    invite.add("teacher_details", teacher);
                    data.getAsJsonArray("teacher_invites").add(invite);
                }
            }
            for (Store.Verification v : store.verifications) {
                if (v.institute == me && "REQUESTED".equals(v.status)) {
                    JsonObject request = new JsonObject();
                    request.addProperty("request_id", String.valueOf(v.id));
                    request.add("requester_details", v.requester.schools.isEmpty() ? person(v.requester) : student(v.requester));
                    JsonArray profiles = new JsonArray();
                    for (Store.User p : v.profiles) {
                        JsonObject profile = new JsonObject();
                        profile.addProperty("user_id", String.valueOf(p.id));
                        profile.add("user_details", person(p));
                        profiles.add(profile);
                    }
                    request.add("requested_profiles", profiles);
                    data.getAsJsonArray("profile_verification_requests").add(request);
                }
            }
            return success("Requests", data);
        });
    }

    /** The user as UserBean (and the institute's and parent's user beans) read it. */
    static JsonObject user(Store.User u, String accessToken) {
        JsonObject o = person(u);
        o.addProperty("access_token", accessToken);
        o.addProperty("user_category", u.category);
        o.addProperty("sign_up_completed", u.signUpCompleted);
        o.addProperty("location", u.location);
        o.addProperty("blood_group", u.bloodGroup);
        o.addProperty("alergic", u.allergic);
        o.addProperty("identity_type", u.identityType);
        if (!u.schools.isEmpty()) {
            o.addProperty("studying_in", current(u).studyingIn);
            o.addProperty("current_class", current(u).studyingIn);
        }
        o.addProperty("is_teacher", u.isTeacher);
        o.addProperty("current_company", u.company);
        o.addProperty("current_position", u.position);
        o.addProperty("company_location", u.companyLocation);
        Store.Link child = u.children.isEmpty() ? null : u.children.get(0);
        o.addProperty("child_add_status", child == null ? null : child.status);
        o.addProperty("partner_add_status", u.partner == null ? null : u.partner.status);
        o.addProperty("education_system", u.educationSystem);
        o.addProperty("education_board", u.board);
        o.addProperty("education_offerings", u.educationOfferings);
        o.addProperty("affiliated_to", u.affiliatedTo);
        o.addProperty("class_from", u.classFrom);
        o.addProperty("class_till", u.classTill);
        o.addProperty("courses", u.courses);
        o.addProperty("institute_operation", u.instituteOperation);
        o.addProperty("about_school", u.about);
        o.addProperty("add_ons", u.addOns);
        return o;
    }

    /** The fields every person bean has: id, names, contact, gender, picture, verified. */
    static JsonObject person(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(u.id));
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        o.addProperty("gender", u.gender);
        o.addProperty("verified", u.verified);
        o.add("profile_image", image(u.profileImage));
        return o;
    }

    /** An institute as school_details. */
    static JsonObject school(Store.User institute) {
        JsonObject o = new JsonObject();
        o.addProperty("id", institute.id);
        o.addProperty("name", institute.schoolName);
        o.addProperty("city", institute.city);
        o.addProperty("state", institute.state);
        o.addProperty("formatted_address", institute.address);
        o.addProperty("school_url_id", institute.urlId);
        o.add("profile_image", image(institute.profileImage));
        return o;
    }

    static JsonObject image(String path) {
        JsonObject o = new JsonObject();
        o.addProperty("url", path);
        return o;
    }

    /**
     * The institute's founder, principal or admin ("OWNER"): the one linked to it, else its own
     * account when that is the role it signed up with.
     */
    static Store.Link member(Store.User institute, String role) {
        Store.Link linked = "FOUNDER".equals(role) ? institute.founder
                : "PRINCIPAL".equals(role) ? institute.principal : institute.admin;
        if (linked == null && role.equals(institute.identityType)) {
            return new Store.Link(institute, CONFIRMED);
        }
        return linked;
    }

    static JsonObject member(Store.Link link) {
        if (link == null) {
            return null;
        }
        JsonObject o = person(link.user);
        o.addProperty("request_status", link.status);
        return o;
    }

    /** The institute's founder_details, principal_details and (under adminKey) its admin. */
    static void members(JsonObject data, Store.User institute, String adminKey) {
        data.add("founder_details", member(member(institute, "FOUNDER")));
        data.add("principal_details", member(member(institute, "PRINCIPAL")));
        data.add(adminKey, member(member(institute, "OWNER")));
    }

    /** Whether the link is a request to the user not yet answered. */
    static boolean asks(Store.Link link, Store.User to) {
        return link != null && link.user == to && "REQUESTED".equals(link.status);
    }

    /** A student's father and mother, those linked. */
    static List<Store.Link> parents(Store.User student) {
        List<Store.Link> list = new ArrayList<>();
        for (Store.Link p : new Store.Link[]{student.father, student.mother}) {
            if (p != null) {
                list.add(p);
            }
        }
        return list;
    }

    /** A parent of the student: father "M", mother "F". */
    static JsonObject parent(Store.User student, Store.Link p) {
        JsonObject o = person(p.user);
        o.addProperty("gender", p == student.father ? "M" : "F");
        return o;
    }

    /** A student with the current class. */
    static JsonObject student(Store.User s) {
        JsonObject o = person(s);
        o.addProperty("current_class", current(s).studyingIn);
        return o;
    }

    /** Whether the user is the confirmed founder, principal or admin of an institute. */
    static boolean holdsRole(Store store, Store.User u, String role) {
        for (Store.User i : store.users) {
            Store.Link m = "SCHOOL_COLLEGE_INSTITUTE".equals(i.category) ? member(i, role) : null;
            if (m != null && m.user == u && i != u && CONFIRMED.equals(m.status)) {
                return true;
            }
        }
        return false;
    }

    static Store.Enrolment current(Store.User student) {
        return student.schools.get(student.schools.size() - 1);
    }

    /** The class the user studies in now, or null when not enrolled anywhere. */
    static String currentClass(Store.User u) {
        return u.schools.isEmpty() ? null : current(u).studyingIn;
    }

    static Store.User instituteOf(Store.User u) {
        return u.teaches() ? u.teachesAt : u;
    }

    static List<Store.User> studentsOf(Store store, Store.User institute) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User s : store.users) {
            if (institute != null && !s.schools.isEmpty() && current(s).institute == institute) {
                list.add(s);
            }
        }
        return list;
    }

    /** The institute's teachers, the classes they take under each of classKeys. */
    static JsonArray teachers(Store store, Store.User institute, String... classKeys) {
        JsonArray list = new JsonArray();
        for (Store.User t : store.users) {
            if (institute != null && t.teachesAt == institute) {
                JsonObject o = person(t);
                o.addProperty("user_category", t.category);
                for (String key : classKeys) {
                    o.addProperty(key, String.join(", ", t.teachesClasses));
                }
                o.add("teacher_profile_image", image(t.profileImage));
                list.add(o);
            }
        }
        return list;
    }
}
