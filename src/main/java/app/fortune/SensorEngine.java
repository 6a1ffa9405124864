/*
 * A lazily created singleton that configures event collection, buffers events and hands them to
 * SendGate for delivery. start must run first: it binds the application context, gets SendGate and
 * SessionCache, and applies the Properties config. It then uses a background thread to set up
 * identity, the event buffer (SQLite, falling back to memory), install time, the install event and
 * the device id. logEvent adds device and network fields to each event and either queues it or
 * sends it at once, and flush drains a batch from the buffer. A static SendGate sending flag stops
 * flush from starting a new batch while one is still marked as sending.
 */
package app.fortune;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

class SensorEngine {

    /**
     * Flush interval in seconds, as the config key name says, accepted only between the two bounds
     * below.
     */
    private long flushFrequency = 20;

    private long minFlushFrequency = 0;
    private long maxFlushFrequency = 40;

    private long sessionTimeout = 60;


    private Integer maxDatabaseBufferRows = 256;
    /**
     * Passed to prepareFlush as the limit for one batch.
     */
    private Integer maxBatchSize = 10240;
    /**
     * Only -1, 1 and 9 are ever stored here; see setCompressionMode.
     */
    private Integer compressionMode = -1;
    private String serverEnvironment = "production";





    private long installTime = 0;

    /**
     * Seconds since the epoch. The field is volatile because it is written both from executor
     * threads and from callers.
     */
    private volatile long lastSendTime = 0;
    protected Context context = null;

    private EventBuffer store = null;


    protected static SensorEngine instance = null;

    private volatile boolean started = false;

    private SendGate sender = null;

    private EventPublisher reporter = null;


    protected SensorEngine() {
    }

    /**
     * Out-of-range values are ignored rather than clamped. With the bounds 0 and 40, "30" sets 30,
     * while "50" or "-5" leave the current value (20 by default). Text that is not a number throws
     * NumberFormatException.
     */
    private long setFlushFrequency(Object objFlushFrequencySeconds) {
        if (objFlushFrequencySeconds == null) {
            return flushFrequency;
        }

        long newFrequency = Long.valueOf(objFlushFrequencySeconds.toString());
        boolean belowMin = minFlushFrequency > newFrequency ? true : false;
        if (!belowMin) {
            if (newFrequency > maxFlushFrequency) {
                return flushFrequency;
            }
            flushFrequency = newFrequency;
        }
        return flushFrequency;
    }

    private long setMaxDatabaseBufferRows(Object objMaxDatabaseBufferRows) {

        if (objMaxDatabaseBufferRows != null) {
            maxDatabaseBufferRows = Integer.valueOf(objMaxDatabaseBufferRows.toString());
        }
        return maxDatabaseBufferRows;
    }

    /**
     * sender must already be assigned, which start does before it calls loadConfig. A null
     * argument still pushes the current environment to the sender.
     */
    private String setServerEnvironment(Object objServerEnvironmentName) {
        if (objServerEnvironmentName != null) {
            serverEnvironment = objServerEnvironmentName.toString();
        }
        sender.setServerEnvironment(serverEnvironment);

        return serverEnvironment;
    }

    /**
     * prepareFlush fills json with events and ids with their row ids, up to maxBatchSize. When
     * nothing comes back, the sending flag set by flush is cleared here, because no send follows
     * that could clear it.
     */
    private void flushBuffer() {
        JSONArray json = new JSONArray();
        ArrayList<Integer> ids = new ArrayList<Integer>();
       store.prepareFlush(json, ids, maxBatchSize);
        if (hasData(json)) {
            sender.send(json, ids);
            lastSendTime = System.currentTimeMillis() / 1000;
        } else {
            SendGate.setSending(false);
        }
    }

    /**
     * ネットワークタイプを取得します
     */
    private String getNetworkType() {
        String ret = "";
        try {
            if (!isNetworkAvailable()){
                return ret;
            }
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return ret;
            }
            // ACCESS_NETWORK_STATE の取得
            int permission = pm.checkPermission("android.permission.ACCESS_NETWORK_STATE",context.getPackageName());
            // PackageManager.checkPermission returns -1 (PERMISSION_DENIED) when the app lacks the
            // permission.
            if (-1 == permission) {
                SensorUtil.logError("ACCESS_NETWORK_STATE が許可されていません");
                return ret;
            }
            // 通信の種類を取得
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return ret;
            }
            // 有効なネットワーク情報を取得します
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null) {
                return ret;
            }
            // Wi-ｆｉなどの種類を取得
            ret = activeNetwork.getTypeName();
        } catch (Exception e) {
            SensorUtil.logError( SensorUtil.stackTraceOf(e));
        }
        return ret;
    }

    // デフォルトは「1」暗号化通信
    private boolean secureTransport = true;
    private String appSpaceId = "";
    private String userAgent = "";

    private String setUserAgent(Object objCustomUserAgent){
        if (objCustomUserAgent !=  null){
            this.userAgent = objCustomUserAgent.toString();
        }
        return this.userAgent;
    }

    private boolean debugMode = false;
    /**
     * Only "1" turns debug on. No value turns it back off once it is set.
     */
    private boolean setDebugMode(Object objYqlDebug) {
        if (objYqlDebug != null){
            if (objYqlDebug.toString().equals("1")){
                debugMode = true;
            }
        }
        return debugMode;
    }

    /**
     * A missing value resets the mode to -1. "1" and "9" are kept, and any other number, for
     * example "5", becomes -1.
     */
    private Integer setCompressionMode(Object objCompressionMode) {
        if (objCompressionMode == null) {
            compressionMode = -1;
        } else {
            Integer ret = Integer.valueOf(objCompressionMode.toString());
            switch (ret) {
                case 1:
                    compressionMode = 1;
                    break;
                case 9:
                    compressionMode = 9;
                    break;
                default:
                    compressionMode = -1;
                    break;
            }
        }
        return compressionMode;
    }

    private boolean consoleLog = false;
    private boolean logReport = false;

    protected boolean setConsoleLog(Object objConsoleLog) {
        if (objConsoleLog != null) {
            if (objConsoleLog.toString().equals("1")) {
                consoleLog = true;
            }
        }
        return consoleLog;
    }

    private String setAppSpaceId(Object objAppSpaceId) {
        if (objAppSpaceId != null) {
            appSpaceId = objAppSpaceId.toString();
        }
        return appSpaceId;
    }

    /**
     * Synchronizing on the class ensures that concurrent first calls share one instance.
     */
    static SensorEngine getInstance() {
        synchronized (SensorEngine.class) {
            if (instance == null) {
                instance = new SensorEngine();
            }
            return instance;
        }
    }

    protected SessionCache storage = null;

    /**
     * The setters run in this order inside a single try block, so a value that fails to parse
     * stops every later setting from being applied.
     */
    private void loadConfig(Properties config) {

        if (config == null) {
            return;
        }
        try {
            setMaxDatabaseBufferRows(config.get("CONFIG_KEY_MAX_DATABASE_BUFFER_ROWS"));
            setFlushFrequency(config.get("CONFIG_KEY_FLUSH_FREQUENCY_SECONDS"));
            setConsoleLog(config.get("CONFIG_KEY_CONSOLE_LOG"));
            setAppSpaceId(config.get("CONFIG_KEY_APP_SPACEID"));
            setUserAgent(config.get("CONFIG_KEY_CUSTOMUSERAGENT"));
            setCompressionMode(config.get("CONFIG_KEY_COMPRESSION"));
            setServerEnvironment(config.get("CONFIG_KEY_YQL_SERVER_PRODUCTION"));
            setSecureTransport(config.get("CONFIG_KEY_SECURE_TRANSPORT"));
            setDebugMode(config.get("CONFIG_KEY_YQL_DEBUG"));
            setLogReport(config.get("CONFIG_KEY_LOG_REPORT"));
        } catch (Exception e) {
            SensorUtil.reportException("YSSensPrivate.setSDKConfigs", e);
        }
    }

    private boolean setLogReport(Object objLogReport) {
        if (objLogReport !=  null){
            if (objLogReport.toString().equals("1")) {
                logReport = true;
            }
        }
        return logReport;
    }

    long getLastSendTime() {
        return lastSendTime;
    }

    boolean isLogReport() {
        return logReport;
    }
    boolean hasAppSpaceId() {
        return SensorUtil.isNonEmpty(getAppSpaceIdValue());
    }

    String getServerEnvironment() {
        return serverEnvironment;
    }

    /**
     * Returns false when offline or before a buffer exists. Returns true when a flush is already
     * marked as sending, or when a new one has been started.
     */
    boolean flush(){
        synchronized (this) {
            try {
                if (!isNetworkAvailable() || store == null) {
                    return false;
                }
                if(SendGate.isSending()){
                    SensorUtil.logWarning("送信中です");
                    return true;
                }

                SendGate.setSending(true);
                // Reading the buffer and sending are kept off the main thread: a call made on the
                // main looper is moved to a fresh single-thread executor, and any other thread
                // does the work inline.
                if (android.os.Looper.myLooper() != Looper.getMainLooper()) {
                    flushBuffer();
                } else {
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        public void run() {
                            try {
                                flushBuffer();
                            }catch (Throwable th) {
                                // The flag is reset here because a failure inside flushBuffer
                                // would otherwise leave it set and block every later flush.
                                SendGate.setSending(false);
                                SensorUtil.logError( SensorUtil.stackTraceOf(th));
                            }
                        }
                    });
                }
                return  true;
            }catch (Throwable th) {
                SendGate.setSending(false);
                SensorUtil.logError( SensorUtil.stackTraceOf(th));
            }

        }
        return false;
    }

    Object getStore() {
        return store;
    }

    /**
     * ネットワークが接続されているかの状況をboolで返します
     */
    protected boolean isNetworkAvailable() {
        try {
            // PackageManagerの取得
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return false;
            }
            // ACCESS_NETWORK_STATE の取得
            int permission = pm.checkPermission("android.permission.ACCESS_NETWORK_STATE",context.getPackageName());
            // PackageManager.checkPermission returns -1 when ACCESS_NETWORK_STATE has not been
            // granted. A null context lands in the catch block and also gives false.
            if (-1 == permission) {
                SensorUtil.logError("ACCESS_NETWORK_STATE が許可されていません");
                return false;
            }
            // 通信の種類を取得
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            // 有効なネットワーク情報を取得します
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected() == true) {
                return true;
            }
            return false;
        } catch (Exception e) {
            SensorUtil.logError( SensorUtil.stackTraceOf(e));
            return false;
        }
    }

    protected void reportJson(JSONObject json ){
        if (reporter != null) reporter.publish(json);
    }



    boolean initBufferStore() {
        // A SQLite buffer that is not ready falls back to the in-memory buffer.
        store = new SqliteEventBuffer(maxDatabaseBufferRows);

        if (!store.isReady()) {
            return initFileStore();
        }
        return true;
    }

    boolean recordPair(String key, String value) {

        return sender.recordPair(key, value);
    }

    /**
     * イベントログ追加
     */
    boolean logEvent(AnalyticsEvent.EventType type, long unixTime, JsonParams params, ParamMapList values, EventParams items, boolean isImmediate) {
        // A null params is replaced so that the common fields can always be added.
        boolean isDataAdded = false;
        try {
            if(params == null) {
                params = new JsonParams();
            }
            addCommonParams(params);

            AnalyticsEvent event = new AnalyticsEvent();
            event.populate(type, unixTime, params, values, items);

            // When queueing is requested but no buffer is ready, which includes the time before
            // start's background thread has finished, the event is sent on its own instead of
            // being dropped. An immediate event always uses sendImmediately and returns its
            // result.
            if (isImmediate == false) {
                if (store == null || !store.isReady()) {
                    JSONArray json = new JSONArray();
                    json.put(event.toJson());
                    sender.send(json, null);
                    lastSendTime = System.currentTimeMillis() / 1000;
                    SensorUtil.logDebug("新規ログ即時送信（バッファリングエラー） : " + event.toJson().toString()) ;
                    isDataAdded = true;
                }else {
                    store.enqueue(event);
                    isDataAdded = true;
                    SensorUtil.logDebug("新規ログ登録 : " + event.toJson().toString());
                }
            } else {
                JSONArray json = new JSONArray();
                json.put(event.toJson());
                isDataAdded = sender.sendImmediately(json, null, true);
                SensorUtil.logDebug("新規ログ即時送信 : " + event.toJson().toString());
            }
        } catch(Exception e) {
            SensorUtil.logError( SensorUtil.stackTraceOf(e));
        }
        return isDataAdded;
    }

    protected String getOrientation() {
        // "9" is also returned for square or undefined orientation and when reading the
        // configuration fails.
        String ret = "9";
        try {
            Integer orientation = Integer.valueOf(context.getResources().getConfiguration().orientation);
            switch (orientation.intValue()) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    ret = "1";  //ランドスケープ
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    ret = "0";   //ポートレイト
                    break;
            }
        } catch (Exception e) {
            SensorUtil.logError( SensorUtil.stackTraceOf(e));
        }
        return ret;
    }

    /**
     * _ol is "on" or "off". _ct is added only when online and a type name was found. The remaining
     * app, orientation and OS fields go through putChecked, so empty values are skipped.
     */
    void addCommonParams(JsonParams params) {
        boolean isNetworkEnable = isNetworkAvailable();
        params.putChecked("_ol", !isNetworkEnable ?  "off" :"on");
        if (isNetworkEnable) {
            String networkType = getNetworkType();
            if ((networkType != null) && !networkType.equals("")) {
                params.putChecked("_ct", networkType);
            }
        }
        params.putChecked("_do", getOrientation());

        params.putChecked("_an", DeviceInfo.getAppLabel(context));
        params.putChecked("_av", DeviceInfo.getAppVersionCode(context));
        params.putChecked("appv", DeviceInfo.getAppVersionName());
        params.putChecked("_osv", Build.VERSION.RELEASE);
    }

    boolean initFileStore() {
        // If the in-memory buffer is also not ready, store becomes null, and both flush and
        // logEvent treat that as having no buffer.
        store = new InMemoryEventBuffer(maxDatabaseBufferRows);
        if (!store.isReady()) {
            store = null;
            return false;
        }
        return true;
    }

    long getFlushFrequency() {
        return flushFrequency;
    }

    /**
     * Returns true only when no bcookie existed and a new one was generated. An existing id is
     * left untouched.
     */
    boolean initIdentity(Context ctx) {
        PvRequestClient client = new PvRequestClient(ctx);
        String id = client.getBcookie();
        if (id != null) {
            return false;
        }
        client.generateBcookie(Long.toString(2080370568L));
        return true;
    }

    boolean hasData(JSONArray json) {
        return (json != null) && (json.length() != 0);
    }


    long getInstallTime() {
        return installTime;
    }


    boolean start(Context context, Properties config) {
        synchronized (this) {
            // Only the application context is kept, so the engine does not hold on to an Activity.
            // A null context throws here.
            this.context = context.getApplicationContext();
            sender = SendGate.getInstance();
            storage = SessionCache.getInstance();

            loadConfig(config);
            // This background work runs after loadConfig so that the buffer is sized with the
            // configured row limit.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                public void run() {
                    try {
                        initIdentity(SensorEngine.this.context);
                        initBufferStore();
                        installTime = SensorUtil.getInstallTime(SensorEngine.this.context);
                        new InstallEventLogger().logAutoEvent();
                        new DuidManager(SensorEngine.this.context).ensureDuid();
                    } catch (Throwable th) {
                        SensorUtil.reportException("YSSensPrivate.start.thread.run", th);
                    }
                }
            });
            // Treats startup as a send, so the time since the last send is counted from start.
            lastSendTime = System.currentTimeMillis() / 1000;

            reporter = new EventPublisher();
            // This is set as soon as the background work is queued, so isStarted can report true
            // while store is still null.
            started = true;
        }
        return true;
    }

    protected boolean setSecureTransport(Object objEncrypt) {
        // Secure transport stays on unless a value other than "1" is given; for example, "0" turns
        // it off.
        if ((objEncrypt == null) || (objEncrypt.toString().equals("1"))) {
            secureTransport = true;
        } else {
            secureTransport = false;
        }
        return secureTransport;
    }

    Integer getCompressionModeValue() {
        return compressionMode;
    }

    boolean isSecureTransport() { return secureTransport; }

    boolean isStarted() {
        return started;
    }

    long getSessionTimeout() {
        return sessionTimeout;
    }

    String getDebugModeFlag() {
        return debugMode ? "true" : "false";
    }

    String getAppSpaceIdValue() { return this.appSpaceId; }

    String getUserAgentValue() { return this.userAgent; }

    void clearStore() {
        // After this, flush returns false and queued events are sent one at a time until a buffer
        // is created again.
        store = null;
    }

    boolean isConsoleLog() {
        return consoleLog;
    }
}
