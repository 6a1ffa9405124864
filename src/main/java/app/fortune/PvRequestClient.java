/*
 * Exposes the page-view and browser-cookie operations of the Tracker instance to app code. The
 * constructor settles a context and a development flag, which the send methods pass on. Every
 * method first checks the API level; on API level 8 or lower it only writes a debug message.
 * Otherwise each call is delegated to Tracker inside a catch of Throwable that logs the full stack
 * trace through SensorUtil.logError, so no error reaches the caller.
 */
package app.fortune;

import android.content.Context;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

public class PvRequestClient {

    private Context context;
    private final Tracker mTracker;
    private boolean mDevFlag;

    /**
     * When a context is given, its application context is stored, so the client does not hold an
     * Activity. With null, the engine's context is used if it has one. An exception during setup
     * is logged, and fields set before it keep their values.
     */
    public PvRequestClient(Context context) {
        this.mTracker = Tracker.getInstance();
        this.context = null;
        this.mDevFlag = false;

        if (this.isUnsupportedOs()) {
            SensorUtil.logDebug("YSSensPvRequest : Android2.3未満では動作しません");
        } else {
            try {
                this.context = context;
                if (this.context == null) {
                    if (SensorEngine.getInstance().context != null) {
                        this.context = SensorEngine.getInstance().context;
                    }
                } else {
                    this.context = this.context.getApplicationContext();
                }
                // 本番以外は全て開発環境とみなす
                if (!SensorEngine.getInstance().getServerEnvironment().equals("production")) {
                    this.mDevFlag = true;
                }

                // A non-empty user agent from the engine is handed to the tracker before any
                // request is sent.
                if (SensorUtil.isNonEmpty(SensorEngine.getInstance().getUserAgentValue())) {
                    this.mTracker.recordValue(SensorEngine.getInstance().getUserAgentValue());
                }
            } catch (Throwable e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.flush();
                SensorUtil.logError(sw.toString());
            }
        }
    }

    private boolean isUnsupportedOs() {
        // API level 9 is Android 2.3, so every public operation is disabled below it.
        return Build.VERSION.SDK_INT <= 8;
    }

    /**
     * joinedFlg and the development flag go unchanged to Tracker.sendPageView, along with the
     * stored context. That context is null if neither the caller nor the engine supplied one.
     */
    public final void sendPvRequest(String hashTagId, String url, boolean joinedFlg) {
        if (this.isUnsupportedOs()) {
            SensorUtil.logDebug("pvRequest : Android2.3未満では動作しません");
        } else {
            try {
                this.mTracker.sendPageView(this.context, hashTagId, url, joinedFlg, this.mDevFlag);
            } catch (Throwable e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.flush();
                SensorUtil.logError(sw.toString());
            }

        }
    }

    /**
     * On unsupported API levels the listener is never registered with the tracker.
     */
    public final void setPvRequestListener(CookieListener listener) {
        if (this.isUnsupportedOs()) {
            SensorUtil.logDebug("setYSSensPvRequestListener : Android2.3未満では動作しません");
        } else {
            try {
                this.mTracker.setListener(listener);
            } catch (Throwable e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.flush();
                SensorUtil.logError(sw.toString());
            }

        }
    }

    /**
     * Starts the tracker's session with the stored context.
     */
    public final void startBcookieSync() {
        if (this.isUnsupportedOs()) {
            SensorUtil.logDebug("startBcookieSync : Android2.3未満では動作しません");
        } else {
            try {
                this.mTracker.startSession(this.context);
            } catch (Throwable e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.flush();
                SensorUtil.logError(sw.toString());
            }

        }
    }

    /**
     * Returns the tracker's session id, falling back to getSessionKey with the stored context when
     * the id is null. It returns null on unsupported API levels or when either call throws.
     */
    public final String getBcookie() {
        String bcookie = null;
        if (this.isUnsupportedOs()) {
            SensorUtil.logDebug("getBcookie : Android2.3未満では動作しません");
        } else {
            try {
                String sessionId = this.mTracker.getSessionId();
                if (sessionId == null) {
                    sessionId = this.mTracker.getSessionKey(this.context);
                }

                bcookie = sessionId;
            } catch (Throwable e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.flush();
                SensorUtil.logError(sw.toString());
            }
        }

        return bcookie;
    }

    /**
     * Sends a request through sendNoPageView, which takes no URL, passing the development flag.
     */
    void generateBcookie(String hashTagId) {
        if (this.isUnsupportedOs()) {
            SensorUtil.logDebug("generateBCookie : Android2.3未満では動作しません");
        } else {
            try {
                this.mTracker.sendNoPageView(this.context, hashTagId, this.mDevFlag);
            } catch (Throwable e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.flush();
                SensorUtil.logError(sw.toString());
            }

        }
    }

    /**
     * Passes args as the url, with joinedFlg false.
     */
    public final void sendPvRequest(String hashtag, String args) {
        if (this.isUnsupportedOs()) {
            SensorUtil.logDebug("pvRequest : Android2.3未満では動作しません");
        } else {
            try {
                this.sendPvRequest(hashtag, args, false);
            } catch (Throwable e) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.flush();
                SensorUtil.logError(sw.toString());
            }

        }
    }
}
