/*
 * Part of the backend stand-in (see BackendStub): friends (search, requests, removal), the answers
 * to the requests the notifications tab lists (friend, parent, child, partner, founder, principal,
 * admin; HomeRoutes lists them from the REQUESTED links in Store), profile verification by the
 * institute, teaching invitations turned into a teacher profile, and invited phone contacts.
 * Every answer is computed from the users and links in Store and the contacts invited here.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.success;

final class FriendsRoutes {

    private static final String REQUESTED = "REQUESTED";
    private static final String CONFIRMED = "CONFIRMED";

    /** A phone contact a user invited to the app. */
    private record Invite(Store.User inviter, String name, String mobile) {}

    private FriendsRoutes() {}

    static void register(BackendStub stub) {
        Store store = stub.store;
        List<Invite> invites = new CopyOnWriteArrayList<>();

        // Users of my category whose name, e-mail or mobile holds the key ("" finds all), with my
        // link to each.
        stub.route("GET friends/search", true, r -> {
            String key = r.param("key") == null ? "" : r.param("key").trim().toLowerCase();
            JsonArray list = new JsonArray();
            for (Store.User u : store.users) {
                String text = (u.firstName + " " + u.lastName + " " + u.email + " " + u.mobile).toLowerCase();
                if (u != r.user && u.category != null && u.category.equals(r.user.category) && text.contains(key)) {
                    JsonObject o = HomeRoutes.person(u);
                    o.addProperty("current_class", HomeRoutes.currentClass(u));
                    Store.Link mine = link(r.user, u);
                    o.addProperty("request_status", mine == null ? null : mine.status);
                    o.addProperty("has_joined_bcapo", true);
                    list.add(o);
                }
            }
            return success("Search results", list);
        });

        // A friend request to the user with this mobile or e-mail; one the other already sent me is confirmed.
        stub.route("POST friends/add", true, r -> {
            Store.User other = store.findByLogin(r.param("friend_mobile"));
            if (other == null) {
                other = store.findByLogin(r.param("friend_email"));
            }
            if (other == null) {
                return failure("No user with this mobile or e-mail is on BCAPO");
            }
            if (other == r.user) {
                return failure("You can't send a friend request to yourself");
            }
            Store.Link mine = link(r.user, other);
            if (mine != null) {
                return failure(CONFIRMED.equals(mine.status) ? "You are already friends" : "Friend request already sent");
            }
            Store.Link theirs = link(other, r.user);
            if (theirs != null) {
                theirs.status = CONFIRMED;
                r.user.friends.add(new Store.Link(other, CONFIRMED));
                return success("Added to your friend list", null);
            }
            r.user.friends.add(new Store.Link(other, REQUESTED));
            return success("Friend request sent", null);
        });

        // Unfriends, or withdraws a request: the link goes on both sides.
        stub.route("DELETE friends/{user_id}", true, r -> {
            Store.User other = store.userById(r.param("user_id"));
            Store.Link mine = other == null ? null : link(r.user, other);
            if (mine == null) {
                return failure("Not in your friends");
            }
            r.user.friends.remove(mine);
            Store.Link theirs = link(other, r.user);
            if (theirs != null) {
                other.friends.remove(theirs);
            }
            return success("Removed from your friends", null);
        });

        // The answers to requests. Accepting confirms the link and makes it on my side too;
        // rejecting drops the request.
        stub.route("POST notifications/friend_request", true, r -> answer(r.param("decision"), () -> {
            Store.User from = store.userById(r.param("friend_request_id"));
            Store.Link request = from == null ? null : link(from, r.user);
            return request != null && REQUESTED.equals(request.status) ? request : null;
        }, (request, accept) -> {
            Store.User from = store.userById(r.param("friend_request_id"));
            if (accept) {
                Store.Link mine = link(r.user, from);
                if (mine == null) {
                    r.user.friends.add(new Store.Link(from, CONFIRMED));
                } else {
                    mine.status = CONFIRMED;
                }
            } else {
                from.friends.remove(request);
            }
        }));

        // A student named me as father or mother: I gain the child.
        stub.route("POST notifications/child_request", true, r -> answer(r.param("decision"), () -> {
            Store.User child = store.userById(r.param("child_request_id"));
            if (child == null) {
                return null;
            }
            return HomeRoutes.asks(child.father, r.user) ? child.father : HomeRoutes.asks(child.mother, r.user) ? child.mother : null;
        }, (request, accept) -> {
            Store.User child = store.userById(r.param("child_request_id"));
            if (accept) {
                confirm(r.user.children, child);
            } else if (child.father == request) {
                child.father = null;
            } else {
                child.mother = null;
            }
        }));

        // A parent named me as child: the parent becomes my father ("M") or mother ("F").
        stub.route("POST notifications/parent_request", true, r -> answer(r.param("decision"), () -> {
            Store.User parent = store.userById(r.param("parent_request_id"));
            if (parent == null) {
                return null;
            }
            for (Store.Link c : parent.children) {
                if (HomeRoutes.asks(c, r.user)) {
                    return c;
                }
            }
            return null;
        }, (request, accept) -> {
            Store.User parent = store.userById(r.param("parent_request_id"));
            if (!accept) {
                parent.children.remove(request);
            } else if ("F".equals(parent.gender)) {
                r.user.mother = new Store.Link(parent, CONFIRMED);
            } else {
                r.user.father = new Store.Link(parent, CONFIRMED);
            }
        }));

        stub.route("POST users/confirm_partner_request", true, r -> answer(r.param("request_action"), () -> {
            Store.User partner = store.userById(r.param("partner_requester_user_id"));
            return partner != null && HomeRoutes.asks(partner.partner, r.user) ? partner.partner : null;
        }, (request, accept) -> {
            Store.User partner = store.userById(r.param("partner_requester_user_id"));
            if (accept) {
                r.user.partner = new Store.Link(partner, CONFIRMED);
            } else {
                partner.partner = null;
            }
        }));

        // An institute invited me as its founder, principal or admin: the link is on the institute.
        String[][] roles = {{"founder_request", "FOUNDER"}, {"principal_request", "PRINCIPAL"}, {"owner_request", "OWNER"}};
        for (String[] role : roles) {
            stub.route("POST notifications/" + role[0], true, r -> answer(r.param("decision"), () -> {
                Store.User school = store.userById(r.param("school_id"));
                Store.Link member = school == null ? null : memberLink(school, role[1]);
                return HomeRoutes.asks(member, r.user) ? member : null;
            }, (request, accept) -> {
                if (!accept) {
                    setMember(store.userById(r.param("school_id")), role[1], null);
                }
            }));
        }

        // A student asks the current school to verify the profile.
        stub.route("POST verify_profile/my", true, r -> {
            Store.User me = r.user;
            if (me.schools.isEmpty()) {
                return failure("Add your current school to get your profile verified");
            }
            if (me.verified) {
                return failure("Your profile is already verified");
            }
            for (Store.Verification v : store.verifications) {
                if (v.requester == me && REQUESTED.equals(v.status) && v.profiles.contains(me)) {
                    return failure("Verification request already sent");
                }
            }
            store.addVerification(me, HomeRoutes.current(me).institute, List.of(me));
            return success("Verification request sent", null);
        });

        // A student asks the school to verify up to three friends (a parent: the parent's own id).
        stub.route("POST verify_profile/myfriends", true, r -> {
            Store.User me = r.user;
            List<Store.User> profiles = new ArrayList<>();
            String ids = r.param("friend_ids") == null ? "" : r.param("friend_ids");
            for (String id : ids.split(",")) {
                if (id.isBlank()) {
                    continue;
                }
                Store.User u = store.userById(id.trim());
                Store.Link friend = u == null ? null : link(me, u);
                if (u != me && (friend == null || !CONFIRMED.equals(friend.status))) {
                    return failure("Only your friends can be verified");
                }
                profiles.add(u);
            }
            if (profiles.isEmpty()) {
                return failure("Please select friends to verify");
            }
            if (profiles.size() > 3) {
                return failure("You can select maximum of 3 friends only.");
            }
            Store.User school = schoolOf(me);
            if (school == null) {
                return failure("No school to send the verification request to");
            }
            store.addVerification(me, school, profiles);
            return success("Verification request sent", null);
        });

        // The institute confirms a request: the profiles it names become verified.
        stub.route("POST verify_profile/confirm_by_request_id", true, r -> {
            for (Store.Verification v : store.verifications) {
                if (String.valueOf(v.id).equals(r.param("request_id")) && v.institute == r.user && REQUESTED.equals(v.status)) {
                    v.status = CONFIRMED;
                    for (Store.User p : v.profiles) {
                        p.verified = true;
                    }
                    return success("Profile verified", null);
                }
            }
            return failure("No such verification request");
        });

        // The invitee completes the teacher profile: the user teaches the classes sent, with their
        // subjects, at the institute that invited, and the invitations are accepted.
        stub.route("POST users/teacher_after_signup", true, r -> {
            Store.User me = r.user;
            Store.User school = null;
            for (Store.TeacherInvite t : me.teacherInvites) {
                if (REQUESTED.equals(t.status)) {
                    school = t.user;
                    break;
                }
            }
            if (school == null) {
                return failure("No teaching invitation to accept");
            }
            JsonArray classes = r.body.has("class_and_subject") ? r.body.getAsJsonArray("class_and_subject") : new JsonArray();
            if (classes.isEmpty()) {
                return failure("Add a class or course to teach");
            }
            me.teachesClasses.clear();
            me.teachesSubjects.clear();
            for (JsonElement e : classes) {
                int classId = e.getAsJsonObject().get("class_or_course_id").getAsInt();
                SchoolRoutes.SchoolClass c = store.school.classById(String.valueOf(classId));
                String name = c != null && c.institute == school ? c.name : String.valueOf(classId);
                me.teachesClasses.add(name);
                me.teachesSubjects.put(name, e.getAsJsonObject().get("subjects").getAsString());
            }
            for (Store.TeacherInvite t : me.teacherInvites) {
                if (t.user == school) {
                    t.status = CONFIRMED;
                }
            }
            me.teachingExperience = r.param("teaching_experience");
            me.teachesAt = school;
            me.isTeacher = true;
            return success("Teacher profile created", null);
        });

        // Contacts invited by SMS; those already invited are not sent again.
        stub.route("POST invites", true, r -> {
            JsonArray users = r.body != null && r.body.has("users") ? r.body.getAsJsonArray("users") : new JsonArray();
            if (users.isEmpty()) {
                return failure("Please select contact to invite");
            }
            for (JsonElement e : users) {
                String name = e.getAsJsonObject().get("name").getAsString();
                String mobile = e.getAsJsonObject().get("mobile").getAsString();
                if (invites.stream().noneMatch(i -> i.inviter() == r.user && i.mobile().equals(mobile))) {
                    invites.add(new Invite(r.user, name, mobile));
                    store.send(mobile, r.user.firstName + " " + r.user.lastName + " invites you to join BCAPO");
                }
            }
            return success("Invitation sent", null);
        });

        // The contacts I invited; one who has joined shows as a user, with my friend link to them.
        stub.route("GET invites", true, r -> {
            JsonArray list = new JsonArray();
            for (Invite i : invites) {
                if (i.inviter() == r.user) {
                    Store.User joined = store.findByLogin(i.mobile());
                    Store.Link mine = joined == null ? null : link(r.user, joined);
                    JsonObject o = new JsonObject();
                    o.addProperty("name", i.name());
                    o.addProperty("invited_mobile", i.mobile());
                    o.addProperty("invited_user_id", joined == null ? null : String.valueOf(joined.id));
                    o.addProperty("has_joined_bcapo", joined != null);
                    o.addProperty("request_status", joined == null ? "HAS_NOT_JOINED_BCAPO" : mine == null ? null : mine.status);
                    list.add(o);
                }
            }
            return success("Invited contacts", list);
        });
    }

    /** Finds the pending request (null: none) and, for "ACCEPTED"/"CONFIRMED" or "REJECTED", answers it. */
    private static Object answer(String decision, Supplier<Store.Link> find, BiConsumer<Store.Link, Boolean> apply) {
        boolean accept = "ACCEPTED".equals(decision) || CONFIRMED.equals(decision);
        if (!accept && !"REJECTED".equals(decision)) {
            return failure("Unknown decision " + decision);
        }
        Store.Link request = find.get();
        if (request == null) {
            return failure("No such request");
        }
        if (accept) {
            request.status = CONFIRMED;
        }
        apply.accept(request, accept);
        return success(accept ? "Request accepted" : "Request rejected", null);
    }

    /** The link from one user's friends to another, or null. */
    private static Store.Link link(Store.User from, Store.User to) {
        for (Store.Link l : from.friends) {
            if (l.user == to) {
                return l;
            }
        }
        return null;
    }

    /** Confirms the link to the user in the list, adding it when missing. */
    private static void confirm(List<Store.Link> links, Store.User user) {
        for (Store.Link l : links) {
            if (l.user == user) {
                l.status = CONFIRMED;
                return;
            }
        }
        links.add(new Store.Link(user, CONFIRMED));
    }

    private static Store.Link memberLink(Store.User school, String role) {
        return "FOUNDER".equals(role) ? school.founder : "PRINCIPAL".equals(role) ? school.principal : school.admin;
    }

    private static void setMember(Store.User school, String role, Store.Link link) {
        if ("FOUNDER".equals(role)) {
            school.founder = link;
        } else if ("PRINCIPAL".equals(role)) {
            school.principal = link;
        } else {
            school.admin = link;
        }
    }

    /** The school a verification request goes to: mine, else that of my first child at one. */
    private static Store.User schoolOf(Store.User u) {
        if (!u.schools.isEmpty()) {
            return HomeRoutes.current(u).institute;
        }
        for (Store.Link c : u.children) {
            if (CONFIRMED.equals(c.status) && !c.user.schools.isEmpty()) {
                return HomeRoutes.current(c.user).institute;
            }
        }
        return null;
    }

}
