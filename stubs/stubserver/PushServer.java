// Stand-in for the maker's push platform subscription API (the hosts that ServiceEndpoints
// names), NOT the real one. It keeps each
// device's subscriptions per topic and answers with the JSON the app's SubscriptionClient reads.
//
// A JDK HttpServer on 127.0.0.1, port 18082 (system property stub.push.port overrides; the app's
// app.fortune.ServiceEndpoints reads the same property). {kind} is auth, noauth or otherauth; a
// device is its consumeruri (the GCM token) within a prod_id. Bodies are form-encoded (UTF-8).
//   POST   /push/v1/sub/{kind}/             prod_id, [target], topic_id (one or a comma list),
//          consumeruri, consumeruri_type, subflag 0|1, output, [userid], [userid_type]: sets each
//          topic's subflag.
//   DELETE /push/v1/unSub/{kind}/           the same without subflag; no topic_id: every topic.
//   PUT    /push/v1/subUpdateToken/{kind}/  prod_id, consumeruri, old_consumeruri, consumeruri_type:
//          moves the old token's subscriptions to the new one.
//   GET    /push/v1/usersTopicid/{kind}/?prod_id&consumeruri_type&consumeruri&output[&start&results]
//          {"ResultSet":{"@totalResultsAvailable":n,"@totalResultsReturned":k,"@firstResultPosition":s},
//           "Result":[{"topic_id":..,"subflag":"0|1"},..]} (topics in the order first subscribed).
// 200 means done. Errors as the platform gives them: a missing parameter or a bad subflag is 400
// application/json {"Error":{"Code":-1001,"Message":..,"Detail":..}}; a token update whose old token
// has no record is 400 with Code -1005, one whose new token already has a record 400 with -1006;
// an unknown path or method is 404 application/xml <Error><Message>..</Message></Error>.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PushServer {
    public static final int DEFAULT_PORT = 18082;
    private static final Pattern PATH = Pattern.compile("/push/v1/(sub|unSub|subUpdateToken|usersTopicid)/(auth|noauth|otherauth)/?");

    private static PushServer instance;

    private final HttpServer server;
    private final ExecutorService executor;
    /** prod_id + " " + consumeruri -> topic_id -> subflag ("0"/"1"), in first-subscribed order. */
    private final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    /** prod_id + " " + consumeruri -> the userid and userid_type of its last call. */
    private final Map<String, String[]> users = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();

    /** Starts the server once per JVM and returns it; later calls return the running instance. */
    public static synchronized PushServer start() {
        if (instance == null) {
            int port = Integer.getInteger("stub.push.port", DEFAULT_PORT);
            try {
                instance = new PushServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException("push stand-in cannot bind 127.0.0.1:" + port, e);
            }
        }
        return instance;
    }

    private PushServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "push-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The topics of one device (its consumeruri, any prod_id) with their subflag; empty if none. */
    public synchronized Map<String, String> subscriptions(String consumeruri) {
        Map<String, String> all = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, String>> e : devices.entrySet()) {
            if (e.getKey().endsWith(" " + consumeruri)) {
                all.putAll(e.getValue());
            }
        }
        return all;
    }

    /** The consumeruris that have a record. */
    public synchronized List<String> devices() {
        List<String> list = new ArrayList<>();
        for (String key : devices.keySet()) {
            list.add(key.substring(key.indexOf(' ') + 1));
        }
        return list;
    }

    /** The userid and userid_type a device last sent, or null. */
    public synchronized String[] user(String consumeruri) {
        for (Map.Entry<String, String[]> e : users.entrySet()) {
            if (e.getKey().endsWith(" " + consumeruri)) {
                return e.getValue().clone();
            }
        }
        return null;
    }

    /** "METHOD path" of every request, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    /** Forgets every record and the request log. */
    public synchronized void clear() {
        devices.clear();
        users.clear();
        log.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Matcher m = PATH.matcher(path);
            Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
            p.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            synchronized (this) {
                log.add(method + " " + path);
            }
            String op = m.matches() ? m.group(1) : "";
            if (op.equals("sub") && method.equals("POST")) {
                subscribe(ex, p);
            } else if (op.equals("unSub") && method.equals("DELETE")) {
                unsubscribe(ex, p);
            } else if (op.equals("subUpdateToken") && method.equals("PUT")) {
                updateToken(ex, p);
            } else if (op.equals("usersTopicid") && method.equals("GET")) {
                list(ex, p);
            } else {
                send(ex, 404, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Message>"
                        + method + " " + path + " is not found</Message></Error>");
            }
        } finally {
            ex.close();
        }
    }

    private void subscribe(HttpExchange ex, Map<String, String> p) throws IOException {
        if (missing(ex, p, "prod_id", "topic_id", "consumeruri", "consumeruri_type", "subflag")) {
            return;
        }
        String subflag = p.get("subflag");
        if (!subflag.equals("0") && !subflag.equals("1")) {
            error(ex, -1001, "Invalid parameter", "subflag must be 0 or 1");
            return;
        }
        synchronized (this) {
            String key = key(p, "consumeruri");
            Map<String, String> topics = devices.computeIfAbsent(key, k -> new LinkedHashMap<>());
            for (String topic : p.get("topic_id").split(",")) {
                topics.put(topic, subflag);
            }
            remember(key, p);
        }
        ok(ex);
    }

    private void unsubscribe(HttpExchange ex, Map<String, String> p) throws IOException {
        if (missing(ex, p, "prod_id", "consumeruri", "consumeruri_type")) {
            return;
        }
        synchronized (this) {
            String key = key(p, "consumeruri");
            Map<String, String> topics = devices.get(key);
            if (topics != null) {
                if (p.containsKey("topic_id")) {
                    for (String topic : p.get("topic_id").split(",")) {
                        topics.remove(topic);
                    }
                } else {
                    topics.clear();
                }
                if (topics.isEmpty()) {
                    devices.remove(key);
                }
            }
            remember(key, p);
        }
        ok(ex);
    }

    private void updateToken(HttpExchange ex, Map<String, String> p) throws IOException {
        if (missing(ex, p, "prod_id", "consumeruri", "old_consumeruri", "consumeruri_type")) {
            return;
        }
        synchronized (this) {
            String oldKey = key(p, "old_consumeruri");
            String newKey = key(p, "consumeruri");
            if (!devices.containsKey(oldKey)) {
                error(ex, -1005, "No record exist", "old_consumeruri has no subscription");
                return;
            }
            if (devices.containsKey(newKey)) {
                error(ex, -1006, "Record already exist", "consumeruri already has subscriptions");
                return;
            }
            devices.put(newKey, devices.remove(oldKey));
            String[] user = users.remove(oldKey);
            if (user != null) {
                users.put(newKey, user);
            }
        }
        ok(ex);
    }

    private void list(HttpExchange ex, Map<String, String> p) throws IOException {
        if (missing(ex, p, "prod_id", "consumeruri", "consumeruri_type")) {
            return;
        }
        int start;
        int results;
        try {
            start = Integer.parseInt(p.getOrDefault("start", "1"));
            results = Integer.parseInt(p.getOrDefault("results", "100"));
        } catch (NumberFormatException e) {
            error(ex, -1001, "Invalid parameter", "start and results must be numbers");
            return;
        }
        StringBuilder json = new StringBuilder();
        synchronized (this) {
            Map<String, String> topics = devices.getOrDefault(key(p, "consumeruri"), Map.of());
            List<Map.Entry<String, String>> page = new ArrayList<>();
            int i = 1;
            for (Map.Entry<String, String> e : topics.entrySet()) {
                if (i >= start && page.size() < results) {
                    page.add(e);
                }
                i++;
            }
            json.append("{\"ResultSet\":{\"@totalResultsAvailable\":").append(topics.size())
                    .append(",\"@totalResultsReturned\":").append(page.size())
                    .append(",\"@firstResultPosition\":").append(start).append("},\"Result\":[");
            for (int j = 0; j < page.size(); j++) {
                json.append(j == 0 ? "" : ",").append("{\"topic_id\":\"").append(escape(page.get(j).getKey()))
                        .append("\",\"subflag\":\"").append(page.get(j).getValue()).append("\"}");
            }
            json.append("]}");
        }
        send(ex, 200, "application/json; charset=utf-8", json.toString());
    }

    private void remember(String key, Map<String, String> p) {
        if (p.containsKey("userid") || p.containsKey("userid_type")) {
            users.put(key, new String[]{p.get("userid"), p.get("userid_type")});
        }
    }

    private static String key(Map<String, String> p, String uriParam) {
        return p.get("prod_id") + " " + p.get(uriParam);
    }

    private static boolean missing(HttpExchange ex, Map<String, String> p, String... names) throws IOException {
        for (String name : names) {
            if (p.get(name) == null || p.get(name).isEmpty()) {
                error(ex, -1001, "Invalid parameter", name + " is required");
                return true;
            }
        }
        return false;
    }

    private static void ok(HttpExchange ex) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", "{\"ResultSet\":{\"Status\":\"OK\"}}");
    }

    private static void error(HttpExchange ex, int code, String message, String detail) throws IOException {
        send(ex, 400, "application/json; charset=utf-8", "{\"Error\":{\"Code\":" + code + ",\"Message\":\""
                + escape(message) + "\",\"Detail\":\"" + escape(detail) + "\"}}");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
