/*
 * Part of the backend stand-in (see BackendStub): the actions on the profile home:
 * the profile picture, blood group and allergy, an institute's about and add-ons text, a student's
 * schools and class, linking parents (REQUESTED links that the other user finds in GET
 * notifications; ProfileRoutes links children and partner), a parent's company, an under-age
 * child's school, switching role, and an institute's founder, principal and admin invites.
 * Answers are built from Store.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.success;

final class ProfileHomeRoutes {

    private static final String REQUESTED = "REQUESTED";
    private static final String CONFIRMED = "CONFIRMED";
    private static final String INSTITUTE = "SCHOOL_COLLEGE_INSTITUTE";

    private ProfileHomeRoutes() {}

    static void register(BackendStub stub) {
        Store store = stub.store;

        // The picture comes as Base64; the answer names the stored file under the media host.
        stub.route("POST users/profile_pic", true, r -> picture(store, r, "profile_image"));
        stub.route("POST users/teacher_profile_pic", true, r -> picture(store, r, "teacher_profile_image"));

        // users/add_info stores whichever fields were sent.
        stub.route("POST users/add_info", true, r -> {
            Store.User u = r.user;
            if (r.param("blood_group") != null) {
                u.bloodGroup = r.param("blood_group");
            }
            if (r.param("alergic") != null) {
                u.allergic = r.param("alergic");
            }
            if (r.param("about_school") != null) {
                u.about = r.param("about_school");
            }
            if (r.param("add_ons") != null) {
                u.addOns = r.param("add_ons");
            }
            if (r.param("marked_location") != null) {
                u.markedLocation = r.param("marked_location");
            }
            // A student's new class or course comes as its id in the institute's list (courses_by_id).
            String newClass = r.param("current_class") != null ? r.param("current_class") : r.param("courses");
            if (newClass != null) {
                SchoolRoutes.SchoolClass c = store.school.classById(newClass);
                if (c == null || u.schools.isEmpty() || c.institute != HomeRoutes.current(u).institute) {
                    return failure("No such class or course at your school or college.");
                }
                HomeRoutes.current(u).studyingIn = c.name;
            }
            return success("Saved", HomeRoutes.user(u, r.token));
        });

        stub.route("POST schools", true, r -> {
            Store.User school = store.userById(r.param("school_id"));
            String studying = ProfileRoutes.standard(InstituteRoutes.CATALOGUE, r.param("ins_type"), r.param("studying_in")); // sent as its id
            if (school == null || !INSTITUTE.equals(school.category) || studying == null) {
                return failure("Pick the school or college and your class.");
            }
            r.user.schools.add(new Store.Enrolment(school, studying, r.param("from_class"), r.param("to_class")));
            return success("Added " + school.schoolName, null);
        });

        // A student names a parent: father "M", mother "F".
        stub.route("POST parents/add", true, r -> {
            Store.User parent = contact(store, r.param("parent_mobile"), r.param("parent_email"));
            Store.Link other = "F".equals(r.param("gender")) ? r.user.father : r.user.mother;
            if (parent == null || !"PARENT".equals(parent.category) || (other != null && other.user == parent)) {
                return failure("This number can't be added as your parent.");
            }
            Store.Link link = new Store.Link(parent, REQUESTED);
            if ("F".equals(r.param("gender"))) {
                r.user.mother = link;
            } else {
                r.user.father = link;
            }
            return success("Request sent to " + parent.firstName, HomeRoutes.person(parent));
        });

        // A parent names a child and a partner: POST children/add and users/add_partner are ProfileRoutes'.

        // An under-age child (no account) connected with the school, kept for the school.
        stub.route("POST children/link_with_school_of_under_age", true, r -> {
            Store.User school = store.userById(r.param("current_school"));
            String name = r.param("child_name");
            if (school == null || !INSTITUTE.equals(school.category) || name == null || name.isEmpty()) {
                return failure("Choose the child's school and enter the child's name.");
            }
            JsonObject child = new JsonObject();
            child.addProperty("child_name", name);
            child.addProperty("current_class", r.param("current_class"));
            child.addProperty("education_system", r.param("education_system"));
            child.add("school_details", HomeRoutes.school(school));
            r.user.underAgeChildren.add(child);
            return success("Connected " + name + " with " + school.schoolName, null);
        });

        // A parent's job; the latest is the current company.
        stub.route("POST professional_experiences", true, r -> {
            String company = r.param("company");
            String position = r.param("position");
            if (company == null || company.isEmpty() || position == null || position.isEmpty()) {
                return failure("Enter the company and the designation.");
            }
            JsonObject experience = new JsonObject();
            experience.addProperty("company", company);
            experience.addProperty("position", position);
            experience.addProperty("location", r.param("location"));
            r.user.experiences.add(experience);
            r.user.company = company;
            r.user.position = position;
            r.user.companyLocation = r.param("location");
            return success("Saved", experience);
        });

        // Switching between a person's account and the institute they hold a role at; each
        // answer is a session (a new token) of the account switched to.
        stub.route("GET users/signin_as_school_admin", true, r -> {
            for (String role : new String[]{"FOUNDER", "OWNER", "PRINCIPAL"}) {
                for (Store.User i : store.users) {
                    Store.Link m = INSTITUTE.equals(i.category) && i != r.user ? HomeRoutes.member(i, role) : null;
                    if (m != null && m.user == r.user && CONFIRMED.equals(m.status)) {
                        return session(store, i, role);
                    }
                }
            }
            return failure("You hold no role at an institute.");
        });
        String[][] toPerson = {{"founder", "FOUNDER"}, {"principal", "PRINCIPAL"}, {"owner", "OWNER"}};
        for (String[] p : toPerson) {
            stub.route("GET users/signin_as_" + p[0] + "_from_school_admin", true, r -> {
                Store.Link m = INSTITUTE.equals(r.user.category) ? HomeRoutes.member(r.user, p[1]) : null;
                if (m == null || m.user == r.user || !CONFIRMED.equals(m.status)) {
                    return failure("No " + p[0] + " account is linked to this institute.");
                }
                return session(store, m.user, p[1]);
            });
        }

        // An institute invites its founder, principal and admin ("owner"), and removes them.
        String[][] invites = {{"add_founder", "founder"}, {"add_principal", "principal"}, {"add_owner", "owner"}};
        for (String[] invite : invites) {
            stub.route("POST schools/" + invite[0], true, r -> {
                Store.User school = r.user;
                Store.User person = contact(store, r.param(invite[1] + "_mobile"), r.param(invite[1] + "_email"));
                if (!INSTITUTE.equals(school.category) || person == null || person == school
                        || INSTITUTE.equals(person.category)) {
                    return failure("No person on the app with that mobile number or e-mail.");
                }
                Store.Link link = new Store.Link(person, REQUESTED);
                if ("founder".equals(invite[1])) {
                    school.founder = link;
                } else if ("principal".equals(invite[1])) {
                    school.principal = link;
                } else {
                    school.admin = link;
                }
                JsonObject answer = success("Invite sent to " + person.firstName, null);
                for (Map.Entry<String, com.google.gson.JsonElement> e : HomeRoutes.member(link).entrySet()) {
                    answer.add(e.getKey(), e.getValue());
                }
                return answer;
            });
        }
        stub.route("DELETE school_member_invites/{id}", true, r -> {
            Store.User school = r.user;
            String id = r.param("id");
            if (school.founder != null && String.valueOf(school.founder.user.id).equals(id)) {
                school.founder = null;
            } else if (school.principal != null && String.valueOf(school.principal.user.id).equals(id)) {
                school.principal = null;
            } else if (school.admin != null && String.valueOf(school.admin.user.id).equals(id)) {
                school.admin = null;
            } else {
                return failure("No member " + id + " at this institute.");
            }
            return success("Removed", null);
        });
    }

    /** Keeps the uploaded picture and answers the user with it under the given key. */
    private static JsonObject picture(Store store, BackendStub.Request r, String key) {
        String upload = r.param(key);
        if (upload == null || upload.isEmpty()) {
            return failure("No picture sent.");
        }
        r.user.profileImage = store.saveMedia(upload);
        JsonObject user = HomeRoutes.user(r.user, r.token);
        user.add(key, HomeRoutes.image(r.user.profileImage));
        return success("Profile picture saved", user);
    }

    /** The user with this mobile number, else with this e-mail; null for none. */
    private static Store.User contact(Store store, String mobile, String email) {
        Store.User u = mobile == null || mobile.isEmpty() ? null : store.findByLogin(mobile);
        return u != null || email == null || email.isEmpty() ? u : store.findByLogin(email);
    }

    /** SwitchSchoolAdmin: data holds the account's new token, category and the role held. */
    private static JsonObject session(Store store, Store.User account, String role) {
        JsonObject user = HomeRoutes.user(account, store.issueToken(account));
        user.addProperty("user_type", role);
        return success("Signed in as " + role.toLowerCase(), user);
    }
}
