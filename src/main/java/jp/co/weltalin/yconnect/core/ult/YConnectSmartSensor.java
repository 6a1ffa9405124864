/*
 * Sends action and status logs to an optional sensor SDK through reflection, so that SDK need not
 * be present for this class to load. The constructor looks up the sensor singleton, its isStarted
 * method, a beaconer instance and its doEventBeacon method, and stores each one in a field; a
 * caught reflective failure is logged and leaves the later fields null. sendActionStatusLog builds
 * a parameter map and sends it only when the beaconer and its method were found and the sensor
 * reports started or cannot be asked. If setup fails, sending does nothing.
 */
package jp.co.weltalin.yconnect.core.ult;

import android.content.Context;
import android.support.annotation.NonNull;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * スマートセンサーにログを送信するためのヘルパークラス
 */
public class YConnectSmartSensor {

    private static final String logTag = YConnectSmartSensor.class.getSimpleName();

    /**
     * Null when the sensor class or its getInstance call fails; sending then skips the started
     * check.
     */
    private Object sensorInstance = null;

    private Object beaconer = null;

    private Method isStartedMethod = null;

    private Method doEventBeaconMethod = null;

    private String cid = "";

    /**
     * コンストラクタ
     * @param context コンテキスト
     * @param cid CID
     */
    public YConnectSmartSensor(@NonNull Context context, @NonNull String cid) {
        this.cid = cid;

        //Smart Sensor SDKがある場合だけビーコン送信に必要な初期化処理
        ClassLoader classLoader;
        classLoader = context.getClassLoader();

        // Fields are assigned as each step succeeds, so an exception partway leaves the earlier
        // fields set. For example, if the beaconer class is missing, the started check still works
        // but sending stops at the beaconer null check.
        try {
            Class<?> ysmartClass;
            ysmartClass = classLoader.loadClass("jp.co.weltalin.android.yssens.YSmartSensor");

            if (ysmartClass == null) {
                return;
            }

            Method getInstanceMethod = ysmartClass.getMethod("getInstance");
            sensorInstance = getInstanceMethod.invoke(null);

            isStartedMethod = ysmartClass.getMethod("isStarted");

            Class<?> beaconerClass;
            beaconerClass = classLoader.loadClass("jp.co.weltalin.android.yssens.YSSensBeaconer");

            if (beaconerClass == null) {
                return;
            }

            Constructor<?> yssensBeaconerConstructor;
            yssensBeaconerConstructor = beaconerClass.getConstructor(Context.class, String.class, String.class);
            // Built with the caller's context, an empty string and a fixed numeric string; the
            // doEventBeacon lookup that follows expects a String and a HashMap.
            beaconer = yssensBeaconerConstructor.newInstance(context, "", "2080229370");

            //ビーコンを送るメソッドも確保しておく
            doEventBeaconMethod = beaconerClass.getMethod("doEventBeacon", String.class, HashMap.class);
        } catch (InvocationTargetException e) {
            YConnectLogger.debug(logTag, "Invocation error.(constructor)");
        } catch (IllegalAccessException e) {
            YConnectLogger.debug(logTag, "Illegal access error.(constructor)");
        } catch (InstantiationException e) {
            YConnectLogger.debug(logTag, "Illegal access error.(constructor)");
        } catch (NoSuchMethodException e) {
            YConnectLogger.debug(logTag, "Not such method: doEventBeacon");
        } catch (ClassNotFoundException e) {
            YConnectLogger.debug(logTag, "Smart Sensor SDK class not exists.");
        }
    }

    /**
     * アクションとステータスをセンサービーコンのログとして送信する
     * @param action アクション
     * @param status ステータス
     */
    public void sendActionStatusLog(@NonNull String action, @NonNull String status) {
        //Smart Sensor SDKが含まれていない場合は、送信しないように処理しておく
        HashMap<String, String> params = new HashMap<>();

        //サービス変数
        params.put("service", YConnectUlt.SERVICE);

        //ver変数
        params.put("sdk_ver", "6.0.5");

        //ID-CID変数
        params.put("id_cid", cid);

        //アクション
        params.put("id_act", action);

        //ステータス
        params.put("id_stat", status);

        try {
            //開始状態を確認できない場合は開始済みとして扱う
            Boolean isStarted = true;
            // If either one is null, isStarted stays true and the decision falls to the beaconer
            // check below.
            if (sensorInstance != null && isStartedMethod != null) {
                isStarted = (Boolean) isStartedMethod.invoke(sensorInstance);
            }

            if (!isStarted) {
                YConnectLogger.debug(logTag, "Smart Sensor has not yet started.");
                return;
            }

            // Also reached when setup failed partway; nothing is sent and nothing is logged.
            if (beaconer == null || doEventBeaconMethod == null) {
                return;
            }

            // The event name comes from YConnectUlt; params carries the service, sdk_ver, id_cid,
            // id_act and id_stat keys.
            doEventBeaconMethod.invoke(beaconer, YConnectUlt.EVENT_NAME, params);
        } catch (InvocationTargetException e) {
            YConnectLogger.debug(logTag, "Invocation error.(sendEventBeacon)");
        } catch (IllegalAccessException e) {
            YConnectLogger.debug(logTag, "Illegal access error.(sendEventBeacon)");
        }
    }
}
