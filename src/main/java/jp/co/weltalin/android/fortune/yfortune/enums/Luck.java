/*
 * Enumerates the seven omikuji fortune grades, each mapped to a Japanese label and two drawable
 * resources, one for a share image and one for the result word image. The @SerializedName
 * annotations let Gson turn a JSON string such as "大吉" straight into DAIKICHI and write the
 * constant back as that same string. A JSON value matching no serialized name gives null under
 * Gson's enum handling rather than an exception.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.R;

public enum Luck {
    /**
     * Each serialized name equals the label passed to the constructor, so the JSON form and
     * getLabel() return the same text; editing one without the other would make them disagree.
     */
    @SerializedName("大吉")
    DAIKICHI("大吉") {
        @Override
        public int getShareImageResId() {
            return R.drawable.omikuji_result_daikichi;
        }

        @Override
        public int getTextImageResId() {
            return R.drawable.omikuji_result_word_main_daikichi;
        }
    },
    @SerializedName("中吉")
    CHUKICHI("中吉") {
        @Override
        public int getShareImageResId() {
            return R.drawable.omikuji_result_chukichi;
        }

        @Override
        public int getTextImageResId() {
            return R.drawable.omikuji_result_word_main_chukichi;
        }
    },
    @SerializedName("吉")
    KICHI("吉") {
        @Override
        public int getShareImageResId() {
            return R.drawable.omikuji_result_kichi;
        }

        @Override
        public int getTextImageResId() {
            return R.drawable.omikuji_result_word_main_kichi;
        }
    },
    @SerializedName("小吉")
    SYOKICHI("小吉") {
        @Override
        public int getShareImageResId() {
            return R.drawable.omikuji_result_syokichi;
        }

        @Override
        public int getTextImageResId() {
            return R.drawable.omikuji_result_word_main_syokichi;
        }
    },
    @SerializedName("末吉")
    SUEKICHI("末吉") {
        @Override
        public int getShareImageResId() {
            return R.drawable.omikuji_result_suekichi;
        }

        @Override
        public int getTextImageResId() {
            return R.drawable.omikuji_result_word_main_suekichi;
        }

    },
    @SerializedName("凶")
    KYOU("凶") {
        @Override
        public int getShareImageResId() {
            return R.drawable.omikuji_result_kyou;
        }

        @Override
        public int getTextImageResId() {
            return R.drawable.omikuji_result_word_main_kyou;
        }
    },
    @SerializedName("大凶")
    DAIKYOU("大凶") {
        @Override
        public int getShareImageResId() {
            return R.drawable.omikuji_result_daikyou;
        }

        @Override
        public int getTextImageResId() {
            return R.drawable.omikuji_result_word_main_daikyou;
        }
    };

    /**
     * The Japanese grade text, fixed at construction; getLabel() returns it unchanged.
     */
    private final String label;

    Luck(String pLabel) {
        this.label = pLabel;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Every constant overrides both abstract methods with its own drawable, so a new grade must
     * supply a share image and a word image or the enum will not compile.
     */
    public abstract int getShareImageResId();

    public abstract int getTextImageResId();

}
