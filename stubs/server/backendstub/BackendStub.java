/*
 * Stand-in for the app's REST backend (the real server can't be had). A small HTTP server on the
 * JDK's com.sun.net.httpserver, on loopback only, serving the endpoints of ServiceAPIs that the
 * jobs call. Every answer is computed from the in-memory state in Store: what earlier calls stored
 * or sent. OTPs and invitations that the real server would send by SMS or e-mail are written to the
 * log and kept in Store.outbox.
 *
 * Run alone: java -cp <test class path> backendstub.BackendStub 8080
 * then point the app at it with -Dbcapo.api.url=http://127.0.0.1:8080/api/v1/
 */
package backendstub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendStub {

    public static final String API_PREFIX = "/api/v1/";
    static final Gson GSON = new Gson();

    /** A request as the routes see it. */
    public static class Request {
        public final Map<String, String> query;
        public final JsonObject body;
        /** The access token the request sent (Authorization), and its user; null when unknown. */
        public final String token;
        public final Store.User user;

        Request(Map<String, String> query, JsonObject body, String token, Store.User user) {
            this.query = query;
            this.body = body;
            this.token = token;
            this.user = user;
        }

        /** A body field, else a query parameter, as text; null when absent. */
        public String param(String name) {
            if (body != null && body.has(name) && !body.get(name).isJsonNull()) {
                JsonElement e = body.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return query.get(name);
        }
    }

    /** One endpoint. Routes that need a token get a request whose user is known. */
    public interface Route {
        Object handle(Request request);
    }

    private record Endpoint(boolean needsToken, Route route) {}

    private final Map<String, Endpoint> routes = new HashMap<>();
    public final Store store = new Store();
    private HttpServer server;

    public BackendStub() {
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        AdmissionRoutes.register(this);
        SchoolRoutes.register(this);
        ChatRoutes.register(this);
        SafetyRoutes.register(this);
        LockerRoutes.register(this);
        FeedRoutes.register(this);
        FriendsRoutes.register(this);
        InstituteRoutes.register(this);
        ProfileHomeRoutes.register(this);
        PaymentRoutes.register(this);
        ProfileRoutes.register(this);
    }

    /**
     * Registers a route under "VERB path", path relative to API_PREFIX; it replaces one registered
     * earlier for the same path. A segment "{name}" matches any one segment, whose value the route
     * reads as the query parameter name.
     */
    public void route(String verbAndPath, boolean needsToken, Route route) {
        routes.put(verbAndPath, new Endpoint(needsToken, route));
    }

    /** The endpoint for "VERB path", filling the query with the values of its "{name}" segments. */
    private Endpoint find(String key, Map<String, String> query) {
        Endpoint exact = routes.get(key);
        if (exact != null) {
            return exact;
        }
        String[] parts = key.split("/", -1);
        for (Map.Entry<String, Endpoint> e : routes.entrySet()) {
            String[] pattern = e.getKey().split("/", -1);
            if (pattern.length != parts.length || !e.getKey().contains("{")) {
                continue;
            }
            Map<String, String> values = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                int open = pattern[i].indexOf('{');
                if (open >= 0 && pattern[i].endsWith("}") && parts[i].startsWith(pattern[i].substring(0, open))) {
                    values.put(pattern[i].substring(open + 1, pattern[i].length() - 1), parts[i].substring(open));
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                query.putAll(values);
                return e.getValue();
            }
        }
        return null;
    }

    public BackendStub start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for ServiceFactory (system property bcapo.api.url). */
    public String apiUrl() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getPath();
        String path = rawPath.startsWith(API_PREFIX) ? rawPath.substring(API_PREFIX.length()) : rawPath.substring(1);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject body = null;
        String text = readAll(exchange.getRequestBody());
        if (!text.isEmpty()) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) {
                body = new JsonObject();
                for (Map.Entry<String, String> e : parseQuery(text).entrySet()) {
                    body.addProperty(e.getKey(), e.getValue());
                }
            } else {
                JsonElement parsed = JsonParser.parseString(text);
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
            }
        }
        if (rawPath.startsWith("/media/") && store.media.containsKey(rawPath.substring("/media".length()))) {
            byte[] file = store.media.get(rawPath.substring("/media".length()));
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        String key = method + " " + path;
        Endpoint endpoint = find(key, query);
        Object answer;
        int status = 200;
        if (endpoint == null) {
            status = 404;
            answer = failure("No route " + key);
        } else {
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            Store.User user = store.userForToken(token);
            if (endpoint.needsToken() && user == null) {
                // HttpImp logs the user out when a failed answer's message holds these words.
                answer = failure("Authentication error: unknown or expired access token");
            } else {
                try {
                    answer = endpoint.route().handle(new Request(query, body, token, user));
                } catch (RuntimeException e) {
                    status = 500;
                    answer = failure(String.valueOf(e));
                }
            }
        }
        byte[] out = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** {"success":true,"message":message} plus data when not null. */
    public static JsonObject success(String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return o;
    }

    public static JsonObject failure(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    /**
     * A failure as BaseModel2 and the screens reading the raw answer take it: the message again
     * under "errors" (as one text).
     */
    public static JsonObject failure2(String message) {
        JsonObject o = failure(message);
        o.addProperty("errors", message);
        return o;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return buf.toString(StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + stub.apiUrl());
    }
}
