/*
 * Collects screen customization values (logo, image, colors, title and promotional words) into one
 * CustomizeViewInfo through chained Builder setters, then wraps it in a CustomizeViewBuilder whose
 * getter hands it out. Color setters accept either a string or a color resource; a resource is
 * resolved against the application context and stored as a six-digit hex string. build does not
 * copy the info object, so the built result and the Builder share one instance.
 */
package jp.co.weltalin.yconnect.sso;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

/**
 * Only Builder.build creates this object, because the constructor is private.
 */
public class CustomizeViewBuilder {

    private CustomizeViewInfo viewInfo;

    private CustomizeViewBuilder(@NonNull Builder builder) {
        this.viewInfo = builder.viewInfo;
    }

    public CustomizeViewInfo getCustomizeViewInfo() {
        return this.viewInfo;
    }

    /**
     * 画面カスタマイズ情報({@link CustomizeViewInfo})を組み立てます。
     */
    public static class Builder {
        private Context context;
        /**
         * Package-private so the outer constructor can read it. Setter calls made after build
         * still change the info already returned.
         */
        CustomizeViewInfo viewInfo = new CustomizeViewInfo();
        public Builder(@NonNull Context context) {
           // The application context is kept instead of the one passed in, and it is used only to
           // resolve color resources.
           this.context = context.getApplicationContext();
        }

        public CustomizeViewBuilder build() {return new CustomizeViewBuilder(this);}

        /**
         * アプリロゴのパスとサイズを設定します。
         *
         * @param path ロゴのパス
         * @param num 幅、または幅と高さ（1個か2個、それ以外はIllegalArgumentException）
         * @return このBuilder
         */
        public Builder setAppLogo(@NonNull String path, @IntRange(from=1) int... num) {
            viewInfo.setAppLogoPath(path);
            // The path is stored before the count check, so an invalid count still leaves the path
            // set when the exception is thrown. Example: (120) sets width 120 and leaves height
            // unchanged; (120, 40) also sets height 40; zero values, or three or more, throw.
            switch (num.length) {
                case 1://NOP
                    break;
                case 2:
                    viewInfo.setAppLogoHeight(num[1]);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            // Reached only with one or two values, so num[0] exists.
            viewInfo.setAppLogoWidth(num[0]);


            return this;
        }

        /**
         * 画像のパスとサイズを設定します。
         *
         * @param path 画像のパス
         * @param num 幅、幅と高さ、または幅・高さ・上下パディング・左右パディング（1個、2個か4個、それ以外はIllegalArgumentException）
         * @return このBuilder
         *
         */
        public Builder setImg(@NonNull String path,@IntRange(from=1) int... num) {
            viewInfo.setImgPath(path);
            // Case 4 falls through into case 2. Example (100, 50, 8, 4): vertical padding 8,
            // horizontal padding 4, height 50, then width 100. Three values throw, with the path
            // already set.
            switch (num.length) {
                case 1://NOP
                    break;
                case 4:
                    viewInfo.setImgPaddingLR(num[3]);
                    viewInfo.setImgPaddingUD(num[2]);
                    // 続けて高さも設定する
                case 2:
                    viewInfo.setImgHeight(num[1]);
                    break;
                default: throw new IllegalArgumentException();
            }
            viewInfo.setImgWidth(num[0]);
            return this;
        }

        /**
         * ボタンの背景色を文字列で指定します。
         * @param colorfull 色の文字列
         */
        public Builder setBtnBgColor(@NonNull String colorfull) {
            viewInfo.setBtnBgColor(colorfull);
            return this;
        }

        /**
         * ボタンの背景色をカラーリソースで指定します。
         * アルファ値を除いた"#rrggbb"形式に変換して設定します。
         * @param colorfull カラーリソースID
         */
        public Builder setBtnBgColor(@ColorRes int colorfull) {
            // getColor returns an ARGB int. The mask drops alpha and %06x zero-pads, so 0x80FF8000
            // gives "#ff8000" and 0xFF0000FF gives "#0000ff".
            viewInfo.setBtnBgColor(String.format("#%06x", 0xffffff & ContextCompat.getColor(context, colorfull)));
            return this;
        }

        /**
         * ボタンの文字色を文字列で指定します。
         * @param colorfull 色の文字列
         */
        public  Builder setBtnCharColor(@NonNull String colorfull) {
            viewInfo.setBtnCharColor(colorfull);
            return this;
        }

        /**
         * ボタンの文字色をカラーリソースで指定します。
         * アルファ値を除いた"#rrggbb"形式に変換して設定します。
         * @param colorfull カラーリソースID
         */
        public  Builder setBtnCharColor(@ColorRes int colorfull) {
            // Uses the same conversion as the button background color, so any alpha in the
            // resource is lost.
            viewInfo.setBtnCharColor(String.format("#%06x", 0xffffff & ContextCompat.getColor(context, colorfull)));
            return this;
        }

        /**
         * 画像の背景色を文字列で指定します。
         * @param color 色の文字列
         */
        public Builder setImgBgColor(@NonNull String color) {
            viewInfo.setImgBgColor(color);
            return this;
        }

        /**
         * 画像の背景色をカラーリソースで指定します。
         * アルファ値を除いた"#rrggbb"形式に変換して設定します。
         * @param color カラーリソースID
         */
        public Builder setImgBgColor(@ColorRes int color) {
            // Uses the same six-digit conversion; any transparency in the resource is discarded.
            viewInfo.setImgBgColor(String.format("#%06x", 0xffffff & ContextCompat.getColor(context, color)));
            return this;
        }

        /**
         * アプリ名を設定します。
         *
         * @param title アプリ名
         * @return このBuilder
         */
        public Builder setAppTitle(@NonNull String title) {
            viewInfo.setAppTitle(title);
            return this;
        }

        /**
         * 推奨ワードを設定します。
         *
         * @param words 推奨ワード
         * @return このBuilder
         */
        public Builder setPromoWords(@NonNull String words) {
            viewInfo.setPromoWords(words);
            return this;
        }
    }
}
