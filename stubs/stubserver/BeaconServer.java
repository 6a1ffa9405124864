// Stand-in for the maker's analytics beacon servers (SENS event batches and the b-cookie page-view
// counter), NOT the real ones. It keeps every beacon it receives so a run or a test can show what
// the app sent.
//
// A JDK HttpServer on 127.0.0.1, port 18083 (system property stub.beacon.port overrides; the app's
// app.fortune.ServiceEndpoints reads the same property).
//   GET  /pv?s=..&t=pv|nopv&sec=..&ref=..&d=..[&test=1]  a page view; a request without a B cookie
//        gets a new one (Set-Cookie: B=<id>; path=/), as the b-cookie server hands one out.
//   POST /sens  a JSON batch {"env","debug","bp":{service,opttype},"events":[..]}, gzip when the
//        request says Content-Encoding: gzip. A body that is not JSON answers 400.
//   GET  any other path (the install referrer signal /fortune/googleplay/.../install_referrer/<referrer>/...,
//        the notification log /log/notification?type=..): kept, answered 200 with no body.
// Any other method answers 405.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class BeaconServer {
    public static final int DEFAULT_PORT = 18083;

    /** One beacon as received: path (as sent, still encoded), query parameters, the B cookie sent (or null), and the body (JSON, unzipped). */
    public static final class Beacon {
        public final String path;
        public final Map<String, String> query;
        public final String cookie;
        public final String body;

        Beacon(String path, Map<String, String> query, String cookie, String body) {
            this.path = path;
            this.query = query;
            this.cookie = cookie;
            this.body = body;
        }

        /** The body as JSON (for /sens). */
        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        @Override
        public String toString() {
            return path + " " + query + (body.isEmpty() ? "" : " " + body);
        }
    }

    private static BeaconServer instance;

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Beacon> received = Collections.synchronizedList(new ArrayList<>());

    /** Starts the server once per JVM and returns it; later calls return the running instance. */
    public static synchronized BeaconServer start() {
        if (instance == null) {
            int port = Integer.getInteger("stub.beacon.port", DEFAULT_PORT);
            try {
                instance = new BeaconServer(port);
            } catch (IOException e) {
                throw new UncheckedIOException("beacon stand-in cannot bind 127.0.0.1:" + port, e);
            }
        }
        return instance;
    }

    private BeaconServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "beacon-stand-in");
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

    /** Every beacon received so far, oldest first. */
    public List<Beacon> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The beacons received on one path ("/pv", "/sens", ...). */
    public List<Beacon> received(String path) {
        List<Beacon> list = new ArrayList<>();
        for (Beacon b : received()) {
            if (b.path.equals(path)) {
                list.add(b);
            }
        }
        return list;
    }

    /** Forgets what was received. */
    public void clear() {
        received.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String cookie = cookieB(ex.getRequestHeaders().getFirst("Cookie"));
            if (path.equals("/pv") && ex.getRequestMethod().equals("GET")) {
                received.add(new Beacon(path, query, cookie, ""));
                if (cookie == null) {
                    ex.getResponseHeaders().add("Set-Cookie", "B=" + UUID.randomUUID().toString().replace("-", "") + "; path=/");
                }
                answer(ex, 200, "");
            } else if (path.equals("/sens") && ex.getRequestMethod().equals("POST")) {
                byte[] raw = readAll(ex.getRequestBody());
                if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                    raw = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(raw)));
                }
                String body = new String(raw, StandardCharsets.UTF_8);
                try {
                    JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    answer(ex, 400, "{\"Error\":{\"Message\":\"body is not a JSON object\"}}");
                    return;
                }
                received.add(new Beacon(path, query, cookie, body));
                answer(ex, 200, "{\"ResultSet\":{\"Result\":\"OK\"}}");
            } else if (ex.getRequestMethod().equals("GET")) {
                received.add(new Beacon(path, query, cookie, ""));
                answer(ex, 200, "");
            } else {
                answer(ex, 405, "");
            }
        } finally {
            ex.close();
        }
    }

    private static void answer(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            ex.getResponseBody().write(bytes);
        }
    }

    private static String cookieB(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] nv = part.trim().split("=", 2);
            if (nv.length == 2 && nv[0].equals("B")) {
                return nv[1];
            }
        }
        return null;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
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
