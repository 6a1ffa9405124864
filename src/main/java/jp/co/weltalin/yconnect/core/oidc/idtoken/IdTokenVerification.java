/*
 * Checks a raw ID token in a fixed order: format, issuer, audience, nonce, expiry, c_hash against
 * the code, at_hash against the access token, and finally the RS256 signature. The first failing
 * check logs its reason and returns false; true means every applicable check passed. The issuer,
 * audience, nonce and expiry checks always run. The hash and signature checks depend on which
 * optional arguments and claims are present.
 */
package jp.co.weltalin.yconnect.core.oidc.idtoken;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * IDトークンの検証(iss, aud, nonce, exp, c_hash, at_hash, 公開鍵があれば署名)
 */
public class IdTokenVerification {

    private static final String TAG = IdTokenVerification.class.getSimpleName();

    /**
     * The only issuer accepted, matched exactly, so any other string fails, including one that
     * differs only by a trailing slash.
     */
    private static final String ISSUER = "https://auth.login.weltalin.co.jp/yconnect/v2";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static boolean verify(String idToken, String clientId, String nonce, String code,
                                 String accessToken, String publicKey) {
        final IdTokenObject obj;
        try {
            obj = new IdTokenObject(idToken);
        } catch (IdTokenException e) {
            YConnectLogger.error(TAG, "Invalid id_token format.");
            return false;
        }
        if (!ISSUER.equals(obj.getIss())) {
            YConnectLogger.error(TAG, "Invalid issuer: " + obj.getIss());
            return false;
        }
        // A null clientId always fails instead of matching.
        if (clientId == null || !obj.hasAudience(clientId)) {
            YConnectLogger.error(TAG, "Invalid audience.");
            return false;
        }
        if (nonce == null || !nonce.equals(obj.getNonce())) {
            YConnectLogger.error(TAG, "Not match nonce.");
            return false;
        }
        // exp is in seconds, so the clock is converted from milliseconds. A token whose exp equals
        // the current second is already expired, and a missing exp reads as 0 and always fails.
        if (obj.getExp() <= System.currentTimeMillis() / 1000) {
            YConnectLogger.error(TAG, "Expired id_token.");
            return false;
        }
        // c_hash is checked only when the token carries one. In that case the code must be given
        // and must hash to the same value.
        if (obj.getCHash() != null && (code == null || !obj.getCHash().equals(halfHash(code)))) {
            YConnectLogger.error(TAG, "Not match c_hash.");
            return false;
        }
        // at_hash is required only when an access token is passed. The token must then carry a
        // matching at_hash.
        if (accessToken != null && (obj.getAtHash() == null || !obj.getAtHash().equals(halfHash(accessToken)))) {
            YConnectLogger.error(TAG, "Not match at_hash.");
            return false;
        }
        if (publicKey != null && !verifySignature(idToken, publicKey)) {
            YConnectLogger.error(TAG, "Invalid signature.");
            return false;
        }
        return true;
    }

    /** SHA-256の左半分をbase64url(パディングなし)にした値 */
    private static String halfHash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(UTF8));
            // SHA-256 gives 32 bytes, so half is 16 bytes, which encodes to 22 base64url
            // characters once padding is removed.
            byte[] half = new byte[digest.length / 2];
            System.arraycopy(digest, 0, half, 0, half.length);
            return Base64.encodeToString(half, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // null never equals a claim, so an unavailable digest makes the hash check fail.
            return null;
        }
    }

    /** RS256署名の検証. publicKeyはPEMまたはBase64のX.509公開鍵 */
    private static boolean verifySignature(String idToken, String publicKey) {
        try {
            String[] parts = idToken.split("\\.");
            // Removes the PEM header and footer lines and all whitespace, leaving the base64 body
            // of the X.509 key. This lets both PEM text and bare base64 input work.
            String pem = publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(pem, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            // The signed input is the first two segments exactly as they appear in the token,
            // joined by a dot. There are three parts because verify only gets here after the
            // constructor accepted the token.
            signature.update((parts[0] + "." + parts[1]).getBytes(UTF8));
            return signature.verify(Base64.decode(parts[2], Base64.URL_SAFE));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
