/*
 * Static helpers for URL encoding, decoding and query parsing with UTF-8. percentEncode rewrites
 * urlEncode's form-style output into stricter percent-encoding. parseQuery builds a key-sorted map
 * from a query string, and parseUriQuery feeds it a URI's still-encoded query. Each helper turns
 * null input into an empty result.
 */
package app.fortune;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TreeMap;

public final class UrlUtils {

    public static String urlEncode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // URLEncoder uses form encoding, so a space becomes '+', which percentEncode later
            // rewrites.
            return URLEncoder.encode(str, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    // URL-encodes, then turns '*' into %2A, '+' into %20 and %7E back into '~'.
    public static String percentEncode(String str) {
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String encoded = urlEncode(str);
        int length = encoded.length();
        int i = 0;
        while (i < length) {
            char charAt = encoded.charAt(i);
            if (charAt == '*') {
                sb.append("%2A");
            } else if (charAt == '+') {
                sb.append("%20");
            } else if (charAt != '%' || i + 2 >= length || encoded.charAt(i + 1) != '7' || encoded.charAt(i + 2) != 'E') {
                sb.append(charAt);
            } else {
                sb.append('~');
                // Skips "7E"; with the i++ below, all three characters of the escape are consumed.
                i += 2;
            }
            i++;
        }
        return sb.toString();
    }

    /**
     * Splits on '&' and then '='. When decode is true, keys and values are URL-decoded. A later
     * duplicate key overwrites an earlier one, and the map is sorted by key.
     */
    public static TreeMap<String, String> parseQuery(String query, boolean decode) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        if (query == null) {
            return treeMap;
        }
        for (String segment : query.split("&")) {
            String[] split = segment.split("=");
            // Only an exact pair counts: "a=" splits to ["a"] and "a=b=c" to three parts, so both
            // store key "a" with "".
            if (split.length == 2) {
                String key = split[0];
                String value = split[1];
                if (decode) {
                    key = urlDecode(key);
                    value = urlDecode(value);
                }
                treeMap.put(key, value);
            } else {
                // An empty segment, such as the one between "&&", is skipped; "=b" still splits
                // into two parts and stores the empty key with value "b".
                if (!TextUtils.isEmpty(split[0])) {
                    String key2 = split[0];
                    if (decode) {
                        key2 = urlDecode(key2);
                    }
                    treeMap.put(key2, "");
                }
            }
        }
        return treeMap;
    }

    public static String urlDecode(String str) {
        if (str == null) {
            return "";
        }
        try {
            // URLDecoder turns '+' into a space and throws IllegalArgumentException on a malformed
            // escape such as "%G1".
            return URLDecoder.decode(str, "UTF8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static TreeMap<String, String> parseUriQuery(URI uri, boolean decode) {
        // The raw query keeps its escapes, so decode controls whether they are decoded; a URI
        // without a query gives an empty map.
        return parseQuery(uri.getRawQuery(), decode);
    }
}
