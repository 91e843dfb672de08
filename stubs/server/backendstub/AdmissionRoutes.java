/*
 * Part of the backend stand-in (see BackendStub): admission and job search. It searches the
 * institutes among the users in Store (category SCHOOL_COLLEGE_INSTITUTE: schoolName, city, state,
 * address, educationSystem, board, classFrom/classTill, courses), serves an institute's page, its
 * classes or courses and its job openings, and keeps bookmarks, "I am interested" requests, display
 * ads and their impressions, and teachers' job applications (Store.admission).
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.success;

public final class AdmissionRoutes {

    private static final String INSTITUTE = "SCHOOL_COLLEGE_INSTITUTE";

    /** What the admission area keeps. */
    public static final class State {
        private final AtomicInteger nextId = new AtomicInteger(1);
        public final List<Bookmark> bookmarks = new CopyOnWriteArrayList<>();
        /** "I am interested" for admission: the institute sees these as visits (collect visits). */
        public final List<Interest> interests = new CopyOnWriteArrayList<>();
        /** Display ads institutes placed; each keeps the users it was shown to. */
        public final List<Ad> ads = new CopyOnWriteArrayList<>();
        /** Job openings institutes posted. */
        public final List<Opening> openings = new CopyOnWriteArrayList<>();
        public final List<Application> applications = new CopyOnWriteArrayList<>();

        int nextId() {
            return nextId.getAndIncrement();
        }
    }

    public static final class Bookmark {
        public final int id;
        public final Store.User user;
        public final Store.User institute;
        public final String type;
        public final OffsetDateTime at = OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS);

        Bookmark(int id, Store.User user, Store.User institute, String type) {
            this.id = id;
            this.user = user;
            this.institute = institute;
            this.type = type;
        }
    }

    /** A student's or parent's interest in classes or courses of an institute, from an ad or not. */
    public static final class Interest {
        public final Store.User user;
        public final Store.User institute;
        public final List<String> wanted;
        public final String adId;

        public Interest(Store.User user, Store.User institute, List<String> wanted, String adId) {
            this.user = user;
            this.institute = institute;
            this.wanted = wanted;
            this.adId = adId;
        }
    }

    /** A display ad: type SCHOOL_ADMISSION, COLLEGE_ADMISSION, JOBS, BRANDING_IMAGE or BRANDING_VIDEO. */
    public static final class Ad {
        public final int id;
        public final Store.User institute;
        public final String type;
        /** The classes, courses or jobs it announces. */
        public final List<String> items;
        /** Path of the banner under the media host. */
        public final String file;
        public final List<Store.User> shownTo = new CopyOnWriteArrayList<>();

        public Ad(State state, Store.User institute, String type, List<String> items, String file) {
            this.id = state.nextId();
            this.institute = institute;
            this.type = type;
            this.items = items;
            this.file = file;
        }
    }

    public static final class Opening {
        public final int id;
        public final Store.User institute;
        public final String title;

        public Opening(State state, Store.User institute, String title) {
            this.id = state.nextId();
            this.institute = institute;
            this.title = title;
        }
    }

    public static final class Application {
        public final Store.User teacher;
        public final Opening opening;
        public final String adId;

        Application(Store.User teacher, Opening opening, String adId) {
            this.teacher = teacher;
            this.opening = opening;
            this.adId = adId;
        }
    }

    private AdmissionRoutes() {}

    static void register(BackendStub stub) {
        Store store = stub.store;
        State state = store.admission;

        // Admission search (generic_search2, also NotifyAllSchoolActivity's search by place) and
        // the teachers' job search (generic_search, which sends no kind).
        for (String path : new String[]{"schools/generic_search2", "schools/generic_search"}) {
            stub.route("POST " + path, true, r -> {
                String words = r.param("search") == null ? "" : r.param("search").trim().toLowerCase();
                String kind = r.param("ins_type");
                JsonArray list = new JsonArray();
                for (Store.User i : store.users) {
                    if (INSTITUTE.equals(i.category) && !words.isEmpty() && (kind == null || kind.equalsIgnoreCase(i.educationSystem))
                            && matches(words, i.schoolName, i.city, i.state, i.address)) {
                        JsonObject o = properties(i);
                        o.addProperty("user_id", String.valueOf(i.id));
                        o.addProperty("courses_list", i.courses);
                        o.add("school_details", school(i));
                        list.add(o);
                    }
                }
                return success("Search results", list);
            });
        }

        // An institute's page.
        stub.route("GET schools/view", true, r -> {
            Store.User i = institute(store, r.param("id"));
            if (i == null) {
                return failure("No such school or college");
            }
            store.payments.viewed(r.user, i);
            JsonObject data = new JsonObject();
            JsonObject user = properties(i);
            user.addProperty("location", i.city);
            user.addProperty("about_school", i.about);
            user.addProperty("affiliated_to", i.affiliatedTo);
            user.addProperty("add_ons", i.addOns);
            data.add("user", user);
            data.add("school_details", school(i));
            data.addProperty("is_bookmarked", bookmark(state, r.user, i) != null);
            data.addProperty("courses_count", String.valueOf(offered(i).size()));
            JsonArray extras = new JsonArray();
            for (int n = 0; n < i.extraCurriculars.size(); n++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", n + 1);
                o.addProperty("name", i.extraCurriculars.get(n));
                o.addProperty("isSelected", true);
                extras.add(o);
            }
            data.add("extra_curriculars", extras);
            JsonArray highlights = new JsonArray();
            for (Store.Highlight h : i.highlights) {
                JsonObject o = new JsonObject();
                o.addProperty("id", h.id);
                o.addProperty("highlight", h.text);
                o.addProperty("highlight_type", h.type);
                o.addProperty("year", h.year);
                highlights.add(o);
            }
            data.add("highlights", highlights);
            data.add("media_uploads", LockerRoutes.gallery(store, i));
            // Top institutes of its city, and others of its kind elsewhere.
            JsonArray top = new JsonArray();
            JsonArray similar = new JsonArray();
            for (Store.User o : store.users) {
                if (o != i && INSTITUTE.equals(o.category) && o.schoolName != null) {
                    boolean sameCity = o.city != null && o.city.equalsIgnoreCase(i.city);
                    if (sameCity || (o.educationSystem != null && o.educationSystem.equalsIgnoreCase(i.educationSystem))) {
                        JsonObject s = properties(o);
                        s.addProperty("id", key(o));
                        s.addProperty("courses_count", String.valueOf(offered(o).size()));
                        s.add("profile_image", HomeRoutes.image(o.profileImage));
                        s.add("school_details", school(o));
                        (sameCity ? top : similar).add(s);
                    }
                }
            }
            data.add("top_schools_in_region", top);
            data.add("other_similar_schools", similar);
            return success("School", data);
        });

        // A school's classes (SchoolCollegeCoursesList) or a college's courses by level and stream (ParseCourses).
        stub.route("GET schools/courses_by_id", true, r -> {
            Store.User i = institute(store, r.param("id"));
            if (i == null) {
                return failure("No such school or college");
            }
            List<String> offered = offered(i);
            if ("COLLEGE".equalsIgnoreCase(i.educationSystem)) {
                JsonObject data = new JsonObject();
                for (JsonElement c : InstituteRoutes.classesOf(InstituteRoutes.CATALOGUE, i)) {
                    String name = c.getAsJsonObject().get("value").getAsString();
                    InstituteRoutes.addCourse(data, c.getAsJsonObject(), store.school.classOf(i, name).id);
                }
                return success("Courses", data);
            }
            JsonArray list = new JsonArray();
            for (int n = 0; n < offered.size(); n++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", store.school.classOf(i, offered.get(n)).id);
                c.addProperty("value", offered.get(n));
                list.add(c);
            }
            return success("Classes", list);
        });

        stub.route("POST schools/say_interested", true, r -> {
            Store.User i = institute(store, r.param("interested_in"));
            if (i == null) {
                return failure("No such school or college");
            }
            // One id ("2") from a school's class list, or a college's "[1,3]".
            List<String> wanted = new ArrayList<>();
            for (String id : String.valueOf(r.param("courses")).replaceAll("[\\[\\]\" ]", "").split(",")) {
                SchoolRoutes.SchoolClass c = store.school.classById(id);
                if (c == null || c.institute != i) {
                    return failure("No such class or course");
                }
                wanted.add(c.name);
            }
            state.interests.add(new Interest(r.user, i, wanted, r.param("ad_id")));
            return success("Your interest is sent to " + i.schoolName, null);
        });

        stub.route("POST bookmarks", true, r -> {
            Store.User i = institute(store, r.param("bookmark_id"));
            if (i == null) {
                return failure("No such school or college");
            }
            if (bookmark(state, r.user, i) == null) {
                state.bookmarks.add(new Bookmark(state.nextId(), r.user, i, r.param("bookmark_type")));
            }
            return success("Bookmark added", null);
        });

        // The user's bookmarks by day, the latest day first.
        stub.route("GET bookmarks", true, r -> {
            Map<String, JsonArray> days = new LinkedHashMap<>();
            List<Bookmark> mine = new ArrayList<>();
            for (Bookmark b : state.bookmarks) {
                if (b.user == r.user) {
                    mine.add(0, b);
                }
            }
            for (Bookmark b : mine) {
                JsonObject details = new JsonObject();
                details.addProperty("education_board", b.institute.board);
                details.addProperty("class_from", b.institute.classFrom);
                details.addProperty("class_till", b.institute.classTill);
                details.addProperty("courses_count", offered(b.institute).size());
                details.addProperty("institute_operation", b.institute.instituteOperation);
                details.add("school_details", school(b.institute));
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(b.id));
                o.addProperty("user_id", String.valueOf(b.user.id));
                o.addProperty("bookmark_type", b.type);
                o.addProperty("created_at", b.at.toString());
                o.addProperty("updated_at", b.at.toString());
                o.add("bookmark_details", details);
                days.computeIfAbsent(b.at.toLocalDate().toString(), d -> new JsonArray()).add(o);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("date", day.getKey());
                o.add("messages", day.getValue());
                list.add(o);
            }
            return success("Bookmarks", list);
        });

        stub.route("DELETE bookmarks/{bookmarkID}", true, r -> {
            for (Bookmark b : state.bookmarks) {
                if (b.user == r.user && String.valueOf(b.id).equals(r.param("bookmarkID"))) {
                    state.bookmarks.remove(b);
                    return success("Bookmark removed", null);
                }
            }
            return failure("No such bookmark");
        });

        // Job ads for the job search (type JOBS), the others for the admission search.
        stub.route("GET schools/display_ads", true, r -> {
            boolean jobs = "JOBS".equalsIgnoreCase(r.param("type"));
            JsonArray list = new JsonArray();
            for (Ad a : state.ads) {
                if (jobs == "JOBS".equals(a.type)) {
                    JsonObject ad = new JsonObject();
                    ad.addProperty("id", a.id);
                    ad.addProperty("ad_type", a.type);
                    ad.add("school_details", school(a.institute));
                    ad.add("school_properties", properties(a.institute));
                    ad.add("ad_file", HomeRoutes.image(a.file));
                    for (String items : new String[]{"class_ids", "course_ids", "jobs"}) {
                        ad.add(items, BackendStub.GSON.toJsonTree(a.items));
                    }
                    JsonObject o = new JsonObject();
                    o.add("ad", ad);
                    list.add(o);
                }
            }
            return success("Display ads", list);
        });

        stub.route("POST schools/impressions", true, r -> {
            for (Ad a : state.ads) {
                if (String.valueOf(a.id).equals(r.param("ad_id"))) {
                    a.shownTo.add(r.user);
                    return success("Impression counted", null);
                }
            }
            return failure("No such ad");
        });

        // An institute's job openings (ad_user: the institute's id).
        stub.route("GET schools/list_of_jobs", true, r -> {
            Store.User i = institute(store, r.param("ad_user"));
            if (i == null) {
                return failure("No such school or college");
            }
            JsonArray list = new JsonArray();
            for (Opening o : state.openings) {
                if (o.institute == i) {
                    JsonObject job = new JsonObject();
                    job.addProperty("ad_job_id", o.id);
                    job.addProperty("value", o.title);
                    list.add(job);
                }
            }
            return success("Job openings", list);
        });

        stub.route("POST teacher_apply_jobs/apply_professional_application", true, r -> {
            Store.User i = institute(store, r.param("school_id"));
            for (Opening o : state.openings) {
                if (o.institute == i && String.valueOf(o.id).equals(r.param("ad_job_id"))) {
                    state.applications.add(new Application(r.user, o, r.param("ad_id")));
                    return success("Applied for " + o.title + " at " + i.schoolName, null);
                }
            }
            return failure("No such job opening");
        });
    }

    /** How an institute is named in requests: its school_url_id, else its user id. */
    static String key(Store.User institute) {
        return institute.urlId != null ? institute.urlId : String.valueOf(institute.id);
    }

    static Store.User institute(Store store, String key) {
        for (Store.User u : store.users) {
            if (INSTITUTE.equals(u.category) && key(u).equals(key)) {
                return u;
            }
        }
        return null;
    }

    /** A school's classes (class_from to class_till) or a college's courses (comma-separated). */
    static List<String> offered(Store.User i) {
        List<String> list = new ArrayList<>();
        if ("COLLEGE".equalsIgnoreCase(i.educationSystem)) {
            for (String c : i.courses == null ? new String[0] : i.courses.split(",")) {
                if (!c.trim().isEmpty()) {
                    list.add(c.trim());
                }
            }
        } else if (i.classFrom != null && i.classTill != null && i.classFrom.matches("\\d+") && i.classTill.matches("\\d+")) {
            for (int n = Integer.parseInt(i.classFrom); n <= Integer.parseInt(i.classTill); n++) {
                list.add(String.valueOf(n));
            }
        } else if (i.classFrom != null) {
            // Class names of the catalogue ("I" to "XII", as registration stores them): the range between.
            for (JsonElement c : InstituteRoutes.classesOf(InstituteRoutes.CATALOGUE, i)) {
                list.add(c.getAsJsonObject().get("value").getAsString());
            }
        }
        return list;
    }

    private static Bookmark bookmark(State state, Store.User user, Store.User institute) {
        for (Bookmark b : state.bookmarks) {
            if (b.user == user && b.institute == institute) {
                return b;
            }
        }
        return null;
    }

    private static boolean matches(String words, String... fields) {
        for (String f : fields) {
            if (f != null && f.toLowerCase().contains(words)) {
                return true;
            }
        }
        return false;
    }

    /** The institute as school_details, named by its key. */
    private static JsonObject school(Store.User i) {
        JsonObject o = HomeRoutes.school(i);
        o.addProperty("school_url_id", key(i));
        return o;
    }

    /** What lists and ads show of an institute: board, class range, kind, operation. */
    private static JsonObject properties(Store.User i) {
        JsonObject o = new JsonObject();
        o.addProperty("education_board", i.board);
        o.addProperty("class_from", i.classFrom);
        o.addProperty("class_till", i.classTill);
        o.addProperty("education_system", i.educationSystem);
        o.addProperty("institute_operation", i.instituteOperation);
        return o;
    }
}
