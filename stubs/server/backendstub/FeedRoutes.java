/*
 * Part of the backend stand-in (see BackendStub): the friends feed and flyouts (stories). It keeps
 * posts with their pictures, likes, comments and shares, the posts each user hid or reported, and
 * flyouts with who saw them. The feed is the user's own and confirmed friends' posts, newest first,
 * less those hidden from the user; pictures are kept with Store.saveMedia and served at /media.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.success;

final class FeedRoutes {

    /** Posts a feed page holds. */
    static final int PAGE_SIZE = 10;

    /** A like, comment or share of a post by a user. */
    static final class Action {
        final int id;
        final Store.User user;
        final String text;
        final String createdAt = now();

        Action(int id, Store.User user, String text) {
            this.id = id;
            this.user = user;
            this.text = text;
        }
    }

    static final class Post {
        final int id;
        final Store.User author;
        volatile String text;
        final String attachment;
        final String createdAt = now();
        final List<Action> likes = new CopyOnWriteArrayList<>();
        final List<Action> comments = new CopyOnWriteArrayList<>();
        final List<Action> shares = new CopyOnWriteArrayList<>();
        /** Users the post is hidden from: its author hid it (then everyone) or they reported it. */
        final Set<Store.User> hiddenFrom = ConcurrentHashMap.newKeySet();
        volatile boolean hidden;
        /** Report types, by reporter. */
        final List<Action> reports = new CopyOnWriteArrayList<>();

        Post(int id, Store.User author, String text, String attachment) {
            this.id = id;
            this.author = author;
            this.text = text;
            this.attachment = attachment;
        }
    }

    static final class Flyout {
        final int id;
        final Store.User owner;
        final String name;
        final String description;
        final String type;
        final String path;
        final String createdAt = now();
        /** Who saw it, first viewer first, each once. */
        final List<Store.User> seenBy = new CopyOnWriteArrayList<>();

        Flyout(int id, Store.User owner, String name, String description, String type, String path) {
            this.id = id;
            this.owner = owner;
            this.name = name;
            this.description = description;
            this.type = type;
            this.path = path;
        }
    }

    /** The area's state, one per BackendStub. */
    static final class State {
        final AtomicInteger nextId = new AtomicInteger(1);
        final List<Post> posts = new CopyOnWriteArrayList<>();
        final List<Flyout> flyouts = new CopyOnWriteArrayList<>();

        Post post(String id) {
            for (Post p : posts) {
                if (String.valueOf(p.id).equals(id)) {
                    return p;
                }
            }
            return null;
        }
    }

    private FeedRoutes() {}

    static void register(BackendStub stub) {
        Store store = stub.store;
        State state = new State();

        stub.route("GET posts", true, r -> {
            List<Post> feed = new ArrayList<>();
            for (Post p : state.posts) {
                if (!p.hidden && !p.hiddenFrom.contains(r.user) && (p.author == r.user || friends(p.author, r.user))) {
                    feed.add(0, p);
                }
            }
            int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(feed.size(), page * PAGE_SIZE); i++) {
                list.add(post(feed.get(i)));
            }
            return success("Posts", list);
        });

        stub.route("POST posts", true, r -> {
            String text = r.param("user_post");
            String picture = r.param("attachment");
            boolean hasPicture = picture != null && !picture.isEmpty();
            if ((text == null || text.trim().isEmpty()) && !hasPicture) {
                return failure("Write something or add a picture");
            }
            Post p = new Post(state.nextId.getAndIncrement(), r.user, text, hasPicture ? store.saveMedia(picture) : null);
            state.posts.add(p);
            return success("Posted", null);
        });

        // Edit (user_post), hide (hide_post) or report (is_reported, report_type) one post.
        stub.route("POST posts/update_posts", true, r -> {
            Post p = state.post(r.param("id"));
            if (p == null) {
                return failure("No such post");
            }
            if ("true".equals(r.param("is_reported"))) {
                p.reports.add(new Action(state.nextId.getAndIncrement(), r.user, r.param("report_type")));
                p.hiddenFrom.add(r.user);
                return success("Post reported", null);
            }
            if (p.author != r.user) {
                return failure("Only the author may change the post");
            }
            if ("true".equals(r.param("hide_post"))) {
                p.hidden = true;
                return success("Post hidden", null);
            }
            p.text = r.param("user_post");
            return success("Post updated", null);
        });

        stub.route("POST posts/like", true, r -> {
            Post p = state.post(r.param("post_id"));
            if (p == null) {
                return failure("No such post");
            }
            Action like = find(p.likes, r.user);
            boolean had = like != null;
            if (!had) {
                like = new Action(state.nextId.getAndIncrement(), r.user, null);
                p.likes.add(like);
            }
            JsonObject data = like(p, like);
            data.addProperty("isLikedByUser", had); // an earlier like, not to be counted again
            return success("Liked", data);
        });

        stub.route("DELETE posts/undo_like", true, r -> {
            for (Post p : state.posts) {
                for (Action like : p.likes) {
                    if (String.valueOf(like.id).equals(r.param("like_id")) && like.user == r.user) {
                        p.likes.remove(like);
                        return success("Like removed", null);
                    }
                }
            }
            return failure("No such like");
        });

        stub.route("POST posts/share", true, r -> {
            Post p = state.post(r.param("post_id"));
            if (p == null) {
                return failure("No such post");
            }
            p.shares.add(new Action(state.nextId.getAndIncrement(), r.user, null));
            return success("Post shared", null);
        });

        stub.route("GET posts/comments", true, r -> {
            Post p = state.post(r.param("post_id"));
            if (p == null) {
                return failure("No such post");
            }
            JsonArray list = new JsonArray();
            for (Action c : p.comments) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("user_id", String.valueOf(c.user.id));
                o.addProperty("comment", c.text);
                o.addProperty("created_at", c.createdAt);
                o.add("user_details", HomeRoutes.person(c.user));
                list.add(o);
            }
            return success("Comments", list);
        });

        stub.route("POST posts/comment", true, r -> {
            Post p = state.post(r.param("post_id"));
            String text = r.param("comment");
            if (p == null || text == null || text.trim().isEmpty()) {
                return failure(p == null ? "No such post" : "Write a comment");
            }
            p.comments.add(new Action(state.nextId.getAndIncrement(), r.user, text));
            return success("Comment added", null);
        });

        stub.route("DELETE posts/comment_delete", true, r -> {
            for (Post p : state.posts) {
                for (Action c : p.comments) {
                    if (String.valueOf(c.id).equals(r.param("comment_id")) && c.user == r.user) {
                        p.comments.remove(c);
                        return success("Comment deleted", null);
                    }
                }
            }
            return failure("No such comment of yours");
        });

        stub.route("POST flyouts/create_flyouts", true, r -> {
            JsonElement items = r.body == null ? null : r.body.get("flyouts_attributes");
            if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty()) {
                return failure("Select at least one image");
            }
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                state.flyouts.add(new Flyout(state.nextId.getAndIncrement(), r.user, text(item, "flyout_name"),
                        text(item, "description"), text(item, "flyout_type"), store.saveMedia(text(item, "flyout_file"))));
            }
            return success(items.getAsJsonArray().size() + " flyout(s) posted", null);
        });

        // The user's own flyouts, each with who saw it.
        stub.route("GET flyouts/flyout_views", true, r -> {
            JsonArray list = new JsonArray();
            for (Flyout f : state.flyouts) {
                if (f.owner == r.user) {
                    JsonObject o = new JsonObject();
                    o.add("flyout_user", flyout(f));
                    list.add(o);
                }
            }
            return success("My flyouts", list);
        });

        // Per confirmed friend with flyouts: the friend and their flyouts.
        stub.route("GET flyouts/friends_flyouts", true, r -> {
            JsonArray list = new JsonArray();
            for (Store.Link link : r.user.friends) {
                Store.User friend = link.user;
                if (!friends(friend, r.user)) {
                    continue;
                }
                JsonArray theirs = new JsonArray();
                boolean seenAll = true;
                for (Flyout f : state.flyouts) {
                    if (f.owner == friend) {
                        theirs.add(flyout(f));
                        seenAll &= f.seenBy.contains(r.user);
                    }
                }
                if (!theirs.isEmpty()) {
                    JsonObject user = new JsonObject();
                    user.addProperty("user_id", String.valueOf(friend.id));
                    user.addProperty("name", friend.firstName + " " + friend.lastName);
                    user.addProperty("is_seen", seenAll);
                    user.add("profile_image", HomeRoutes.image(friend.profileImage));
                    JsonObject o = new JsonObject();
                    o.add("friend_user", user);
                    o.add("flyout_user", theirs);
                    list.add(o);
                }
            }
            return success("Friends' flyouts", list);
        });

        stub.route("POST flyouts/seen_flyout", true, r -> {
            for (Flyout f : state.flyouts) {
                if (String.valueOf(f.id).equals(r.param("flyout_id")) && friends(f.owner, r.user)) {
                    if (!f.seenBy.contains(r.user)) {
                        f.seenBy.add(r.user);
                    }
                    return success("Seen", null);
                }
            }
            return failure("No such flyout of a friend");
        });
    }

    /** Whether the two have a confirmed friendship (each user's link to the other). */
    static boolean friends(Store.User a, Store.User b) {
        for (Store.Link l : b.friends) {
            if (l.user == a && "CONFIRMED".equals(l.status)) {
                return true;
            }
        }
        return false;
    }

    static Action find(List<Action> actions, Store.User user) {
        for (Action a : actions) {
            if (a.user == user) {
                return a;
            }
        }
        return null;
    }

    /** The post as PostsDataBean reads it. */
    static JsonObject post(Post p) {
        JsonObject post = new JsonObject();
        post.addProperty("id", p.id);
        post.addProperty("user_post", p.text);
        post.addProperty("created_at", p.createdAt);
        post.add("attachment", HomeRoutes.image(p.attachment));
        JsonObject o = new JsonObject();
        o.add("post", post);
        o.add("user_details", HomeRoutes.person(p.author));
        JsonArray likes = new JsonArray();
        for (Action like : p.likes) {
            likes.add(like(p, like));
        }
        o.add("likes", likes);
        o.add("comments", users(p.comments));
        o.add("shares", users(p.shares));
        return o;
    }

    /** A like as LikesBean reads it. */
    static JsonObject like(Post p, Action like) {
        JsonObject o = new JsonObject();
        o.addProperty("id", like.id);
        o.addProperty("post_id", String.valueOf(p.id));
        o.addProperty("user_id", String.valueOf(like.user.id));
        o.addProperty("created_at", like.createdAt);
        o.add("user_details", HomeRoutes.person(like.user));
        return o;
    }

    static JsonArray users(List<Action> actions) {
        JsonArray list = new JsonArray();
        for (Action a : actions) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", String.valueOf(a.user.id));
            list.add(o);
        }
        return list;
    }

    /** A flyout as FlyoutUserDTO reads it. */
    static JsonObject flyout(Flyout f) {
        JsonObject o = new JsonObject();
        o.addProperty("flyout_id", f.id);
        o.addProperty("flyout_name", f.name);
        o.addProperty("description", f.description);
        o.addProperty("created_at", f.createdAt);
        o.addProperty("flyout_type", f.type);
        o.addProperty("flyout_view_count", f.seenBy.size());
        o.add("flyout", HomeRoutes.image(f.path));
        JsonArray seen = new JsonArray();
        for (Store.User u : f.seenBy) {
            JsonObject viewer = new JsonObject();
            viewer.addProperty("seen_user_id", String.valueOf(u.id));
            viewer.addProperty("seen_name", u.firstName + " " + u.lastName);
            viewer.add("seen_profile_image", HomeRoutes.image(u.profileImage));
            JsonObject entry = new JsonObject();
            entry.add("seen", viewer);
            seen.add(entry);
        }
        o.add("seen_users", seen);
        return o;
    }

    static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }
}
