/*
 * Part of the backend stand-in (see BackendStub): completing the profile after sign-up
 * (users/after_signup for students, parents and institutes; for an institute also its details
 * edited later), the schools and colleges it searches, shows and adds (data file
 * institutes.json plus those added or registered; their classes from InstituteRoutes' catalogue),
 * the course list, linking a parent's child and partner, editing the account (password check,
 * edit with an OTP), and the places look-ups of the places-autocomplete stand-in (data file
 * places.json; server root in the system property bcapo.places.url).
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.failure2;
import static backendstub.BackendStub.success;

final class ProfileRoutes {

    private static final String INSTITUTE = "SCHOOL_COLLEGE_INSTITUTE";

    private ProfileRoutes() {}

    /** This stand-in's state for the area: the lists of the data files and the pending account edits. */
    private static final class State {
        final JsonObject data = read("/institutes.json").getAsJsonObject();
        final JsonArray places = read("/places.json").getAsJsonArray();
        /** Edits waiting for their OTP, by metadata: the user and the new values. */
        final Map<String, Edit> edits = new ConcurrentHashMap<>();
    }

    private record Edit(Store.User user, String verificationId, String firstName, String lastName,
                        String email, String mobile, String password) {}

    static void register(BackendStub stub) {
        Store store = stub.store;
        State state = new State();
        JsonObject catalogue = InstituteRoutes.CATALOGUE;
        for (JsonElement e : state.data.getAsJsonArray("institutes")) {
            JsonObject i = e.getAsJsonObject();
            Store.User u = institute(store, text(i, "name"), text(i, "city"), text(i, "state"), text(i, "address"));
            u.urlId = text(i, "pin");
            u.educationSystem = text(i, "education_system");
            u.board = text(i, "board");
            u.classFrom = text(i, "class_from");
            u.classTill = text(i, "class_till");
            u.courses = text(i, "courses");
        }

        stub.route("GET content_delivery/courses", false, r -> success("Courses", courses(state)));

        // Institutes whose name holds the key, in the city of the location sent.
        stub.route("POST search_school2", true, r -> {
            String key = String.valueOf(r.param("search_key")).toLowerCase();
            String city = component(r.body, "locality", "long_name");
            JsonArray found = new JsonArray();
            for (Store.User u : store.users) {
                if (INSTITUTE.equals(u.category) && u.schoolName != null && u.schoolName.toLowerCase().contains(key)
                        && (city == null || city.equalsIgnoreCase(u.city))) {
                    found.add(searchItem(u));
                }
            }
            return success(found.size() + " found", found);
        });

        stub.route("POST users/add_school", true, r -> {
            String name = r.param("name");
            if (name == null || name.trim().isEmpty() || component(r.body, "locality", "long_name") == null) {
                return failure("Give the name and the location of the institute.");
            }
            Store.User u = institute(store, name.trim(), component(r.body, "locality", "long_name"),
                    component(r.body, "administrative_area_level_1", "short_name"), result(r.body, "formatted_address"));
            u.urlId = component(r.body, "postal_code", "long_name");
            return success("Institute added", searchItem(u));
        });

        // The classes an institute has: a school its range of the catalogue's classes, a college its courses.
        stub.route("GET schools/school_show", true, r -> {
            Store.User u = store.userById(r.param("id"));
            if (u == null || !INSTITUTE.equals(u.category)) {
                return failure("No such institute.");
            }
            return success("Classes of " + u.schoolName, InstituteRoutes.classesOf(catalogue, u));
        });

        stub.route("POST users/after_signup", true, r -> {
            Store.User u = r.user;
            String gender = r.param("gender");
            if (gender != null && !gender.isEmpty()) {
                u.gender = gender;
            }
            if (r.param("location") != null && !r.param("location").isEmpty()) {
                u.location = r.param("location");
            }
            Store.User school = store.userById(r.param("current_school"));
            if ("STUDENT".equals(u.category)) {
                String studying = standard(catalogue, r.param("studying_in"), r.param("current_class"));
                if (school == null || studying == null) {
                    return failure2("Pick your school or college and class.");
                }
                u.schools.add(new Store.Enrolment(school, studying, null, null));
            } else if (INSTITUTE.equals(u.category) && school != null) { // step 2: the institute the account runs
                claim(store, u, school);
                u.educationSystem = r.param("education_system");
            } else if (INSTITUTE.equals(u.category) && r.param("courses") != null) { // step 3, a college
                u.instituteOperation = r.param("institute_operation");
                u.courses = courseNames(state, r.param("courses"));
                u.affiliatedTo = r.param("approved_by");
            } else if (INSTITUTE.equals(u.category) && r.param("education_board") != null) { // step 3, a school
                u.board = r.param("education_board");
                u.classFrom = standard(catalogue, "SCHOOL", r.param("class_from"));
                u.classTill = standard(catalogue, "SCHOOL", r.param("class_till"));
                u.educationOfferings = r.param("streams_provided");
                u.affiliatedTo = r.param("approved_by");
            } else if (INSTITUTE.equals(u.category)) {
                return failure2("Pick your school or college.");
            }
            JsonObject data = new JsonObject();
            // An institute is done after its third step; students and parents after this one. The
            // step-3 form again later (the institute's details edited) sends no second OTP.
            boolean done = !INSTITUTE.equals(u.category) || u.board != null || u.courses != null;
            if (done && !u.signUpCompleted) {
                u.signUpCompleted = true;
                if (!u.mobileVerified) {
                    JsonObject verification = new JsonObject();
                    verification.addProperty("verification_id", store.sendOtp(u.mobile));
                    data.add("account_verification", verification);
                }
            }
            data.add("user", HomeRoutes.user(u, r.token));
            return success("Profile saved", data);
        });

        stub.route("GET users/find_by_mobile", true, r -> {
            Store.User u = store.findByLogin(r.param("mobile"));
            if (u == null || u == r.user) {
                return success("No user with " + r.param("mobile"), null);
            }
            JsonObject found = HomeRoutes.person(u);
            found.addProperty("location", u.location);
            found.addProperty("current_class", u.schools.isEmpty() ? null : HomeRoutes.current(u).studyingIn);
            return success("User found", found);
        });

        // A parent names a child (a student on the app) by mobile or e-mail, and a
        // partner (another parent on the app); each a REQUESTED link the other answers.
        stub.route("POST children/add", true, r -> {
            String mobile = r.param("child_mobile");
            Store.User child = mobile == null || mobile.isEmpty() ? null : store.findByLogin(mobile);
            if (child == null && r.param("child_email") != null && !r.param("child_email").isEmpty()) {
                child = store.findByLogin(r.param("child_email"));
            }
            if (child == null || !"STUDENT".equals(child.category)) {
                return failure("No student with that mobile number or e-mail.");
            }
            for (Store.Link c : r.user.children) {
                if (c.user == child) {
                    return failure("Already requested.");
                }
            }
            r.user.children.add(new Store.Link(child, "REQUESTED"));
            return success("Request sent to " + child.firstName, null);
        });

        stub.route("POST users/add_partner", true, r -> {
            String mobile = r.param("partner_mobile");
            Store.User partner = store.findByLogin(mobile == null || mobile.isEmpty() ? r.param("partner_email") : mobile);
            if (partner == null || partner == r.user || !"PARENT".equals(partner.category)) {
                return failure("No parent with that mobile number.");
            }
            r.user.partner = new Store.Link(partner, "REQUESTED");
            return success("Request sent to " + partner.firstName, null);
        });

        stub.route("POST users/check_if_correct_password", true, r ->
                success("Password checked", r.user.password.equals(r.param("password"))));

        // Names change at once; a new e-mail or mobile number waits for the OTP sent to it.
        stub.route("POST users/edit_profile", true, r -> {
            Store.User u = r.user;
            String email = r.param("email");
            String mobile = r.param("mobile");
            String password = r.param("password");
            if (password == null || password.isEmpty()) {
                password = u.password;
            } else if (!password.equals(r.param("confirm_password"))) {
                return failure2("Passwords do not match.");
            }
            Store.User other = store.findByLogin(mobile);
            Store.User otherMail = store.findByLogin(email);
            if ((other != null && other != u) || (otherMail != null && otherMail != u)) {
                return failure2("Mobile number or email is already registered.");
            }
            boolean newMobile = !mobile.equals(u.mobile);
            if (newMobile || !email.equalsIgnoreCase(u.email)) {
                String id = store.sendOtp(newMobile ? mobile : email);
                String metadata = UUID.randomUUID().toString();
                state.edits.put(metadata, new Edit(u, id, r.param("first_name"), r.param("last_name"), email, mobile, password));
                JsonObject data = new JsonObject();
                data.addProperty("metadata", metadata);
                data.addProperty("verification_id", id);
                return success("Require OTP Verification. OTP Sent!", data);
            }
            u.firstName = r.param("first_name");
            u.lastName = r.param("last_name");
            u.password = password;
            return success("Profile saved", null);
        });

        stub.route("POST users/edit_profile_submit", true, r -> {
            Edit edit = state.edits.get(String.valueOf(r.param("metadata")));
            Store.Otp otp = store.otps.get(String.valueOf(r.param("verification_id")));
            if (edit == null || edit.user() != r.user || !edit.verificationId().equals(r.param("verification_id"))
                    || otp == null || !otp.code.equals(r.param("otp"))) {
                return failure("OTP does not match.");
            }
            store.otps.remove(edit.verificationId());
            state.edits.remove(r.param("metadata"));
            Store.User u = r.user;
            u.firstName = edit.firstName();
            u.lastName = edit.lastName();
            u.email = edit.email();
            u.mobile = edit.mobile();
            u.password = edit.password();
            return success("Profile saved", null);
        });

        // The places look-ups of the places-autocomplete stand-in (outside the API prefix).
        stub.route("GET places/autocomplete", false, r -> {
            String input = String.valueOf(r.param("input")).toLowerCase();
            JsonArray predictions = new JsonArray();
            for (JsonElement e : state.places) {
                JsonObject p = e.getAsJsonObject();
                if (text(p, "formatted_address").toLowerCase().contains(input)) {
                    JsonObject prediction = new JsonObject();
                    prediction.addProperty("place_id", text(p, "place_id"));
                    prediction.addProperty("description", text(p, "formatted_address"));
                    predictions.add(prediction);
                }
            }
            JsonObject o = new JsonObject();
            o.add("predictions", predictions);
            return o;
        });

        stub.route("GET places/details", false, r -> {
            JsonObject o = new JsonObject();
            for (JsonElement e : state.places) {
                JsonObject p = e.getAsJsonObject();
                if (text(p, "place_id").equals(r.param("place_id"))) {
                    JsonObject result = new JsonObject();
                    result.addProperty("place_id", text(p, "place_id"));
                    result.addProperty("name", text(p, "name"));
                    result.addProperty("formatted_address", text(p, "formatted_address"));
                    JsonArray parts = new JsonArray();
                    parts.add(addressPart(text(p, "locality"), text(p, "locality"), "locality"));
                    parts.add(addressPart(text(p, "state"), text(p, "state_code"), "administrative_area_level_1"));
                    parts.add(addressPart(text(p, "postal_code"), text(p, "postal_code"), "postal_code"));
                    result.add("address_components", parts);
                    JsonObject location = new JsonObject();
                    location.add("lat", p.get("lat"));
                    location.add("lng", p.get("lng"));
                    JsonObject geometry = new JsonObject();
                    geometry.add("location", location);
                    result.add("geometry", geometry);
                    o.add("result", result);
                }
            }
            return o;
        });
    }

    /** A school or college not (yet) run by an account: it has no login. */
    private static Store.User institute(Store store, String name, String city, String state, String address) {
        Store.User u = store.addUser();
        u.category = INSTITUTE;
        u.schoolName = name;
        u.city = city;
        u.state = state;
        u.address = address;
        return u;
    }

    /**
     * The institute's account takes over the picked institute: its name and place, and its
     * students; the entry without a login then leaves the list, so the search finds the account.
     */
    private static void claim(Store store, Store.User account, Store.User school) {
        account.schoolName = school.schoolName;
        account.city = school.city;
        account.state = school.state;
        account.address = school.address;
        account.urlId = school.urlId;
        if (school != account && school.password == null) {
            for (Store.User s : store.users) {
                for (int i = 0; i < s.schools.size(); i++) {
                    Store.Enrolment e = s.schools.get(i);
                    if (e.institute == school) {
                        s.schools.set(i, new Store.Enrolment(account, e.studyingIn, e.fromClass, e.toClass));
                    }
                }
            }
            store.users.remove(school);
        }
    }

    /** An institute as SchoolCollageSearch reads it. */
    private static JsonObject searchItem(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.schoolName);
        o.addProperty("city", u.city);
        o.addProperty("state", u.state);
        o.addProperty("pin", u.urlId);
        o.add("profile_image", HomeRoutes.image(u.profileImage));
        return o;
    }

    /**
     * The name of the class with this id in the catalogue's level list ("SCHOOL" or "COLLEGE"), or
     * null; also for POST schools of ProfileHomeRoutes, where the class a student adds is sent as its id.
     */
    static String standard(JsonObject catalogue, String level, String id) {
        JsonElement list = level == null ? null : catalogue.get(level.toUpperCase());
        if (list == null) {
            return null;
        }
        for (JsonElement c : list.getAsJsonArray()) {
            if (text(c.getAsJsonObject(), "id").equals(id)) {
                return text(c.getAsJsonObject(), "value");
            }
        }
        return null;
    }

    /** The course list: the data file's school subjects and exams, and the catalogue's college courses. */
    private static JsonObject courses(State state) {
        JsonObject groups = state.data.getAsJsonObject("courses").deepCopy();
        for (JsonElement c : InstituteRoutes.CATALOGUE.getAsJsonArray("COLLEGE")) {
            InstituteRoutes.addCourse(groups, c.getAsJsonObject(), c.getAsJsonObject().get("id").getAsInt());
        }
        return groups;
    }

    /** The names of the courses with these comma-separated ids, joined by ", ". */
    private static String courseNames(State state, String ids) {
        List<String> names = new ArrayList<>();
        JsonObject courses = courses(state);
        for (String id : ids.split(",")) {
            for (Map.Entry<String, JsonElement> level : courses.entrySet()) {
                for (Map.Entry<String, JsonElement> group : level.getValue().getAsJsonObject().entrySet()) {
                    for (JsonElement c : group.getValue().getAsJsonArray()) {
                        if (text(c.getAsJsonObject(), "course_id").equals(id.trim())) {
                            names.add(text(c.getAsJsonObject(), "course_name"));
                        }
                    }
                }
            }
        }
        return String.join(", ", names);
    }

    /** The first place result of a full_location body. */
    private static JsonObject firstResult(JsonObject body) {
        if (body == null || !body.has("full_location")) {
            return null;
        }
        JsonArray results = body.getAsJsonObject("full_location").getAsJsonArray("results");
        return results == null || results.isEmpty() || !results.get(0).isJsonObject() ? null : results.get(0).getAsJsonObject();
    }

    private static String result(JsonObject body, String field) {
        JsonObject r = firstResult(body);
        return r == null ? null : text(r, field);
    }

    /** A name of the address part of the given type in the full_location sent, or null. */
    private static String component(JsonObject body, String type, String name) {
        JsonObject r = firstResult(body);
        if (r == null || !r.has("address_components")) {
            return null;
        }
        for (JsonElement e : r.getAsJsonArray("address_components")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement t : c.getAsJsonArray("types")) {
                if (type.equalsIgnoreCase(t.getAsString())) {
                    return text(c, name);
                }
            }
        }
        return null;
    }

    private static JsonObject addressPart(String longName, String shortName, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("long_name", longName);
        o.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        o.add("types", types);
        return o;
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static JsonElement read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(
                ProfileRoutes.class.getResourceAsStream(resource), StandardCharsets.UTF_8));
    }
}
