/*
 * Lists the three selectable app themes, each pairing a numeric id with a display label and an
 * Android style resource that a caller can apply.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

import jp.co.weltalin.android.fortune.yfortune.R;

public enum LocalTheme {
    BASIC(1) {

        @Override
        public String getThemeLabel() {
            return "ベーシック";
        }

        @Override
        public int getThemeResId() {
            return R.style.BasicTheme;
        }
    },

    ORIENTAL(2) {

        @Override
        public String getThemeLabel() {
            return "オリエンタル";
        }

        @Override
        public int getThemeResId() {
            return R.style.OrientalTheme;
        }

    },

    SIMPLE(3) {

        @Override
        public String getThemeLabel() {
            return "シンプル";
        }

        @Override
        public int getThemeResId() {
            return R.style.SimpleTheme;
        }
    };

    /**
     * Set from the constructor argument as 1, 2 and 3 in declaration order, so for each constant
     * it is one more than ordinal() and the two are not interchangeable.
     */
    private final int id;

    LocalTheme(int pId) {
        id = pId;
    }

    public int getId() {
        return id;
    }

    public abstract String getThemeLabel();

    public abstract int getThemeResId();
}
