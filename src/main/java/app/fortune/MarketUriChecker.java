/*
 * Reports whether a URL's scheme is exactly "market", compared case-sensitively. Null or empty
 * input and URIs without a scheme give false.
 */
package app.fortune;

import android.net.Uri;
import android.text.TextUtils;

/**
 * スキームを判定する.<br/>
 */
public final class MarketUriChecker {
    /**
     * 引数のURLのスキームがMarketであるかどうか判定.
     *
     * @param url 判定対象のURL文字列
     * @return 結果
     */
    public static boolean isMarketUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!NullChecks.isNull(uri)) {
            return ("market").equals(uri.getScheme());
        }
        return false;
    }

}
