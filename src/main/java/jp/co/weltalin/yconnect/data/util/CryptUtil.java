/*
 * Wraps CipherUtil for strings: UTF-8 text is encrypted into a CipherObject whose IV and
 * ciphertext are Base64-encoded. encrypt encodes the two parts separately, for decrypt to read
 * back; encryptCompose joins them as IV then ciphertext, for decryptDecompose. A second pair of
 * methods flips every bit of a byte array and Base64-encodes it without any key, and flipping
 * twice restores the input.
 */
package jp.co.weltalin.yconnect.data.util;

import android.support.annotation.NonNull;
import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.BadPaddingException;

import jp.co.weltalin.yconnect.data.cipher.CipherObject;
import jp.co.weltalin.yconnect.data.cipher.CipherUtil;

/**
 * 暗号化用のUtility
 */
public final class CryptUtil {

    /**
     * ENCODE
     */
    private static final Charset utf8Charset = Charset.forName("UTF-8");

    private CryptUtil() {
        // no-op
    }

    /**
     * AES暗号化
     *
     * @param jwt  暗号化を行う文字列
     * @param seed 暗号のseed
     * @return 暗号化データ
     */
    @NonNull
    public static EncryptedData encrypt(
            @NonNull final String jwt,
            @NonNull final byte[] seed
    ) {
        final CipherObject co = CipherUtil.encrypt(seed, jwt.getBytes(utf8Charset));
        final EncryptedData ed = new EncryptedData();
        // Base64.DEFAULT wraps long output with line breaks and ends with a newline; Base64.decode
        // accepts that form back.
        ed.iv = Base64.encodeToString(co.getIv(), Base64.DEFAULT);
        ed.value = Base64.encodeToString(co.getEncryptedString(), Base64.DEFAULT);
        return ed;
    }

    /**
     * AES暗号化（ivと暗号化文字列を連結してBase64化する）
     *
     * @param jwt  暗号化を行う文字列
     * @param seed 暗号のseed
     * @return 暗号化データ
     */
    @NonNull
    public static String encryptCompose(
            @NonNull final String jwt,
            @NonNull final byte[] seed
    ) {
        final CipherObject co = CipherUtil.encrypt(seed, jwt.getBytes(utf8Charset));
        final byte[] vector = co.getIv();
        final byte[] encrypted = co.getEncryptedString();

        // IV bytes come first, then ciphertext; decryptDecompose relies on the IV being exactly
        // CipherUtil.getCipherBlockSize() bytes.
        final byte[] composeEncrypted = new byte[vector.length + encrypted.length];
        System.arraycopy(vector, 0, composeEncrypted, 0, vector.length);
        System.arraycopy(encrypted, 0, composeEncrypted, vector.length, encrypted.length);
        return new String(Base64.encode(composeEncrypted, Base64.DEFAULT), utf8Charset);
    }

    /**
     * AES復号化<br>
     * 暗号化時は、vectorとencryptedStringが分割されて保存されている
     *
     * @param iv                 Base64化された文字列
     * @param encryptedComposeid Base64化された文字列
     * @param seed               暗号のseed
     * @return 復号化後の文字列
     * @throws BadPaddingException 復号化に失敗した場合
     */
    @NonNull
    public static String decrypt(
            @NonNull final String iv,
            @NonNull final String encryptedComposeid,
            @NonNull final byte[] seed
    ) throws BadPaddingException {
        // The decoded second argument fills the CipherObject's first slot, the one
        // decryptDecompose fills with the IV, and the decoded first argument fills the second
        // slot, so callers must pass them in that order.
        final byte[] vector = Base64.decode(encryptedComposeid, Base64.DEFAULT);
        final byte[] str = Base64.decode(iv, Base64.DEFAULT);
        final CipherObject co = new CipherObject(vector, str);
        return new String(CipherUtil.decrypt(seed, co), utf8Charset);

    }

    /**
     * AES復号化<br>
     * vectorとencryptedStringが連結されたデータを復号化する
     *
     * @param encryptedId       暗号化された文字列
     * @param seed              暗号のseed
     * @return 復号化後の文字列
     * @throws BadPaddingException 復号化に失敗した場合
     */
    @NonNull
    public static String decryptDecompose(
            @NonNull final String encryptedId,
            @NonNull final byte[] seed
    ) throws BadPaddingException {
        final byte[] concatenate = Base64.decode(encryptedId.getBytes(), Base64.DEFAULT);
        // The first block-size bytes are the IV and the rest is ciphertext. With a block size of
        // 16 and 48 decoded bytes, bytes 0-15 are the IV and bytes 16-47 the ciphertext. Decoded
        // input shorter than one block makes a negative array size and throws
        // NegativeArraySizeException.
        final byte[] vector = new byte[CipherUtil.getCipherBlockSize()];
        final byte[] value = new byte[concatenate.length - vector.length];
        System.arraycopy(concatenate, 0, vector, 0, vector.length);
        System.arraycopy(concatenate, vector.length, value, 0, value.length);
        return new String(CipherUtil.decrypt(seed, new CipherObject(vector, value)), utf8Charset);
    }

    /**
     * 簡易暗号化（ビット反転）.
     *
     * @param encryptedString 暗号化するバイト列
     * @return 暗号化後の文字列
     */
    @NonNull
    public static String encryptBitOperationForByte(@NonNull final byte[] encryptedString) {

        // For example, 0x0F becomes 0xF0 and 0x00 becomes 0xFF; an empty array gives an empty
        // string.
        final byte[] buf = new byte[encryptedString.length];
        // ビットを動かす
        for (int i = 0; i < buf.length; i++) {
            // ビットを反転させる
            buf[i] = (byte) (~encryptedString[i]);
        }

        return Base64.encodeToString(buf, Base64.DEFAULT);
    }

    /**
     * 簡易復号化（ビット反転）.
     *
     * @param decryptedId 暗号化された文字列
     * @return 復号化後のバイト列
     */
    @NonNull
    public static byte[] decryptBitOperationForByte(@NonNull String decryptedId) {

        // Undoes encryptBitOperationForByte exactly, since inverting a byte twice yields the same
        // byte.
        final byte[] buf = Base64.decode(decryptedId.getBytes(), Base64.DEFAULT);
        // ビットを動かす
        for (int i = 0; i < buf.length; i++) {
            // ビットを反転させる
            buf[i] = (byte) (~buf[i]);
        }

        return buf;
    }

    /**
     * データを格納してGetter経由で取得できるだけのクラス.
     */
    public static class EncryptedData {

        /** 暗号化に使用するiv. */
        private String iv;

        /** 暗号化された文字列. */
        private String value;

        /** コンストラクタ. */
        public EncryptedData() {
            // no-op
        }

        /**
         * iv文字列を取得する
         *
         * @return iv文字列
         */
        public String getIv() {
            // The fields have no setters and only CryptUtil.encrypt fills them, so an instance
            // built directly returns null from both getters.
            return iv;
        }

        /**
         * value文字列を取得する
         *
         * @return value文字列
         */
        public String getValue() {
            return value;
        }
    }
}
