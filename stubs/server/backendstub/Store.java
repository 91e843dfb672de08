/*
 * Part of the backend stand-in (see BackendStub): the in-memory state that every answer is
 * computed from.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

public class Store {

    private static final Logger LOG = Logger.getLogger("backendstub");

    /** A registered account. */
    public static class User {
        public final int id;
        public String firstName;
        public String lastName;
        public String email;
        public String mobile;
        public String password;
        public String category;
        public boolean mobileVerified;
        public boolean signUpCompleted;

        // What the profile home shows: stored by sign-up, the profile screens and the
        // linking jobs; tests may set these as the stored result of those earlier actions.
        /** The role an institute's account picked at sign-up (identity_type): FOUNDER, PRINCIPAL or OWNER. */
        public String identityType;
        public String gender;
        /** Path of the profile picture under the image host, e.g. "/users/7.jpg". */
        public String profileImage;
        public String location;
        public String bloodGroup;
        public String allergic;
        public boolean verified;
        /** Student: the schools and colleges attended, the current one last. */
        public final List<Enrolment> schools = new CopyOnWriteArrayList<>();
        /** Student: father and mother; parent: partner and children. */
        public Link father;
        public Link mother;
        public Link partner;
        public final List<Link> children = new CopyOnWriteArrayList<>();
        public final List<Link> friends = new CopyOnWriteArrayList<>();
        /** Parent: also teaches (may switch to the teacher profile); current job. */
        public boolean isTeacher;
        public String company;
        public String position;
        public String companyLocation;
        /** Teacher: the institute taught at and the classes or courses taken there. */
        public User teachesAt;
        public final List<String> teachesClasses = new CopyOnWriteArrayList<>();
        /** Institute: its details, its founder, principal and admin, its extra-curriculars. */
        public String schoolName;
        public String educationSystem;
        public String board;
        public String affiliatedTo;
        public String classFrom;
        public String classTill;
        public String courses;
        public String instituteOperation;
        public String educationOfferings;
        public String about;
        public String addOns;
        public String city;
        public String state;
        public String address;
        public String urlId;
        public Link founder;
        public Link principal;
        public Link admin;
        public final List<String> extraCurriculars = new CopyOnWriteArrayList<>();
        public int profileVisits;
        public final List<Highlight> highlights = new CopyOnWriteArrayList<>();

        // Institute area: when the account was made (the lists' "joined"), and the
        // institute's place on the map ("lat,lng").
        public final String createdAt = java.time.OffsetDateTime.now().toString();
        public String markedLocation;
        // Profile home actions (ProfileHomeRoutes): a parent's jobs as the profile home
        // lists them (company, position, location), and the under-age children (no account) the
        // parent connected with their school (child_name, current_class, school_details).
        public final List<com.google.gson.JsonObject> experiences = new CopyOnWriteArrayList<>();
        public final List<com.google.gson.JsonObject> underAgeChildren = new CopyOnWriteArrayList<>();

        User(int id) {
            this.id = id;
        }

        /** A teacher account, or another account that also teaches. */
        public boolean teaches() {
            return isTeacher || "TEACHER".equals(category);
        }

        // Friends area: teaching invitations received and the teacher profile they lead to.
        /** Institutes' invitations to teach, REQUESTED until the teacher profile is completed. */
        public final List<TeacherInvite> teacherInvites = new CopyOnWriteArrayList<>();
        public String teachingExperience;
        /** Teacher: the subjects taken in each class or course of teachesClasses ("Maths,Science"). */
        public final Map<String, String> teachesSubjects = new ConcurrentHashMap<>();
    }

    /** A message the real server would send by SMS or e-mail. */
    public static class Message {
        public final String to;
        public final String text;

        Message(String to, String text) {
            this.to = to;
            this.text = text;
        }
    }

    private final AtomicInteger nextId = new AtomicInteger(1);
    public final List<User> users = new CopyOnWriteArrayList<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** One-time codes sent and not yet used up, by verification id. */
    public final Map<String, Otp> otps = new ConcurrentHashMap<>();
    /** The verification id of the last code sent to each address. */
    public final Map<String, String> lastOtp = new ConcurrentHashMap<>();
    /** Everything "sent" by SMS or e-mail, oldest first. */
    public final List<Message> outbox = new CopyOnWriteArrayList<>();
    /** The user types the server offers, in its order (data file roles.json). */
    public final JsonArray roles = JsonParser.parseReader(new InputStreamReader(
            Store.class.getResourceAsStream("/roles.json"), StandardCharsets.UTF_8)).getAsJsonArray();
    /** The latest app version the server knows: "versionCode,versionName". */
    public volatile String latestVersion = "203,2.0.3";

    /** Uploaded files by path under the media host ("/uploads/3.png"); BackendStub serves them at /media/<path>. */
    public final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private final AtomicInteger nextMedia = new AtomicInteger(1);

    /**
     * Keeps a file uploaded as a data URI ("data:image/png;base64,...") or as plain Base64 (taken
     * for a JPEG) and returns its path, for Util.getManagedUrl.
     */
    public String saveMedia(String upload) {
        String type = "jpg";
        if (upload.startsWith("data:")) {
            type = upload.substring(upload.indexOf('/') + 1, upload.indexOf(';'));
            upload = upload.substring(upload.indexOf(',') + 1);
        }
        String path = "/uploads/" + nextMedia.getAndIncrement() + "." + type;
        media.put(path, java.util.Base64.getMimeDecoder().decode(upload));
        return path;
    }

    public User addUser() {
        User user = new User(nextId.getAndIncrement());
        users.add(user);
        return user;
    }

    /** The user with this id (as the app sends it, in text), or null. */
    public User userById(String id) {
        for (User u : users) {
            if (String.valueOf(u.id).equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this e-mail or mobile number, or null. */
    public User findByLogin(String emailOrMobile) {
        for (User u : users) {
            if (emailOrMobile != null && (emailOrMobile.equalsIgnoreCase(u.email) || emailOrMobile.equals(u.mobile))) {
                return u;
            }
        }
        return null;
    }

    public String issueToken(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    public User userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public void endToken(String token) {
        tokens.remove(token);
    }

    /** A code sent to an owner (a mobile number or an e-mail address); verified once entered right. */
    public static class Otp {
        public final String code;
        public final String owner;
        public volatile boolean verified;

        Otp(String code, String owner) {
            this.code = code;
            this.owner = owner;
        }
    }

    /** Makes a 4-digit code, "sends" it to the address and returns its verification id. */
    public String sendOtp(String to) {
        String id = UUID.randomUUID().toString();
        Otp otp = new Otp(String.valueOf(1000 + new java.security.SecureRandom().nextInt(9000)), to);
        otps.put(id, otp);
        lastOtp.put(to, id);
        send(to, "Your verification code is " + otp.code);
        return id;
    }

    public void send(String to, String text) {
        outbox.add(new Message(to, text));
        LOG.info("to " + to + ": " + text);
    }

    /** The messages sent to an address, oldest first. */
    public List<Message> sentTo(String to) {
        List<Message> list = new ArrayList<>();
        for (Message m : outbox) {
            if (m.to.equals(to)) {
                list.add(m);
            }
        }
        return list;
    }

    /** A link to another user, "REQUESTED" until they accept it, then "CONFIRMED". */
    public static class Link {
        public final User user;
        public String status;

        public Link(User user, String status) {
            this.user = user;
            this.status = status;
        }
    }

    /** A student's time at an institute: the class studied in and the class range. */
    public static class Enrolment {
        public final User institute;
        public String studyingIn;
        public String fromClass;
        public String toClass;

        public Enrolment(User institute, String studyingIn, String fromClass, String toClass) {
            this.institute = institute;
            this.studyingIn = studyingIn;
            this.fromClass = fromClass;
            this.toClass = toClass;
        }
    }

    /** A highlight on a profile: a certificate or an award, with its year. */
    public static class Highlight {
        public final int id;
        public final String type;
        public final String text;
        public final String year;

        public Highlight(int id, String type, String text, String year) {
            this.id = id;
            this.type = type;
            this.text = text;
            this.year = year;
        }
    }

    // Admission area (AdmissionRoutes): bookmarks, interests, display ads, job openings and applications.
    public final AdmissionRoutes.State admission = new AdmissionRoutes.State();
    // School area (SchoolRoutes): announcements, classroom updates, classes and attendance.
    public final SchoolRoutes.State school = new SchoolRoutes.State();
    // Friends area: profile verification requests and teaching invitations.
    /** Requests that an institute verify profiles: the requester's own, or up to three friends'. */
    public final List<Verification> verifications = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextVerification = new AtomicInteger(1);

    public Verification addVerification(User requester, User institute, List<User> profiles) {
        Verification v = new Verification(nextVerification.getAndIncrement(), requester, institute, profiles);
        verifications.add(v);
        return v;
    }

    /** A verification request, REQUESTED until the institute confirms it. */
    public static class Verification {
        public final int id;
        public final User requester;
        public final User institute;
        public final List<User> profiles;
        public String status = "REQUESTED";

        Verification(int id, User requester, User institute, List<User> profiles) {
            this.id = id;
            this.requester = requester;
            this.institute = institute;
            this.profiles = profiles;
        }
    }

    /**
     * An institute's (user) invitation to teach a class or course (its id and name) in a role
     * (e.g. "Class Teacher"), with the subjects it names.
     */
    public static class TeacherInvite extends Link {
        public final int classId;
        public final String className;
        public final String role;
        public final String subjects;

        public TeacherInvite(User institute, int classId, String className, String role, String subjects) {
            super(institute, "REQUESTED");
            this.classId = classId;
            this.className = className;
            this.role = role;
            this.subjects = subjects;
        }
    }
    // Institute area: invitations into a class.
    /**
     * An institute's invitation of a mobile number into one of its classes or courses, as listType
     * TEACHER, HOD, STUDENT or PARENT (role says CLASS_TEACHER where a class teacher was asked for).
     * invitee links the account with that number, "REQUESTED" until it accepts (a teacher through
     * the notifications); it is null when no account has the number yet.
     */
    public static class ClassInvite {
        public final User institute;
        public final String listType;
        public final String role;
        public final int classId;
        public final String className;
        public final String mobile;
        public final Link invitee;

        public ClassInvite(User institute, String listType, String role, int classId, String className, String mobile, Link invitee) {
            this.institute = institute;
            this.listType = listType;
            this.role = role;
            this.classId = classId;
            this.className = className;
            this.mobile = mobile;
            this.invitee = invitee;
        }
    }

    public final List<ClassInvite> classInvites = new CopyOnWriteArrayList<>();
    // Payments area (PaymentRoutes): bank accounts, visits, fee plans and orders, ads' payments.
    public final PaymentRoutes.State payments = new PaymentRoutes.State();
}
