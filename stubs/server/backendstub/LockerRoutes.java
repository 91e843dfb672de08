/*
 * Part of the backend stand-in (see BackendStub): highlights on the profile, the certificate
 * locker with its PIN and the e-mailing of chosen documents, and an institute's gallery of images
 * and videos. Uploaded files are kept by Store.saveMedia and served at the media URL.
 */
package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static backendstub.BackendStub.failure;
import static backendstub.BackendStub.failure2;
import static backendstub.BackendStub.success;

/**
 * Wires the locker, highlight and gallery routes onto the given BackendStub, with each route
 * reading and changing the per-user maps of one LockerRoutes instance made for that stub's store.
 * Highlights, locker items and gallery items take their ids from one shared counter that starts at
 * 1. A PIN is kept only as its SHA-256 hex digest, and checkPin serves both validate_pin and
 * share. After four wrong entries, even the right PIN is refused until create_pin saves a PIN
 * again, which clears the count. The gallery map is also put in the static weak map under the
 * store, so gallery(store, institute) can read it; register must have run for that store before
 * then.
 */
final class LockerRoutes {

    /** Wrong PIN entries after which the locker stays shut (LockerDocumentActivity counts 4 tries). */
    private static final int PIN_TRIES = 4;
    /** Each stand-in's galleries, by its store: schools/view shows an institute's. */
    private static final Map<Store, Map<Integer, List<JsonObject>>> GALLERIES = Collections.synchronizedMap(new WeakHashMap<>());

    private final Store store;
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** SHA-256 of each user's locker PIN, and the wrong entries since the last right one. */
    private final Map<Integer, String> pinHashes = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> wrongPins = new ConcurrentHashMap<>();
    /** Locker certificates, and an institute's gallery, by user id: LockerDataBean's fields. */
    private final Map<Integer, List<JsonObject>> lockers = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> gallery = new ConcurrentHashMap<>();

    private LockerRoutes(Store store) {
        this.store = store;
    }

    static void register(BackendStub stub) {
        LockerRoutes locker = new LockerRoutes(stub.store);
        GALLERIES.put(stub.store, locker.gallery);

        stub.route("POST highlights", true, r -> {
            String text = r.param("highlight");
            String year = r.param("year");
            if (text == null || text.trim().isEmpty() || year == null || year.trim().isEmpty()) {
                return failure("Highlight and year are required.");
            }
            r.user.highlights.add(new Store.Highlight(locker.nextId.getAndIncrement(), r.param("highlight_type"), text, year));
            return success("Highlight added", null);
        });

        stub.route("DELETE highlights/{highlightsId}", true, r -> {
            for (Store.Highlight h : r.user.highlights) {
                if (String.valueOf(h.id).equals(r.param("highlightsId"))) {
                    r.user.highlights.remove(h);
                    return success("Highlight removed", null);
                }
            }
            return failure("No such highlight.");
        });

        stub.route("POST lockers/create_pin", true, r -> {
            String pin = r.param("pin");
            if (pin == null || !pin.matches("\\d{4}")) {
                return failure2("The PIN must be 4 digits.");
            }
            locker.pinHashes.put(r.user.id, hash(pin));
            locker.wrongPins.remove(r.user.id);
            return success("Locker PIN saved.", null);
        });

        stub.route("POST lockers/validate_pin", true, r -> {
            String wrong = locker.checkPin(r.user, r.param("pin"));
            if (wrong == null) {
                return success("PIN verified.", null);
            }
            JsonObject answer = failure(wrong);
            if (locker.pinHashes.containsKey(r.user.id)) {
                JsonObject data = new JsonObject();
                data.addProperty("retry_count", locker.wrongPins.getOrDefault(r.user.id, 0));
                answer.add("data", data);
            }
            return answer;
        });

        stub.route("GET lockers", true, r -> success("Locker", list(locker.lockers, r.user)));

        stub.route("POST lockers", true, r -> {
            JsonObject item = locker.upload(r, r.param("name"));
            item.addProperty("attachment_type", r.param("attachment_type"));
            item.addProperty("year", r.param("year"));
            locker.items(locker.lockers, r.user).add(item);
            return success("Uploaded", item);
        });

        // The documents go by e-mail: to the outbox, one line per document with its link.
        stub.route("POST lockers/share", true, r -> {
            String wrong = locker.checkPin(r.user, r.param("pin"));
            if (wrong != null) {
                return failure2(wrong);
            }
            String email = r.param("email");
            JsonArray ids = r.body == null || !r.body.has("locker_ids") ? new JsonArray() : r.body.getAsJsonArray("locker_ids");
            if (email == null || !email.contains("@") || ids.isEmpty()) {
                return failure2("An e-mail address and at least one document are required.");
            }
            StringBuilder text = new StringBuilder(r.user.firstName + " " + r.user.lastName + " shares documents with you:");
            for (JsonElement id : ids) {
                JsonObject item = find(locker.items(locker.lockers, r.user), id.getAsString());
                if (item == null) {
                    return failure2("No such document: " + id.getAsString());
                }
                text.append('\n').append(item.get("name").getAsString()).append(": ")
                        .append(item.getAsJsonObject("attachment").get("url").getAsString());
            }
            locker.store.send(email, text.toString());
            return success("Documents sent to " + email, null);
        });

        stub.route("GET media_uploads", true, r -> success("Gallery", list(locker.gallery, r.user)));

        stub.route("POST media_uploads", true, r -> {
            JsonObject item = locker.upload(r, r.param("title"));
            item.addProperty("title", r.param("title"));
            locker.items(locker.gallery, r.user).add(item);
            return success("Uploaded", item);
        });

        stub.route("DELETE media_uploads/{mediaId}", true, r -> {
            JsonObject item = find(locker.items(locker.gallery, r.user), r.param("mediaId"));
            if (item == null || !locker.items(locker.gallery, r.user).remove(item)) {
                return failure("No such image or video.");
            }
            return success("Deleted", null);
        });
    }

    /** The images and videos an institute uploaded to its gallery. */
    static JsonArray gallery(Store store, Store.User institute) {
        return list(GALLERIES.get(store), institute);
    }

    /** Null when the PIN opens this user's locker, else why not; counts the wrong entries. */
    private String checkPin(Store.User user, String pin) {
        String stored = pinHashes.get(user.id);
        if (stored == null) {
            return "Locker PIN is not created.";
        }
        int wrong = wrongPins.getOrDefault(user.id, 0);
        if (wrong >= PIN_TRIES) {
            return "All PIN attempts tried.";
        }
        if (pin == null || !stored.equals(hash(pin))) {
            wrongPins.put(user.id, wrong + 1);
            return "Wrong PIN.";
        }
        wrongPins.remove(user.id);
        return null;
    }

    /** A new item for the uploaded "attachment", its file kept; content_type as sent or as uploaded. */
    private JsonObject upload(BackendStub.Request r, String name) {
        String file = r.param("attachment");
        if (file == null || file.isEmpty()) {
            throw new IllegalArgumentException("attachment is required");
        }
        String path = store.saveMedia(file);
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(nextId.getAndIncrement()));
        item.addProperty("name", name);
        String type = r.param("content_type");
        item.addProperty("content_type", type != null ? type : file.startsWith("data:") ? file.substring(5, file.indexOf(';')) : "image/jpeg");
        JsonObject attachment = new JsonObject();
        attachment.addProperty("url", path);
        item.add("attachment", attachment);
        return item;
    }

    private List<JsonObject> items(Map<Integer, List<JsonObject>> byUser, Store.User user) {
        return byUser.computeIfAbsent(user.id, id -> new CopyOnWriteArrayList<>());
    }

    private static JsonArray list(Map<Integer, List<JsonObject>> byUser, Store.User user) {
        JsonArray list = new JsonArray();
        byUser.getOrDefault(user.id, List.of()).forEach(list::add);
        return list;
    }

    private static JsonObject find(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static String hash(String pin) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(pin.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
