/*
 * Builds a JSON body of the environment, the debug flag, the recorded pairs under "bp" and the
 * events. It gzips the body when the engine asks for it and POSTs it to the analytics /sens path.
 * send queues this on one worker thread, so batches go out one after another. sendImmediately runs
 * it on the caller's thread and returns whether it worked. Within this class the static sending
 * flag is only ever cleared, at the end of every post.
 */
package app.fortune;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends batches of buffered events to the analytics server, with the batch pairs (service,
 * opttype) recorded at start. Only one send runs at a time (isSending); sent rows are deleted from
 * the engine's store.
 */
class SendGate {

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static SendGate instance = null;
    /**
     * Volatile, so a flag cleared on the worker thread is seen by threads that call isSending.
     */
    private static volatile boolean sending = false;

    /**
     * Iteration follows the order in which keys were first recorded, and a repeated key replaces
     * its value without moving.
     */
    private final Map<String, String> pairs = new LinkedHashMap<String, String>();
    /**
     * A single thread runs batches passed to send strictly in the order they were submitted, never
     * two at once.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile String serverEnvironment = "production";

    static SendGate getInstance() {
        synchronized (SendGate.class) {
            if (instance == null) {
                instance = new SendGate();
            }
            return instance;
        }
    }

    static boolean isSending() {
        return sending;
    }

    static void setSending(boolean isSending) {
        sending = isSending;
    }

    void setServerEnvironment(String environment) {
        serverEnvironment = environment;
    }

    /**
     * A null or empty key is rejected with false, and a null value is stored as "".
     */
    boolean recordPair(String key, String value) {
        if (!SensorUtil.isNonEmpty(key)) {
            return false;
        }
        synchronized (pairs) {
            pairs.put(key, value == null ? "" : value);
        }
        return true;
    }

    /** Posts the batch on the sender's own thread. */
    void send(final JSONArray events, final ArrayList<Integer> ids) {
        executor.execute(new Runnable() {
            public void run() {
                post(events, ids);
            }
        });
    }

    /** Posts the batch on the caller's thread; true when the server took it. */
    boolean sendImmediately(JSONArray events, ArrayList<Integer> ids, boolean immediate) {
        return post(events, ids);
    }

    private boolean post(JSONArray events, ArrayList<Integer> ids) {
        SensorEngine engine = SensorEngine.getInstance();
        HttpURLConnection connection = null;
        try {
            JSONObject batch = new JSONObject();
            // Copied under the same lock that recordPair uses, so a pair recorded on another
            // thread is never seen half written.
            synchronized (pairs) {
                for (Map.Entry<String, String> pair : pairs.entrySet()) {
                    batch.put(pair.getKey(), pair.getValue());
                }
            }
            JSONObject body = new JSONObject();
            body.put("env", serverEnvironment);
            body.put("debug", engine.getDebugModeFlag());
            body.put("bp", batch);
            body.put("events", events);
            byte[] bytes = body.toString().getBytes("UTF-8");
            Integer compression = engine.getCompressionModeValue();
            // Only compression values 1 and 9 select gzip, and null or any other value sends plain
            // JSON.
            boolean gzip = compression != null && (compression == 1 || compression == 9);
            if (gzip) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                GZIPOutputStream zip = new GZIPOutputStream(out);
                zip.write(bytes);
                // close has to come before toByteArray because it writes the gzip trailer, and
                // reading earlier would give incomplete data.
                zip.close();
                bytes = out.toByteArray();
            }
            connection = (HttpURLConnection) new URL(ServiceEndpoints.ANALYTICS + "/sens").openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (gzip) {
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            if (SensorUtil.isNonEmpty(engine.getUserAgentValue())) {
                connection.setRequestProperty("User-Agent", engine.getUserAgentValue());
            }
            // Declares the exact byte count, compressed or not, so bytes must not change after
            // this point.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream os = connection.getOutputStream();
            os.write(bytes);
            os.close();
            int code = connection.getResponseCode();
            // Integer division keeps only the status class: 204 / 100 is 2 and counts as success,
            // while 301 or 500 returns false and leaves the events stored.
            if (code / 100 != 2) {
                SensorUtil.logError("送信失敗 HTTP " + code);
                return false;
            }
            // Rows are deleted only after a 2xx response, so a failed batch stays in the store,
            // and null ids skip the deletion.
            if (ids != null && engine.getStore() != null) {
                ((EventBuffer) engine.getStore()).deleteEvents(ids);
            }
            if (engine.isLogReport()) {
                engine.reportJson(body);
            }
            SensorUtil.logDebug("送信完了 : " + events.length() + " 件");
            return true;
        } catch (Exception e) {
            SensorUtil.logError(SensorUtil.stackTraceOf(e));
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Runs on every exit path, including the early false return and any exception.
            setSending(false);
        }
    }
}
