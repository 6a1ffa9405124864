/*
 * Each instance draws one random UUID at construction and derives both values from it:
 * generateState hashes the first half of its text with MD5, and generateNonce hashes the second
 * half. Repeated calls on one instance therefore return the same strings, so new values need a new
 * instance.
 */
package jp.co.weltalin.yconnect.data.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * ランダム文字列の生成を行う
 */
public class RandomStringUtil {

    /**
     * UUIDキャッシュ.
     */
    private String uuid;

    /**
     * MessageDigestのキャッシュ.
     */
    private MessageDigest digest;

    /**
     * コンストラクタ
     */
    public RandomStringUtil() {
        uuid = UUID.randomUUID().toString();
        if (digest != null) {
            return;
        }
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * MD5を16進数で計算
     *
     * @param seedStr string to hash
     * @return md5 hex
     */
    private String md5Hex(final String seedStr) {
        try {
            // digest() below also resets the digest, so each call starts from an empty state.
            digest.update(seedStr.getBytes("US-ASCII"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        final byte[] hash = digest.digest();
        // 0を含む16進数
        final StringBuilder hex = new StringBuilder();

        for (final byte aHash : hash) {
            // 変換してハッシュ用文字列バッファに追加
            final StringBuilder buf = new StringBuilder(Integer.toHexString(aHash & 0xFF));
            while (buf.length() < 2) {
                buf.insert(0, "0");
            }
            hex.append(buf);
        }

        return hex.toString();
    }

    /**
     * nonceを生成して返す
     *
     * @return nonce 32文字の16進数
     */
    public String generateNonce() {
        // A UUID string has 36 characters, so the two halves are characters 0-17 and 18-35.
        return md5Hex(uuid.substring(uuid.length() / 2));
    }

    /**
     * stateを生成して返す
     *
     * @return state 32文字の16進数
     */
    public String generateState() {
        return md5Hex(uuid.substring(0, uuid.length() / 2));
    }
}
