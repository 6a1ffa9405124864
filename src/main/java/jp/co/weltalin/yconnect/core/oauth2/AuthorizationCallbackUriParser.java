/*
 * Checks a redirect back from the authorization endpoint and collects its parameters for
 * subclasses to read. The constructor runs every check in order: the URI must exist and start with
 * the expected redirect URI, query and fragment pairs are decoded into the shared parameters map,
 * a returned error is raised, an empty result is rejected, and the returned state must equal the
 * one sent. Each failed check throws AuthorizationException, so a constructed instance has passed
 * all of them.
 */
package jp.co.weltalin.yconnect.core.oauth2;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jp.co.weltalin.yconnect.core.http.HttpParameters;
import jp.co.weltalin.yconnect.core.util.YConnectLogger;

/**
 * <p>
 *     認可コード発行リクエストのコールバックURLをパースするクラス
 * </p>
 */
public class AuthorizationCallbackUriParser {

    /**
     * ログタグ
     */
    private static final String LOG_TAG = AuthorizationCallbackUriParser.class.getSimpleName();

    /**
     * コールバックURL内のリクエストパラメータ
     */
    protected HttpParameters parameters = new HttpParameters();

    /**
     * 期待するリダイレクトURI
     */
    private String expectedRedirectUri;


    /**
     * @param responseUri 認可コード発行リクエストのコールバックURL
     * @param expectedRedirectUri 期待するコールバックURL
     * @param requestParameterState リクエストパラメータstate
     * @throws AuthorizationException 不正なURLだった場合
     */
    public AuthorizationCallbackUriParser(Uri responseUri, String expectedRedirectUri, String requestParameterState) throws AuthorizationException {

        this.expectedRedirectUri = expectedRedirectUri;

        if (responseUri == null) {
            YConnectLogger.error(LOG_TAG, "Not Found Response Url.");
            throw new AuthorizationException("Not Found Response Url.", "");
        }

        YConnectLogger.debug(LOG_TAG, "Response Url: " + responseUri);

        if (!responseUri.toString().startsWith(expectedRedirectUri)) {
            YConnectLogger.error(LOG_TAG, "Invalid Response Url.");
            throw new AuthorizationException("Invalid Response Url.", responseUri.toString());
        }

        // Both parts feed one map, so values are found whether they came back in the query or in
        // the fragment.
        extractParameters(responseUri.getEncodedQuery());
        extractParameters(responseUri.getEncodedFragment());

        // Checked before the emptiness test so that a server error response is reported with its
        // own error and description.
        if (parameters.get("error") != null) {
            String error = parameters.get("error");
            String errorDescription = parameters.get("error_description");
            YConnectLogger.error(LOG_TAG, "error=" + error + ", error_description=" + errorDescription);
            throw new AuthorizationException(error, errorDescription);
        }

        if (parameters.isEmpty()) {
            YConnectLogger.error(LOG_TAG, "Not Found Authorization Parameters.");
            throw new AuthorizationException("Not Found Authorization Parameters.", "");
        }

        if (null == requestParameterState) {
            throw new AuthorizationException("Request parameter 'state' is null.", "");
        } else {
            YConnectLogger.debug(
                LOG_TAG, "Response state=" + parameters.get("state")
                        + ", Input state=" + requestParameterState
            );
            // A response without state fails here the same way as a mismatch, because equals(null)
            // is false.
            if (!requestParameterState.equals(parameters.get("state"))) {
                YConnectLogger.error(LOG_TAG, "Not match state.");
                throw new AuthorizationException("Not match state.", "");
            }
        }
    }

    /**
     * コールバックURLからリクエストパラメータを取り出す
     * @param query コールバックURLのエンコード済みクエリまたはフラグメント
     */
    public void extractParameters(String query) {
        if (query == null) {
            return;
        }

        // Trimmed first, so surrounding whitespace does not become part of the first key or the
        // last value.
        String[] values = query.trim().split("&");

        for (String keyValue : values) {

            // Only the first '=' matters for the value: "a=b=c" gives value "b". A pair with no
            // '=' ("flag") or with an empty value ("state=") gets an empty string as its value.
            String[] kv = keyValue.split("=");

            try {
                String key = URLDecoder.decode((kv[0]).trim(), "UTF-8");
                // URLDecoder turns %XX sequences and '+' into characters, so state=a%20b+c stores
                // "a b c".
                String value = kv.length > 1 ? URLDecoder.decode((kv[1]).trim(), "UTF-8") : "";

                parameters.put(key, value);
            } catch (UnsupportedEncodingException e) {
                // On failure the pair is logged and skipped, and the remaining pairs are still
                // read.
                YConnectLogger.warn(LOG_TAG, e.getMessage());
            }
        }
    }

}
