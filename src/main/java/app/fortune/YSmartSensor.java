/*
 * Public front for the sensor library: a lazily created singleton that forwards to one shared
 * SensorEngine. start must succeed once before anything else works; it obtains the engine and
 * starts it with the caller's context. Every other entry point checks isStarted first and, if
 * false, logs a usage error and returns false without touching the engine. logEvent, logView and
 * logClick add reserved keys to the params and pass them to core.logEvent with EVENT, LINKVIEWS or
 * CLICK respectively.
 */
package app.fortune;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

import app.fortune.AnalyticsEvent.EventType;
import app.fortune.SensorUtil.LogCategory;
import app.fortune.SensorUtil.UsageErrorType;

/**
 * YSmartSensorクラスは外部とのインターフェース。これを通してイベント送信要求を送る。
 */
public class YSmartSensor {

    /** インスタンスを保持 */
    protected static YSmartSensor instance = null;

    /** ライブラリの動作設定 */
    public static final Boolean DEBUG = false;

    /** コアライブラリ */
    private static volatile SensorEngine core = null;

    /**
     * Not public; use getInstance. The engine is a static field, so all instances share the same
     * state.
     */
    protected YSmartSensor() {

    }

    /**
     * (外から呼ばれることはない)
     */
    private void warnMissingContext() {
        // Writes straight to Log.e, and the second line tells the app that nothing will be logged
        // until start completes.
        Log.e("YSmartSensor",
                UsageErrorType.USAGE + " " + LogCategory.MSTPARAM
                        + " メソッド start() のパラメータ Context activity は指定必須です。");
        Log.e("YSmartSensor", "start() メソッドが完了しなかったため、全てのログが取得・送信されません。");
    }

    /**
     * インスタンス取得
     * 
     * @return YSmartSensor のインスタンス
     */
    public static YSmartSensor getInstance() {
        // Locking on the class makes concurrent first calls get the same instance.
        synchronized (YSmartSensor.class) {
            if (instance == null) {
                instance = new YSmartSensor();
            }
            return instance;
        }
    }

    /**
     * ライブラリのバージョン
     */
    public static String getVersion() {
        return "3.3.2";
    }

    /**
     * (外から呼ばれることはない)
     * 
     * @param caller
     */
    private void warnMissingSpaceId(String caller) {
        SensorUtil.logUsageError(
                UsageErrorType.USAGE,
                LogCategory.CONFIG,
                "アプリ共通のSpaceIDを設定しなかった場合、SpaceIDを引数で指定しない " + caller + " は実行できません。");
    }

    /**
     * (外から呼ばれることはない)
     * 
     * @param caller
     */
    private void warnNotStarted(String caller) {
        Log.e("YSmartSensor",
                UsageErrorType.USAGE + " " + LogCategory.ORDER
                        + " YSmartSensor.start() を実行してからメソッド " + caller + " を呼んで下さい。");
    }

    /**
     * (外から呼ばれることはない)
     * 
     * @param method
     * @param param
     */
    private void warnMissingParam(String method, String param) {
        SensorUtil.logUsageError(UsageErrorType.USAGE, LogCategory.MSTPARAM, "メソッド " + method
                + " のパラメータ " + param + " は指定必須です");
    }

    /**
     * 一度に送信できるログ件数の上限
     * 
     * @return 一度に送信できるログ件数の上限
     */
    public static int getBatchLimit() {
        return 24;
    }

    /**
     * 文字列が Null か空文字列であれば真を返す。
     * 
     * @param param 引数文字列
     * @return 引数文字列がNull か空文字列であれば真、そうでなければ偽を返す。
     */
    static boolean isEmpty(String param) {
        // Only null or zero length counts as empty; " " does not.
        return null == param || param.length() == 0;
    }

    boolean logEvent(String _n, long _s, JsonParams params) {
        // Either failed check returns false before the engine is called: not started, then null
        // name.
        if (isStarted()) {
            if (_n != null) {
                if (params == null) {
                    // A null params map is replaced so the name has somewhere to go; a caller's
                    // non-null map is changed in place.
                    params = new JsonParams();
                }
                // The event name travels under the reserved key "_E".
                params.putChecked("_E", _n); //$NON-NLS-1$
                return core.logEvent(EventType.EVENT, _s, params, null, null, false);
            } else {
                warnMissingParam("logEvent()", "String name"); //$NON-NLS-1$
                return false;
            }
        } else {
            warnNotStarted("logEvent()"); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * アプリからSENSにイベントの送信依頼。
     * アプリ共通のSpaceIDが使われる。
     * 
     * @param _n イベント名。必須
     * @return イベントの送信依頼を内部処理に渡せたら真、失敗したら偽を返す。
     */
    boolean logEventNow(String _n, JsonParams params) {
        if (isStarted()) {
            if (core.hasAppSpaceId()) {
                // Uses the app-wide space id; without one the call fails instead of sending an
                // event with no id.
                return logEvent(_n, Long.valueOf(core.getAppSpaceIdValue()), params);
            } else {
                warnMissingSpaceId("logEvent()");
                return false;
            }
        } else {
            warnNotStarted("logEvent()"); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * アプリライフサイクルの追加データ
     * 
     * @param name データ名
     * @param value 値
     * @return 受け付けられたら真
     */
    public boolean setBatchParam(String name, String value) {
        try {
            SensorUtil.logDebug("YSmartSensorのメソッド setBatchParam() が呼ばれました");
            if (isStarted()) {
                // The engine's result is returned as is; a thrown exception is reported and ends
                // in false.
                return core.recordPair(name, value);
            } else {
                warnNotStarted("setBatchParam()"); //$NON-NLS-1$
                return false;
            }
        } catch (Exception e) {
            SensorUtil.reportException("YSmartSensor.setBatchParam", e);
        }
        return false;
    }

    /**
     * @return ライブラリが使用可能状態であれば真。
     */
    public boolean isStarted() {
        // False until start() has created core and it reports started.
        return null != core ? core.isStarted() : false;
    }

    /**
     * Catches Throwable, so even Errors from the engine become a false return.
     */
    public boolean flush() {
        try {
            SensorUtil.logDebug("YSmartSensorのメソッド flush() が呼ばれました。");
            if (isStarted()) {
                return core.flush();
            } else {
                warnNotStarted("flush()");
                return false;
            }
        } catch (Throwable e) {
            SensorUtil.reportException("YSmartSensor.flush", e);
            return false;
        }
    }

    boolean logView(String _sn, long _s, JsonParams params, ParamMapList pList) {
        if (isStarted()) {
            if (_sn != null) {
                if (params == null) {
                    params = new JsonParams();
                }
                // An empty name leaves "_sn" unset while null is an error: "" sends no "_sn",
                // "top" sends "_sn"="top".
                if (!_sn.equals("")) { //$NON-NLS-1$
                    params.putChecked("_sn", _sn); //$NON-NLS-1$
                }
                // Only view events carry pList.
                return core.logEvent(EventType.LINKVIEWS, _s, params, pList, null, false);
            } else {
                warnMissingParam("logView()", "String name"); //$NON-NLS-1$
                return false;
            }
        } else {
            warnNotStarted("logView()"); //$NON-NLS-1$
            return false;
        }
    }

    boolean logClick(long _s, JsonParams params, EventParams linkWord) {
        if (isStarted()) {
            // params is passed unchanged and linkWord fills the slot that view events use for
            // pList.
            return core.logEvent(EventType.CLICK, _s, params, null, linkWord, false);
        } else {
            warnNotStarted("logClick()"); //$NON-NLS-1$
            return false;
        }
    }

    /**
     * ライブラリの初期化
     * 
     * @param activity アプリケーションのActivity。
     * @param opts 追加パラメータ
     * @return 完了して使用可能状態になったら真、失敗したら偽。
     */
    public boolean start(Context activity, Properties opts) {
        try {
            // The engine is fetched on the first start call; the field is volatile so other
            // threads' isStarted sees it.
            if (core == null) {
                core = SensorEngine.getInstance();
            }
            // A second start after a successful one logs an order error and returns false without
            // restarting.
            if (core.isStarted()) {
                SensorUtil.logUsageError(UsageErrorType.USAGE, LogCategory.ORDER,
                        "YSmartSensor.start() はアプリから1度だけ実行して下さい。");
                return false;
            }
            // With a null context the engine is obtained but not started, so isStarted stays false
            // and a later start with a context still works.
            if (activity != null) {
                // True means core.start returned without throwing; isStarted is not re-checked
                // here.
                core.start(activity, opts);
                return true;
            } else {
                warnMissingContext();
                return false;
            }
        } catch (Throwable e) {
            SensorUtil.reportException("YSmartSensor.start", e);
        }
        return false;
    }
}
