/*
 * Defines twelve rulers, each holding a numeric id and a Japanese label plus four per-constant
 * lookups: a romanized path segment, a drawable, a string resource and a theme attribute. getEnum
 * is the way back from label text to a constant, scanning values() in declaration order. Ids run
 * from 12 for MERCURY down to 1 for URANUS, the reverse of declaration order, so ordinal() and id
 * do not line up.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

import jp.co.weltalin.android.fortune.yfortune.R;

public enum Ruler {
    /**
     * The first argument is the id and the second the label that getEnum matches exactly; each id
     * from 12 to 1 is used once.
     */
    MERCURY(12, "水星") {
        @Override
        public String getUrlPathString() { return "suisei"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_mercury;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_mercury;
        }

        @Override
        public int getTopResId() {
            // An attribute id rather than a drawable id: its value depends on the active theme and
            // must be resolved against it, for instance with Theme.resolveAttribute, before it
            // names a real resource.
            return R.attr.topZeroSuiseiIconPath;
        }
    },

    HIOUSEI(11, "氷王星") {
        @Override
        public String getUrlPathString() { return "hiou"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_hiousei;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_hiousei;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroHiouseiIconPath;
        }
    },

    JUPITER(10, "木星") {
        @Override
        public String getUrlPathString() { return "mokusei"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_jupiter;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_jupiter;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroMokuseiIconPath;
        }
    },

    NEPTUNE(9, "海王星") {
        @Override
        public String getUrlPathString() { return "kaiou"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_neptune;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_neptune;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroKaiouseiIconPath;
        }
    },

    GESSEI(8, "月星") {
        @Override
        public String getUrlPathString() { return "gessei"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_gessei;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_gessei;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroGesseiIconPath;
        }
    },

    GYOOUSEI(7, "魚王星") {
        @Override
        public String getUrlPathString() { return "gyoou"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_gyoousei;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_gyoousei;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroGyoouseiIconPath;
        }
    },

    MARS(6, "火星") {
        @Override
        public String getUrlPathString() { return "kasei"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_mars;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_mars;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroKaseiIconPath;
        }
    },

    PLUTO(5, "冥王星") {
        @Override
        public String getUrlPathString() { return "meiou"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_pluto;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_pluto;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroMeiouseiIconPath;
        }
    },

    VENUS(4, "金星") {
        @Override
        public String getUrlPathString() { return "kinsei"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_venus;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_venus;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroKinseiIconPath;
        }
    },

    SYOUOUSEI(3, "小王星") {
        @Override
        public String getUrlPathString() { return "shouou"; }
        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_syouousei;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_syouousei;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroSyououseiIconPath;
        }
    },

    SATURN(2, "土星") {
        @Override
        public String getUrlPathString() { return "dosei"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_saturn;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_saturn;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroDoseiIconPath;
        }
    },

    URANUS(1, "天王星") {
        @Override
        public String getUrlPathString() { return "tennou"; }

        @Override
        public int getImageResId() {
            return R.drawable.zero_ruler_uranus;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_ruler_uranus;
        }

        @Override
        public int getTopResId() {
            return R.attr.topZeroTennouseiIconPath;
        }
    };

    /**
     * Not the ordinal: for each constant id equals 12 minus ordinal(), e.g. GESSEI has ordinal 4
     * and id 8, URANUS ordinal 11 and id 1.
     */
    private final int id;
    /**
     * Japanese name of the ruler, also the key getEnum searches by; the twelve labels are
     * distinct, so each maps to one constant.
     */
    private final String label;

    Ruler(int pId, String pLabel) {
        id = pId;
        label = pLabel;
    }

    /**
     * Linear search over all twelve constants comparing labels with String.equals, so the match is
     * exact and character-for-character. Returns null when nothing matches, including a null
     * pLabel, because every label is non-null and equals(null) is false; callers need to check the
     * result before use.
     */
    public static Ruler getEnum(String pLabel) {
        for (Ruler r : Ruler.values()) {
            if (r.getLabel().equals(pLabel)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Each constant returns a fixed lowercase romanized string, e.g. "suisei" for MERCURY; it is
     * separate from both name() and the label, so renaming a constant does not change it.
     */
    public abstract String getUrlPathString();

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns a string resource id, so the displayed text comes from resources and may differ from
     * the hardcoded label.
     */
    public abstract int getStringResId();

    public abstract int getImageResId();

    public abstract int getTopResId();
}
