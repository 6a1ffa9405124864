package app.fortune;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.Spanned;

/**
 * テキスト操作支援.
 */
public final class TextHelper {
    /**
     * targetの左をpadStringで埋める。
     *
     * @param target    文字列
     * @param width     総桁数
     * @param padString 埋める文字列
     * @return 左が埋められたテキスト
     */
    public static String padLeft(String target, int width, String padString) {
        // Only whole copies of padString are added. For example padLeft("7", 4, "0") gives "0007",
        // and with a two-character pad and width 4 only one copy is added. An empty padString
        // divides by zero.
        int count = (width - target.length()) / padString.length();
        if (count <= 0) {
            return target;
        }
        return repeat(padString, count) + target;
    }

    /**
     * 文字列を繰り返し
     *
     * @param repeat 繰り返し文字列
     * @param count  繰り返し数
     * @return 繰り返した文字列
     */
    public static String repeat(String repeat, int count) {
        StringBuffer pad = new StringBuffer(repeat.length() * count);
        for (int cnt = 0; cnt < count; cnt++) {
            pad.append(repeat);
        }
        return pad.toString();
    }

    /**
     * 整数として解釈できる文字列か判定.
     *
     * @param num 数字判定文字列
     * @return 整数ならtrue
     */
    public static boolean isInteger(Object num) {
        // Any object is judged by its toString(). Values beyond the int range count as
        // non-integers.
        if (NullChecks.isNull(num) || TextUtils.isEmpty(num.toString())) {
            return false;
        }
        try {
            Integer.valueOf(num.toString());
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
    /**
     * HTMLを変換する。
     * @param html HTML文字列
     * @return 変換結果
     */
    public static Spanned fromHtml(String html) {
        // API 24 added the flags overload. LEGACY mode keeps the old behaviour of the
        // single-argument call.
        if (Build.VERSION.SDK_INT < 24) {
            return Html.fromHtml(html);
        } else {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
    }
}
