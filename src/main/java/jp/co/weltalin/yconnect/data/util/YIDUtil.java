package jp.co.weltalin.yconnect.data.util;

import android.support.annotation.Nullable;

import java.util.Collection;

/**
 * YIDの操作を行うユーティリティクラス
 */
public final class YIDUtil {

    private YIDUtil() {
    }

    /**
     * YIDリストに指定のYIDが大文字小文字を区別せず含まれているか判定する
     *
     * @param yidList 判定対象のYIDリスト
     * @param yid     判定に使用するYID
     * @return 指定されたYIDが含まれていたらtrue 含まれていなければfalse
     */
    public static boolean containsIgnoreCase(
            final Collection<String> yidList,
            final String yid
    ) {
        // A null list or a null yid gives false.
        return getEqualsIgnoreCase(yidList, yid) != null;
    }

    /**
     * YIDのcollectionから大文字小文字を区別せず一致するYIDを取得する
     *
     * @param yidCollection 判定対象のYID collection
     * @param yid           判定に使用するYID
     * @return 一致したcollection内のYID 見つからない場合、または引数がnullの場合はnull
     */
    @Nullable
    public static String getEqualsIgnoreCase(
            @Nullable final Collection<String> yidCollection,
            @Nullable final String yid) {
        if (yidCollection == null || yid == null) {
            return null;
        }

        for (final String item : yidCollection) {
            // Returns the element as stored, so the caller gets the collection's casing. If
            // several elements match, the first in iteration order is returned.
            if (yid.equalsIgnoreCase(item)) {
                // ignore case で一致した
                return item;
            }
        }
        return null;
    }
}
