/*
 * Part of the backend stand-in (see BackendStub): chat. Serves the group rooms (POST chatrooms,
 * GET chatrooms/{id}, POST chatrooms/send_message), the one-to-one threads (POST messages,
 * GET messages/{user_id}) and the inbox (GET messages). It keeps each room with its members and
 * messages in order, one thread per pair of users, and answers each user's inbox from them, the
 * latest message first.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.success;

final class ChatRoutes {

    /** Messages per page of a room or thread; page 1 holds the latest ones. */
    private static final int PAGE = 50;

    /** A message, stamped when the stand-in got it. */
    record Message(Store.User from, String text, Instant at) {}

    /** A group room: its members (the creator first) and its messages, oldest first. */
    static final class Room {
        final int id;
        final String name;
        final Instant created = Instant.now();
        final List<Store.User> members = new CopyOnWriteArrayList<>();
        final List<Message> messages = new CopyOnWriteArrayList<>();

        Room(int id, String name) {
            this.id = id;
            this.name = name;
        }

        Instant last() {
            return messages.isEmpty() ? created : messages.get(messages.size() - 1).at();
        }
    }

    /** The chat state of one stand-in. */
    static final class State {
        final AtomicInteger nextRoom = new AtomicInteger(1);
        final List<Room> rooms = new CopyOnWriteArrayList<>();
        /** One-to-one threads by the pair's ids, lower first ("3-7"). */
        final Map<String, List<Message>> threads = new ConcurrentHashMap<>();

        Room room(String id, Store.User member) {
            for (Room r : rooms) {
                if (String.valueOf(r.id).equals(id) && r.members.contains(member)) {
                    return r;
                }
            }
            return null;
        }

        List<Message> thread(Store.User a, Store.User b) {
            String key = Math.min(a.id, b.id) + "-" + Math.max(a.id, b.id);
            return threads.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        }
    }

    private ChatRoutes() {}

    static void register(BackendStub stub) {
        Store store = stub.store;
        State state = new State();

        // A group room with the friends picked (AddFriendsForChat: name, members) and its creator.
        stub.route("POST chatrooms", true, r -> {
            JsonElement ids = r.body == null ? null : r.body.get("members");
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
                return failure("Please select friends to chat with");
            }
            Room room = new Room(state.nextRoom.getAndIncrement(), r.param("name"));
            room.members.add(r.user);
            for (JsonElement id : ids.getAsJsonArray()) {
                Store.User member = store.userById(id.getAsString());
                if (member == null) {
                    return failure("No such user: " + id.getAsString());
                }
                if (!room.members.contains(member)) {
                    room.members.add(member);
                }
            }
            state.rooms.add(room);
            JsonObject chatroom = new JsonObject();
            chatroom.addProperty("id", String.valueOf(room.id));
            chatroom.addProperty("name", room.name);
            chatroom.addProperty("updated_at", room.created.toString());
            JsonObject data = new JsonObject();
            data.add("chatroom", chatroom);
            data.add("chatroom_members", members(room));
            return success("Chat room created", data);
        });

        stub.route("GET chatrooms/{chatroomId}", true, r -> {
            Room room = state.room(r.param("chatroomId"), r.user);
            if (room == null) {
                return failure("No such chat room");
            }
            JsonObject data = new JsonObject();
            data.add("chatroom_messages", days(room.messages, page(r)));
            data.add("chatroom_members", members(room));
            return success("Messages", data);
        });

        stub.route("POST chatrooms/send_message", true, r -> {
            Room room = state.room(r.param("chatroom_id"), r.user);
            String text = r.param("message");
            if (room == null) {
                return failure("No such chat room");
            }
            if (text == null || text.trim().isEmpty()) {
                return failure("Please write a message");
            }
            room.messages.add(new Message(r.user, text, Instant.now()));
            return success("Message sent", null);
        });

        // One-to-one: the thread with the user named by "to".
        stub.route("POST messages", true, r -> {
            Store.User to = store.userById(r.param("to"));
            String text = r.param("message");
            if (to == null || to == r.user) {
                return failure("No such user");
            }
            if (text == null || text.trim().isEmpty()) {
                return failure("Please write a message");
            }
            state.thread(r.user, to).add(new Message(r.user, text, Instant.now()));
            return success("Message sent", null);
        });

        stub.route("GET messages/{user_id}", true, r -> {
            Store.User other = store.userById(r.param("user_id"));
            if (other == null) {
                return failure("No such user");
            }
            return success("Messages", days(state.thread(r.user, other), page(r)));
        });

        // The inbox: the user's rooms and threads, the latest message first.
        stub.route("GET messages", true, r -> {
            List<Object[]> entries = new ArrayList<>(); // {last time, entry}
            for (Room room : state.rooms) {
                if (room.members.contains(r.user)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("to", String.valueOf(room.id));
                    o.addProperty("chat_type", "GROUP");
                    o.addProperty("last_messaged", room.last().toString());
                    JsonArray others = new JsonArray();
                    for (Store.User m : room.members) {
                        if (m != r.user) {
                            JsonObject member = HomeRoutes.person(m);
                            member.addProperty("current_class", HomeRoutes.currentClass(m));
                            others.add(member);
                        }
                    }
                    o.add("group_members", others);
                    entries.add(new Object[]{room.last(), o});
                }
            }
            for (Store.User other : store.users) {
                List<Message> thread = other == r.user ? List.of() : state.thread(r.user, other);
                if (!thread.isEmpty()) {
                    Instant last = thread.get(thread.size() - 1).at();
                    JsonObject o = new JsonObject();
                    o.addProperty("to", String.valueOf(other.id));
                    o.addProperty("chat_type", "ONE_ON_ONE");
                    o.addProperty("last_messaged", last.toString());
                    o.add("user_details", details(other));
                    entries.add(new Object[]{last, o});
                }
            }
            entries.sort(Comparator.comparing((Object[] e) -> (Instant) e[0]).reversed());
            JsonArray list = new JsonArray();
            for (Object[] e : entries) {
                list.add((JsonObject) e[1]);
            }
            return success("Messages", list);
        });
    }

    private static int page(BackendStub.Request r) {
        String page = r.param("page");
        return page == null ? 1 : Math.max(1, Integer.parseInt(page));
    }

    /** A user as the chat beans read them: the person, the category and the current class. */
    private static JsonObject details(Store.User u) {
        JsonObject o = HomeRoutes.person(u);
        o.addProperty("user_category", u.category);
        o.addProperty("current_class", HomeRoutes.currentClass(u));
        return o;
    }

    private static JsonArray members(Room room) {
        JsonArray list = new JsonArray();
        for (Store.User m : room.members) {
            JsonObject member = new JsonObject();
            member.addProperty("id", room.id + "-" + m.id);
            member.addProperty("chatroom_id", String.valueOf(room.id));
            member.addProperty("user_id", String.valueOf(m.id));
            member.addProperty("created_at", room.created.toString());
            member.addProperty("updated_at", room.created.toString());
            member.add("user_details", details(m));
            list.add(member);
        }
        return list;
    }

    /** One page of the messages (page 1 the latest PAGE), grouped by day, oldest first. */
    private static JsonArray days(List<Message> messages, int page) {
        int end = Math.max(0, messages.size() - (page - 1) * PAGE);
        List<Message> shown = messages.subList(Math.max(0, end - PAGE), end);
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (Message m : shown) {
            String date = m.at().atZone(ZoneOffset.UTC).toLocalDate().toString();
            if (day == null || !date.equals(day.get("date").getAsString())) {
                day = new JsonObject();
                day.addProperty("date", date);
                day.add("messages", new JsonArray());
                days.add(day);
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", String.valueOf(m.from().id));
            o.addProperty("message", m.text());
            o.addProperty("chat_type", "TEXT");
            o.addProperty("created_at", m.at().toString());
            o.addProperty("updated_at", m.at().toString());
            o.add("user_details", details(m.from()));
            day.getAsJsonArray("messages").add(o);
        }
        return days;
    }
}
