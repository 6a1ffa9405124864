/*
 * Generates a new random snonce string from a random UUID on each call.
 */
package jp.co.weltalin.yconnect.sso;

import java.util.UUID;

/**
 * snonce生成クラス。
 *
 */
public class Snonce {

    /**
     * snonce生成メソッド。
     * @return 生成したUUIDをString型にして返す。
     */
    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
