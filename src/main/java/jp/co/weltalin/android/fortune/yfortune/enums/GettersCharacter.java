/*
 * Twelve characters, each in a golden and a silver form, each tying a numeric id to a drawable
 * icon, a drawable title, an explanation string and a scroll position. Gson reads a constant from
 * the JSON string in its @SerializedName, which in every constant equals its id, so the two must
 * be changed together. Constants are declared in scroll order 1 to 12, while ids run down in pairs
 * from 11/12 to 1/2. The two orders are set by hand, and neither is computed from the other.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.R;

public enum GettersCharacter {

    @SerializedName("11")
    GOLDEN_COMPASS(11) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_golden_compass;
        }

        // The title is a drawable, not text; only the explanation below is a string resource.
        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_golden_compass;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_golden_compass_text;
        }

        // Hard-coded rather than taken from declaration order, so reordering constants leaves the
        // scroll positions unchanged.
        @Override
        public int getScrollPosition() {
            return 1;
        }
    },
    /**
     * Silver partner: id one above its golden form and scroll position one after it.
     */
    @SerializedName("12")
    SILVER_COMPASS(12) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_silver_compass;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_silver_compass;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_silver_compass_text;
        }

        @Override
        public int getScrollPosition() {
            return 2;
        }
    },

    /**
     * Ids fall by two per pair while scroll positions rise: GOLDEN_INDIAN is id 9 at position 3.
     */
    @SerializedName("9")
    GOLDEN_INDIAN(9) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_golden_indian;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_golden_indian;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_golden_indian_text;
        }

        @Override
        public int getScrollPosition() {
            return 3;
        }
    },
    @SerializedName("10")
    SILVER_INDIAN(10) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_silver_indian;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_silver_indian;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_silver_indian_text;
        }

        @Override
        public int getScrollPosition() {
            return 4;
        }
    },

    /**
     * GOLDEN_PHOENIX has id 7 and scroll position 5; both are edited separately, since neither
     * follows from the other.
     */
    @SerializedName("7")
    GOLDEN_PHOENIX(7) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_golden_phoenix;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_golden_phoenix;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_golden_phoenix_text;
        }

        @Override
        public int getScrollPosition() {
            return 5;
        }
    },
    @SerializedName("8")
    SILVER_PHOENIX(8) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_silver_phoenix;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_silver_phoenix;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_silver_phoenix_text;
        }

        @Override
        public int getScrollPosition() {
            return 6;
        }
    },

    /**
     * The same pattern continues with ids 5/6 at scroll positions 7/8.
     */
    @SerializedName("5")
    GOLDEN_WATCH(5) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_golden_watch;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_golden_watch;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_golden_watch_text;
        }

        @Override
        public int getScrollPosition() {
            return 7;
        }
    },
    @SerializedName("6")
    SILVER_WATCH(6) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_silver_watch;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_silver_watch;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_silver_watch_text;
        }

        @Override
        public int getScrollPosition() {
            return 8;
        }
    },

    @SerializedName("3")
    GOLDEN_CHAMELEON(3) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_golden_chameleon;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_golden_chameleon;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_golden_chameleon_text;
        }

        @Override
        public int getScrollPosition() {
            return 9;
        }
    },
    @SerializedName("4")
    SILVER_CHAMELEON(4) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_silver_chameleon;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_silver_chameleon;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_silver_chameleon_text;
        }

        @Override
        public int getScrollPosition() {
            return 10;
        }
    },

    /**
     * Lowest id but near the end of scroll order: id 1 at position 11, with its silver partner
     * last at 12.
     */
    @SerializedName("1")
    GOLDEN_DOLPHIN(1) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_golden_dolphin;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_golden_dolphin;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_golden_dolphin_text;
        }

        @Override
        public int getScrollPosition() {
            return 11;
        }
    },
    @SerializedName("2")
    SILVER_DOLPHIN(2) {
        @Override
        public int getIconResId() {
            return R.drawable.getters_ico_silver_dolphin;
        }

        @Override
        public int getTitleResId() {
            return R.drawable.getters_text_silver_dolphin;
        }

        @Override
        public int getExpTextResId() {
            return R.string.getters_silver_dolphin_text;
        }

        @Override
        public int getScrollPosition() {
            return 12;
        }
    };

    private final int id;

    GettersCharacter(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public abstract int getIconResId();
    public abstract int getTitleResId();
    public abstract int getExpTextResId();
    /**
     * 1-based and covering 1 to 12 with no gaps or repeats across the constants.
     */
    public abstract int getScrollPosition();
}
