/*
 * Static helpers for text: encoding a drawable resource as a PNG data URI, reading a stream into a
 * string, joining words with spaces and testing a list for emptiness. The helpers share no state.
 */
package jp.co.weltalin.yconnect.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * SDK内で使用する文字列関連のユーティリティクラス
 */
public class StringUtil {


    public static String convertBitmap2String(Context context, @DrawableRes int drawableResId) {

        // The drawable is decoded to a bitmap and encoded again as PNG, so the output is not the
        // resource file's own bytes.
        Bitmap image = BitmapFactory.decodeResource(context.getResources(), drawableResId);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // NO_WRAP keeps the Base64 text on one line, as a single data URI string.
        String stringEncodeImage = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        StringBuilder sb = new StringBuilder();
        sb.append("data:image/png;base64,");
        sb.append(stringEncodeImage);
        return sb.toString();
    }

    /**
     * InputStreamからStringに変換
     */
    public static String convertInputStream2String(InputStream inputStream) {
        // The stream is not closed here and stays owned by the caller. On IOException, the bytes
        // read so far are dropped and an empty string is returned.
        try {
            // The stream is read until its end. The platform default charset is used.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = inputStream.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray());
        } catch (IOException e) {
            return "";
        }
    }

    // 配列の文字列を結合して返す
    public static String implode(String[] array) {
        // The separator starts empty and becomes a space after the first element, so {"a","b"}
        // gives "a b" with no leading space, and an empty array gives an empty string.
        String separator = "";
        StringBuilder sb = new StringBuilder();
        for (String s : array) {
            sb.append(separator + s);
            separator = " ";
        }
        return sb.toString();
    }

    /**
     * List が有効かどうか判定する
     * @param list 判定対象のList
     * @return 有効なContentが存在しない(Listがnullか要素0の場合はtrue)
     */
    public static boolean isEmptyList(List list) {
        return (list == null || list.isEmpty());
    }

}
