/*
 * Process-wide page-view tracker. sendPageView and sendNoPageView both go through sendTracking,
 * which applies an optional cool-down and sets debug mode. It then posts to the main thread, where
 * the previous listener is stopped, the collector re-initialised and a new session created before
 * a background thread sends the data. The collector, session and listener are shared state changed
 * from that posted runnable, so getSessionId and startSession act only after a send has created a
 * session.
 */
package app.fortune;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tracker {

    private static Tracker instance;

    /**
     * Cool-down in seconds, multiplied by 1000 to compare with millisecond timestamps.
     */
    private static final int GENERAL_PV_INTERVAL = 5;   // n秒以内にPVが発生した場合の無視する条件

    /**
     * -1 means no checked send has passed yet, so the first checked send always passes because the
     * gap is the whole current time.
     */
    private long lastTime = -1;
    private TrackingSession session;
    private PageDataCollector collector = new PageDataCollector();
    private Attachable listener;

    private Tracker() {}

    private boolean isIntervalElapsed() {
        // Returns true only when more than 5000 ms have passed since lastTime. With lastTime
        // 10000, a call at 15000 gives a gap of 5000, which is still inside and returns false,
        // while 15001 returns true.
        boolean isIntervalElapsed = (getCurrentTime() - getLastTime()) <= (Tracker.GENERAL_PV_INTERVAL * 1000);
        if (isIntervalElapsed) { // PVの発生間隔が指定秒数にいっていない場合、ここで処理抜け
            return false;
        }
        return true;
    }


    /**
     * インスタンス取得
     *
     * @return インスタンス
     */
    public static Tracker getInstance() {
        // The class lock guards lazy creation, so two threads cannot each build their own tracker.
        synchronized(Tracker.class) {
            if (instance == null) {
                instance = new Tracker();
            }
            return instance;
        }
    }

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    private void setLastTime(long time) {
        this.lastTime = time;
    }

    private void sendTracking(final Context context, final String spId, final String sec1, final String sec2, final String referrer, boolean checkInterval, final boolean isTest) {

        // 判定：送信してよいかどうか
        if (!shouldSendNow(checkInterval)) {
            return;
        }

        // 計測モードの設定
        TrackingConfig.setDebug(isTest);

        // Async
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Setup runs on the main thread and the send on a new thread, so sendTracking returns
        // before anything is sent.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 最初に前回のイベントを強制的に止める。
                if (listener != null) {
                    listener.stop();
                }

                // The collector is re-initialised and a fresh session made for each send, so
                // getSessionId reports the session of the most recent send.
                collector.init(context);
                session = new TrackingSession();
                new Thread(new TrackingSender(context, spId, sec1, sec2, referrer, isTest, session, collector, listener)).start();
            }
        });
    }


    /**
     * Only a checked send updates lastTime, and only when it passes. Unchecked sends, including
     * every no-page-view send, neither wait for the cool-down nor reset it.
     */
    private boolean shouldSendNow(boolean hasCoolDown) {
        if (hasCoolDown) {
            boolean hasTimePassed = isIntervalElapsed();
            if (hasTimePassed) {
                setLastTime(getCurrentTime());
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }


    private long getLastTime() {
        return lastTime;
    }


    /**
     * 自動データ収集：Add handling key.
     */
    public void recordValue(String src) {
        // Recorded values go into the same collector object that each send later initialises with
        // its context.
        if (collector != null) {
            collector.add(src);
        }
    }

    /**
     * 自動データ収集：Get handling key.
     *
     */
    public String getCollectorData() {
        String data = null;

        if (collector != null) {
            data = collector.getData();
        }
        return data;
    }


    /**
     * セッションID取得
     *
     * @return セッションID
     */
    public String getSessionId() {
        // Returns null until the first send has created a session on the main thread.
        if (session != null) {
            return session.getId();
        }
        return null;
    }


    /**
     * アプリ用セッションID開始。
     *
     * @param context
     *            コンテキスト
     */
    public void startSession(Context context) {
        // Does nothing before the first send, because the session is only created inside
        // sendTracking's posted runnable.
        if (session != null) {
            session.start(context);
        }
    }

    /**
     * PAGETYPE_PV ページビュー
     *
     * @param context
     *            コンテキスト
     * @param sec1
     *            スクリーン名等（ページの種類を表す任意の文字列)
     * @param sec2
     *            ハッシュURL等（ページの種類を表す任意の文字列)
     * @param checkSpan
     *            ページビューの連続性を考慮するか否か
     * @param isTest
     *            テスト送信か否か
     */
    public void sendPageView(Context context, String sec1, String sec2, boolean checkSpan, boolean isTest) {
        // Page views pass type "pv" in sendTracking's sec1 slot, so this method's sec1 and sec2
        // arrive there as sec2 and referrer.
        sendTracking(context, "20259", "pv", sec1, sec2, checkSpan, isTest);
    }


    /**
     * PAGETYPE_NOPV No PageView
     *
     * @param context
     *            コンテキスト
     * @param sec1
     *            スクリーン名等（ページの種類を表す任意の文字列)
     * @param isTest
     *            テスト送信か否か
     */
    public void sendNoPageView(Context context, String sec1, boolean isTest) {
        // Uses the same fixed id with type "nopv" and no referrer, and never checks the cool-down.
        sendTracking(context, "20259", "nopv", sec1, null, false, isTest);
    }


    /**
     * トラッキング用インスタンスを登録
     *
     * @param listener
     *            トラッキング用インスタンス
     */
    public void setListener(Attachable listener) {
        // The listener set here is stopped at the start of the next send and is then passed to
        // that send's sender.
        this.listener = listener;
    }


    /**
     * セッションキー（Idとは異なる）生成
     *
     * @param context
     *            コンテキスト
     * @see TrackingSession
     */
    public String getSessionKey(Context context) {
        // Builds the key from the context alone, without using the current session.
        return TrackingSession.buildSessionKey(context);
    }
}
