/*
 * Lists twelve constellations, each with a numeric id from 1 to 12, plus a drawable, a string
 * resource and a short lowercase path segment supplied by per-constant overrides. It is a separate
 * type from ZodiacSign, and shared constant names do not imply shared ids: CAPRICORN is 8 here but
 * 10 there. Unlike ZodiacSign it has no placeholder constant and no static lookup, so callers find
 * a constant by iterating values() and comparing getId.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

import jp.co.weltalin.android.fortune.yfortune.R;

/**
 * Each constant overrides all three abstract getters, so a new constant must supply an image, a
 * string and a path.
 */
public enum ZodiacSignZero {
    /**
     * Ids run 1 to 12 in declaration order, so each id is its ordinal plus one; URSA_MINOR at
     * ordinal 0 has id 1.
     */
    URSA_MINOR(1) {
        @Override
        public int getImageResId() {
            // Images are plain drawable IDs, loadable directly rather than through theme
            // attributes.
            return R.drawable.zero_zodiac_sign_ursa_minor;
        }

        @Override
        public int getStringResId() {
            // The display name lives in string resources, so it must be read through Resources
            // rather than used as text.
            return R.string.zero_zodiac_sign_ursa_minor;
        }

        @Override
        public String getUrlPathString() {
            // Path segments are lowercase ASCII with no slashes, so they can be appended to a URL
            // path as they stand.
            return "koguma";
        }
    },
    TAURUS(2) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_taurus;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_taurus;
        }

        @Override
        public String getUrlPathString() {
            return "oushi";
        }
    },
    LYNX(3) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_lynx;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_lynx;
        }

        @Override
        public String getUrlPathString() {
            return "yamaneko";
        }
    },
    LEPUS(4) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_lepus;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_lepus;
        }

        @Override
        public String getUrlPathString() {
            return "usagi";
        }
    },
    DRACO(5) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_draco;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_draco;
        }

        @Override
        public String getUrlPathString() {
            return "ryu";
        }
    },
    SERPENS(6) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_serpens;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_serpens;
        }

        @Override
        public String getUrlPathString() {
            return "hebi";
        }
    },
    EQUULEUS(7) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_equuleus;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_equuleus;
        }

        @Override
        public String getUrlPathString() {
            return "kouma";
        }
    },
    CAPRICORN(8) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_capricorn;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_capricorn;
        }

        @Override
        public String getUrlPathString() {
            return "yagi";
        }
    },
    HERCULES(9) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_hercules;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_hercules;
        }

        @Override
        public String getUrlPathString() {
            return "hercules";
        }
    },
    AQUILA(10) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_aquila;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_aquila;
        }

        @Override
        public String getUrlPathString() {
            return "washi";
        }
    },
    CANIS_MAJOR(11) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_canis_major;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_canis_major;
        }

        @Override
        public String getUrlPathString() {
            return "ooinu";
        }
    },
    URSA_MAJOR(12) {
        @Override
        public int getImageResId() {
            return R.drawable.zero_zodiac_sign_ursa_major;
        }

        @Override
        public int getStringResId() {
            return R.string.zero_zodiac_sign_ursa_major;
        }

        @Override
        public String getUrlPathString() {
            return "ooguma";
        }
    };

    /**
     * Numeric key for the constellation; this enum has no zero value.
     */
    private final int id;

    ZodiacSignZero(final int id) {
        this.id = id;
    }

    /**
     * No constant returns 0 or an empty string from these getters, because each one overrides them
     * with a concrete resource or path.
     */
    public abstract int getImageResId();

    public abstract int getStringResId();

    public abstract String getUrlPathString();

    /**
     * Returns the constructor value; any id outside 1 to 12 has no matching constant.
     */
    public int getId() {
        return this.id;
    }
}
