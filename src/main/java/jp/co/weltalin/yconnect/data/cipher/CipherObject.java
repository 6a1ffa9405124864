/*
 * Pairs an IV with its ciphertext so CipherUtil.decrypt can rebuild the cipher. Both arrays are
 * kept and returned by reference.
 */
package jp.co.weltalin.yconnect.data.cipher;

/**
 * AES暗号化の初期化ベクトルと暗号文
 */
public class CipherObject {

    private final byte[] iv;
    private final byte[] encryptedString;

    public CipherObject(byte[] iv, byte[] encryptedString) {
        this.iv = iv;
        this.encryptedString = encryptedString;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getEncryptedString() {
        return encryptedString;
    }
}
