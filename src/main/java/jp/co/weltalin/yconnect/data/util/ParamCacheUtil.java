/*
 * Holds one nonce and one state per process in static fields. Every get and set locks on the class
 * object, so a value stored on one thread is seen by later reads on any other. Values stay null
 * until set, each set replaces the previous value, and nothing here clears them.
 */
package jp.co.weltalin.yconnect.data.util;

/**
 * nonceとstateの保持・取得を行う
 */
public final class ParamCacheUtil {

    /**
     * nonceのキャッシュ用.
     */
    private static String nonce;

    /**
     * stateのキャッシュ用.
     */
    private static String state;

    private ParamCacheUtil() {
        // no-op
    }

    /**
     * nonceの取得
     * 複数箇所からの操作に備えてsynchronizedを付ける
     * @return nonce
     */
    public static String getNonce() {
        synchronized (ParamCacheUtil.class) {
            return nonce;
        }
    }

    /**
     * stateの取得
     * 複数箇所からの操作に備えてsynchronizedを付ける
     * @return state
     */
    public static String getState() {
        synchronized (ParamCacheUtil.class) {
            return state;
        }
    }

    /**
     * nonceの設定
     * 複数箇所からの操作に備えてsynchronizedを付ける
     * @param nonceVal 設定するnonce
     */
    public static void setNonce(final String nonceVal) {
        synchronized (ParamCacheUtil.class) {
            nonce = nonceVal;
        }
    }

    /**
     * stateの設定
     * 複数箇所からの操作に備えてsynchronizedを付ける
     * @param stateVal 設定するstate
     */
    public static void setState(final String stateVal) {
        synchronized (ParamCacheUtil.class) {
            state = stateVal;
        }
    }
}
