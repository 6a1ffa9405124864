/*
 * Keeps one process-wide map of timing sessions, keyed by the prefix AnalyticsLogger.buildPrefix
 * makes from type and subtype. resumeSession and stopSession nest: each start raises a depth
 * counter and each stop lowers it. Only the outermost start and the stop that brings depth back to
 * 0 record start time, stop time and duration. If SensorUtil.hasAccessToken is true at a start, an
 * interval opens; when it closes, its span is added to a total and to a text list. toParamMap
 * turns a session into beacon parameters, and the cache methods hold the cache's lock.
 */
package app.fortune;

import android.os.SystemClock;

import java.util.HashMap;

class SessionCache {
    private static SessionCache instance = new SessionCache();
    /**
     * 複数画面を横断した値を保持
     */
    private HashMap<String, Session> sessions = new HashMap<String, Session>();

    private SessionCache() {
    }

    static SessionCache getInstance() {
        return instance;
    }

    /**
     * Returns null when no session exists for the key, including when the map is empty. It takes
     * no lock itself; the methods below call it while holding the cache's lock.
     */
    Session getSession(String type, String subType) {
        String key;

        key = AnalyticsLogger.buildPrefix(type, subType);

        if (sessions.size() > 0) {
            return sessions.get(key);
        } else {
            return null;
        }
    }

    /**
     * Fields ending in Ts hold epoch seconds. Fields ending in Nano hold System.nanoTime cut down
     * to whole seconds and are used only for durations.
     */
    class Session extends Object {
        private int durationSec = 0;
        private int inSec = 0;
        private long startTs = 0;
        private long stopTs = 0;
        private long startNano = 0;
        private long stopNano = 0;
        private long lastStopTs = 0;
        private String intervals = "";
        private boolean inInterval = false;
        private long intervalStartTs = 0;
        private long intervalStartNano = 0;
        private String type;
        private String subType;
        private String fromPage;
        private String toPage;
        private String scheme;
        private String directReturn;
        private String webReturn;
        private String moreReturn;
        private HashMap<String, String> extraParams = new HashMap<String, String>();
        private int depth = 0;
        private int activityCount = 0;

        Session(String type, String subType) {
            setType(type);
            setSubType(subType);
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        /**
         * Returns the start epoch seconds when this call opens the outermost level (depth was 0),
         * otherwise 0. Every call, nested or not, adds one to activityCount.
         */
        public Long start() {
            long start;
            long nowNano;
            Long result = 0L;

            synchronized (this) {
                start = System.currentTimeMillis() / 1000;
                nowNano = System.nanoTime() / 1000000000L;

                if (depth == 0) {
                    this.startTs = start;
                    this.startNano = nowNano;

                    result = start;
                }

                this.depth++;
                this.activityCount++;

                boolean hasAccessToken = SensorUtil.hasAccessToken();

                //インターバル中かつアクセストークンがない場合は、インターバルを閉じる
                if (inInterval && !hasAccessToken) {
                    this.inSec += (nowNano - this.intervalStartNano);
                    StringBuilder sb = new StringBuilder();
                    if (this.intervals.length() > 0) {
                        sb.append(this.intervals);
                        sb.append(',');
                    }
                    sb.append(intervalStartTs);
                    sb.append('-');
                    sb.append(start);
                    // Intervals are stored as start-end epoch seconds joined by commas, e.g.
                    // "100-160,200-230". An addition that would pass 300 characters is dropped,
                    // though its seconds still count in inSec.
                    if (sb.length() <= 300) {
                        this.intervals = sb.toString();
                    }
                    //インターバルの設定をリセット
                    this.inInterval = false;
                    this.intervalStartNano = 0;
                } else if (!inInterval && hasAccessToken) {
                    //インターバル開始
                    this.inInterval = true;
                    this.intervalStartTs = start;
                    this.intervalStartNano = nowNano;
                }
            }

            return result;
        }

        /**
         * Returns the stop epoch seconds when depth falls to 0, otherwise 0. A stop with no
         * matching start pushes depth below 0, and that resets the whole session.
         */
        public Long stop() {
            long end;
            long nowNano;
            Long result = 0L;

            synchronized (this) {
                end = System.currentTimeMillis() / 1000;
                nowNano = System.nanoTime() / 1000000000L;

                this.depth--;

                if (this.depth < 0) {
                    //depth は0に閉じる
                    this.depth = 0;
                    this.reset();
                } else if (this.depth == 0) {
                    this.stopTs = end;
                    this.stopNano = nowNano;
                    // Duration uses the truncated seconds. For example, a start at 10.9 s and a
                    // stop at 12.1 s of nanoTime give 12 - 10 = 2.
                    this.durationSec = (int) (this.stopNano - this.startNano);

                    if (this.inInterval) {
                        this.inSec += (nowNano - this.intervalStartNano);
                        StringBuilder sb = new StringBuilder();
                        if (this.intervals.length() > 0) {
                            sb.append(this.intervals);
                            sb.append(',');
                        }
                        sb.append(this.intervalStartTs);
                        sb.append('-');
                        sb.append(end);
                        if (sb.length() <= 300) {
                            this.intervals = sb.toString();
                        }
                    }

                    result = end;
                }
            }

            return result;
        }

        public void setDirectReturn(String value) {
            this.directReturn = value;
        }

        public void setWebReturn(String value) {
            this.webReturn = value;
        }

        public void setMoreReturn(String value) {
            this.moreReturn = value;
        }

        /**
         * __type, __sec and __atvty are always present, and the others only when set. extraParams
         * go in last and replace any key of the same name.
         */
        public HashMap<String, String> toParamMap() {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("__type", this.type);
            if (SensorUtil.isNonEmpty(this.subType)) {
                map.put("__stype", this.subType);
            }
            map.put("__sec", Integer.toString(this.durationSec));
            if (this.inSec > 0) {
                map.put("__insec", Integer.toString(this.inSec));
            }
            if (this.startTs > 0) {
                map.put("__strtts", Long.toString(this.startTs));
            }
            if (this.stopTs > 0) {
                map.put("__stopts", Long.toString(this.stopTs));
            }
            if (this.lastStopTs > 0) {
                map.put("__lstop", Long.toString(this.lastStopTs));
            }
            if (SensorUtil.isNonEmpty(this.intervals)) {
                map.put("__ints", this.intervals);
            }
            if (SensorUtil.isNonEmpty(this.fromPage)) {
                map.put("__from", this.fromPage);
            }
            if (SensorUtil.isNonEmpty(this.scheme)) {
                map.put("__scheme", this.scheme);
            }
            if (SensorUtil.isNonEmpty(this.toPage)) {
                map.put("__to", this.toPage);
            }
            if (SensorUtil.isNonEmpty(this.directReturn)) {
                map.put("__dret", this.directReturn);
            }
            if (SensorUtil.isNonEmpty(this.webReturn)) {
                map.put("__wret", this.webReturn);
            }
            if (SensorUtil.isNonEmpty(this.moreReturn)) {
                map.put("__mret", this.moreReturn);
            }
            if (this.extraParams.size() > 0) {
                map.putAll(this.extraParams);
            }
            map.put("__atvty", Integer.toString(this.activityCount));

            return map;
        }

        /**
         * Clears every value but first copies the stop time into lastStopTs, so the next map can
         * still report it as __lstop.
         */
        public void reset() {
            synchronized (this) {
                this.lastStopTs = this.stopTs;
                this.fromPage = "";
                this.scheme = "";
                this.toPage = "";
                this.durationSec = 0;
                this.inSec = 0;
                this.intervals = "";
                this.inInterval = false;
                this.intervalStartTs = this.intervalStartNano = 0;
                this.startTs = this.stopTs = 0;
                this.startNano = this.stopNano = 0;

                this.directReturn = "";
                this.webReturn = "";
                this.moreReturn = "";
                this.depth = 0;
                this.activityCount = 0;
                this.extraParams.clear();
            }
        }

        /**
         * A type that SensorUtil.isNonEmpty rejects becomes "app".
         */
        public void setType(String type) {
            if (!SensorUtil.isNonEmpty(type)) {
                type = "app";
            }
            this.type = type;
        }
    }

    /**
     * Replaces any session under the same key with a fresh one, discarding its state.
     */
    void startSession(String type, String subType) {
        String key;

        synchronized (this) {
            key = AnalyticsLogger.buildPrefix(type, subType);
            sessions.put(key, new Session(type, subType));
        }
    }

    /**
     * Creates the session on first use, then starts it, so nested callers share one session. The
     * lock is reentrant, so calling startSession while holding it does not block.
     */
    Long resumeSession(String type, String subType) {
        Session session;
        Long result;

        synchronized (this) {
            session = getSession(type, subType);
            if (session == null) {
                startSession(type, subType);
                session = getSession(type, subType);
            }

            result = session.start();
        }

        return result;
    }

    /**
     * Logs an error and returns 0 when no session matches.
     */
    Long stopSession(String type, String subType) {
        long ts = 0;
        Session session;

        synchronized (this) {
            session = getSession(type, subType);
            if (session != null) {
                ts = session.stop();
            } else {
                SensorUtil.logError("type, subtype が一致するactiveなsessionが存在しませんでした。");
            }
        }

        return ts;
    }

    void resetSession(String type, String subType) {
        synchronized (this) {
            Session session = getSession(type, subType);
            if (session != null) {
                session.reset();
            }
        }
    }

    /**
     * This setter and the two after it do nothing when no session exists for the key.
     */
    void setDirectReturn(String type, String subType, String value) {
        synchronized (this) {
            Session session = getSession(type, subType);
            if (session != null) {
                session.setDirectReturn(value);
            }
        }
    }

    void setWebReturn(String type, String subType, String value) {
        synchronized (this) {
            Session session = getSession(type, subType);
            if (session != null) {
                session.setWebReturn(value);
            }
        }
    }

    void setMoreReturn(String type, String subType, String value) {
        synchronized (this) {
            Session session = getSession(type, subType);
            if (session != null) {
                session.setMoreReturn(value);
            }
        }
    }

    /**
     * Returns null when no session exists. Otherwise it returns a new map built while holding the
     * lock.
     */
    HashMap<String, String> getSessionMap(String type, String subType) {
        Session session;

        synchronized (this) {
            session = getSession(type, subType);
            return ((session == null) ? null : session.toParamMap());
        }
    }
}
