/*
 * Encrypts and decrypts bytes with AES in CBC mode and PKCS5 padding. Every encrypt call draws a
 * fresh 16-byte IV from one shared SecureRandom and returns it with the ciphertext in a
 * CipherObject. decrypt needs that object and the same key.
 */
package jp.co.weltalin.yconnect.data.cipher;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES(CBC, PKCS5Padding)による暗号化/復号
 */
public class CipherUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * AES block size, which is also the IV length, in bytes.
     */
    private static final int BLOCK_SIZE = 16;

    private static final SecureRandom random = new SecureRandom();

    /** 128bitの秘密鍵を生成する */
    public static byte[] generateSecretKey() {
        // 16 bytes makes an AES-128 key. Any seed given to encrypt or decrypt must be 16, 24 or 32
        // bytes, or init fails.
        byte[] key = new byte[16];
        random.nextBytes(key);
        return key;
    }

    /** ランダムなIVで暗号化する */
    public static CipherObject encrypt(byte[] seed, byte[] plain) {
        byte[] iv = new byte[BLOCK_SIZE];
        random.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(seed, "AES"), new IvParameterSpec(iv));
            return new CipherObject(iv, cipher.doFinal(plain));
        } catch (GeneralSecurityException e) {
            // Setup failures such as a bad key length become unchecked, so encrypt declares no
            // checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decrypt(byte[] seed, CipherObject cipherObject) throws BadPaddingException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(seed, "AES"), new IvParameterSpec(cipherObject.getIv()));
            return cipher.doFinal(cipherObject.getEncryptedString());
        } catch (BadPaddingException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            // Every other failure, such as a bad key length or a ciphertext whose length is not a
            // multiple of 16, is reported as BadPaddingException, so callers handle a single type.
            throw new BadPaddingException(e.getMessage());
        }
    }

    public static int getCipherBlockSize() {
        return BLOCK_SIZE;
    }
}
