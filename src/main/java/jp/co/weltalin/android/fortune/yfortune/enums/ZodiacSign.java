/*
 * Defines the twelve sun signs plus an UNKNOWN placeholder. Each constant carries a numeric id and
 * a Japanese label, and through per-constant overrides it also supplies its date-range text, a
 * short code, a result URL, a share image and theme attributes for icons. Static lookups turn an
 * id, a label or a birth date into a constant. List helpers produce the signs or their labels for
 * pickers. The date lookup and the term strings encode the same boundaries, so a change to one
 * must be mirrored in the other. Several helpers depend on UNKNOWN being declared first, with the
 * twelve signs following in id order.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;

import org.threeten.bp.LocalDate;

/**
 * Each constant overrides all eight abstract getters, so adding a sign requires implementing every
 * one of them.
 */
public enum ZodiacSign {
    /**
     * Placeholder for an unset sign, with id 0. Each override returns an empty string or 0, which
     * Android treats as no resource, so callers must check for these before loading a URL or
     * resource.
     */
    UNKNOWN(0, "未設定") {
        @Override
        public String getTermString() {
            return "";
        }

        @Override
        public String getShortName() {
            return "";
        }

        @Override
        public String getResultUrl() {
            return "";
        }

        @Override
        public int getOgResId() {
            return 0;
        }

        @Override
        public int getTopResId() {
            return 0;
        }

        @Override
        public int getSelectOnResId() {
            return 0;
        }

        @Override
        public int getSelectOffResId() {
            return 0;
        }

        @Override
        public int getSelectResId() {
            return 0;
        }
    },
    /**
     * Each sign's id equals its ordinal, 1 through 12. Its getTermString text matches the branch
     * that getEnum(LocalDate) uses for it, for example 3/21 to 4/19 for this constant.
     */
    ARIES(1, "おひつじ座") {
        @Override
        public String getTermString() {
            // Term strings are month/day pairs wrapped in full-width parentheses, with both end
            // days inclusive, exactly as getEnum(LocalDate) tests them.
            return "（3/21〜4/19）";
        }

        @Override
        public String getShortName() {
            // Codes are three lowercase letters, one per sign; UNKNOWN returns an empty string
            // instead.
            return "ari";
        }

        @Override
        public String getResultUrl() {
            // Each sign returns its own fixed absolute URL, and only UNKNOWN returns an empty
            // string, so an empty result marks the unset case.
            return "https://yahoo.jp/bfyboc";
        }

        @Override
        public int getOgResId() {
            // Share images are plain drawable IDs numbered 01 to 12 in id order, so this one can
            // be loaded directly, unlike the attribute IDs below.
            return R.drawable.og_astro01;
        }

        @Override
        public int getTopResId() {
            // These getters return theme attribute IDs from R.attr, not drawables; resolve them
            // against the current theme to obtain the actual icon resource.
            return R.attr.topAstroAriesIconPath;
        }

        @Override
        public int getSelectOnResId() {
            // The selected and unselected icons differ only by the On segment in the attribute
            // name. For every sign, getSelectResId returns the same attribute as
            // getSelectOffResId.
            return R.attr.astro12SelectAstroAriesOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroAriesIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroAriesIconPath;
        }
    },
    TAURUS(2, "おうし座") {
        @Override
        public String getTermString() {
            return "（4/20〜5/20）";
        }

        @Override
        public String getShortName() {
            return "tau";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/C5VuEA";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro02;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroTaurusIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroTaurusOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroTaurusIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroTaurusIconPath;
        }
    },
    GEMINI(3, "ふたご座") {
        @Override
        public String getTermString() {
            return "（5/21〜6/21）";
        }

        @Override
        public String getShortName() {
            return "gem";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/r1CFXJ";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro03;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroGeminiIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroGeminiOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroGeminiIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroGeminiIconPath;
        }
    },
    CANCER(4, "かに座") {
        @Override
        public String getTermString() {
            return "（6/22〜7/22）";
        }

        @Override
        public String getShortName() {
            return "can";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/yorxsV";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro04;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroCancerIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroCancerOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroCancerIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroCancerIconPath;
        }
    },
    LEO(5, "しし座") {
        @Override
        public String getTermString() {
            return "（7/23〜8/22）";
        }

        @Override
        public String getShortName() {
            return "leo";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/j0ZcRc";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro05;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroLeoIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroLeoOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroLeoIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroLeoIconPath;
        }
    },
    VIRGO(6, "おとめ座") {
        @Override
        public String getTermString() {
            return "（8/23〜9/22）";
        }

        @Override
        public String getShortName() {
            return "vir";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/ZLUkbD";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro06;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroVirgoIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroVirgoOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroVirgoIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroVirgoIconPath;
        }
    },
    LIBRA(7, "てんびん座") {
        @Override
        public String getTermString() {
            return "（9/23〜10/23）";
        }

        @Override
        public String getShortName() {
            return "lib";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/UHW_dX";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro07;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroLibraIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroLibraOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroLibraIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroLibraIconPath;
        }
    },
    SCORPIO(8, "さそり座") {
        @Override
        public String getTermString() {
            return "（10/24〜11/21）";
        }

        @Override
        public String getShortName() {
            return "sco";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/vZRtCK";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro08;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroScorpioIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroScorpioOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroScorpioIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroScorpioIconPath;
        }
    },
    SAGITTARIUS(9, "いて座") {
        @Override
        public String getTermString() {
            return "（11/22〜12/21）";
        }

        @Override
        public String getShortName() {
            return "sag";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/CYLoY0";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro09;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroSagittariusIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroSagittariusOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroSagittariusIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroSagittariusIconPath;
        }
    },
    /**
     * Capricorn's range is the only one that crosses the year end, so getEnum(LocalDate) tests
     * December and January in one branch.
     */
    CAPRICORN(10, "やぎ座") {
        @Override
        public String getTermString() {
            return "（12/22〜1/19）";
        }

        @Override
        public String getShortName() {
            return "cap";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/hb-0UD";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro10;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroCapriconIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroCapriconOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroCapriconIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroCapriconIconPath;
        }
    },
    AQUARIUS(11, "みずがめ座") {
        @Override
        public String getTermString() {
            return "（1/20〜2/18）";
        }

        @Override
        public String getShortName() {
            return "aqu";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/usBKkD";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro11;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroAquariusIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroAquariusOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroAquariusIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroAquariusIconPath;
        }
    },
    /**
     * This is the last constant, and its id 12 is the upper end of what the subList bounds in
     * getValidValues take.
     */
    PISCES(12, "うお座") {
        @Override
        public String getTermString() {
            return "（2/19〜3/20）";
        }

        @Override
        public String getShortName() {
            return "pis";
        }

        @Override
        public String getResultUrl() {
            return "https://yahoo.jp/c6425B";
        }

        @Override
        public int getOgResId() {
            return R.drawable.og_astro12;
        }

        @Override
        public int getTopResId() {
            return R.attr.topAstroPicsecIconPath;
        }

        @Override
        public int getSelectOnResId() {
            return R.attr.astro12SelectAstroPicsecOnIconPath;
        }

        @Override
        public int getSelectOffResId() {
            return R.attr.astro12SelectAstroPicsecIconPath;
        }

        @Override
        public int getSelectResId() {
            return R.attr.astro12SelectAstroPicsecIconPath;
        }
    };

    /**
     * Numeric key used by getEnum(int): 0 for UNKNOWN and 1 to 12 for the signs in declaration
     * order.
     */
    private final int id;
    /**
     * Japanese display name. It is also the key for getEnum(String) and the text returned by
     * getValues and getValidValueArray.
     */
    private final String label;

    /**
     * Enum constructors run once per constant while the class initializes, so both values are
     * fixed for the life of the process.
     */
    ZodiacSign(final int id, final String label) {
        this.id = id;
        this.label = label;
    }

    /**
     * 星座に対する期間の文字列を返す。
     *
     * @return 期間の文字列
     */
    public abstract String getTermString();

    /**
     * 星座の短い英字名称を返す。
     *
     * @return 星座の短い英字名称
     */
    public abstract String getShortName();

    /**
     * 星座を設定した時の結果リンクURL取得
     *
     * @return URL
     */
    public abstract String getResultUrl();

    /**
     * 星座設定した時の共有画像のリソースIDを取得
     *
     * @return リソースID
     */
    public abstract int getOgResId();

    /**
     * 星座占い画像のリソースID取得
     *
     * @return リソースID
     */
    public abstract int getTopResId();

    /**
     * 星座選択画像（選択時）のリソースID取得
     *
     * @return リソースID
     */
    public abstract int getSelectOnResId();

    /**
     * 星座選択画像（未選択時）のリソースID取得
     *
     * @return リソースID
     */
    public abstract int getSelectOffResId();

    /**
     * 星座が選択されているかいないかのリソースID取得
     *
     * @return リソースID
     */
    public abstract int getSelectResId();

    /**
     * Returns the value passed to the constructor; getEnum(int) inverts it.
     */
    public int getId() {
        return id;
    }

    /**
     * Returns the Japanese label; getEnum(String) inverts it.
     */
    public String getLabel() {
        return label;
    }

    /**
     * ID値から星座のenum定数を返す
     *
     * @param id 星座ID
     * @return 星座のenum定数
     */
    public static ZodiacSign getEnum(final int id) {
        // Linear scan over the thirteen constants. Since ids are unique, the first match is the
        // only one: for example, 0 returns UNKNOWN and 5 returns LEO.
        for (ZodiacSign value : ZodiacSign.values()) {
            if (value.getId() == id) {
                return value;
            }
        }
        // An id outside 0 to 12 yields null rather than UNKNOWN, so callers must null-check.
        return null;
    }

    /**
     * 星座の文字列から星座のenum定数を返す
     *
     * @param label 星座の文字列
     * @return 星座のenum定数
     */
    public static ZodiacSign getEnum(final String label) {
        for (ZodiacSign value : ZodiacSign.values()) {
            // This is an exact, case- and width-sensitive match on the Japanese label. Because
            // equals is called on the stored label, a null argument just fails every comparison
            // instead of throwing.
            if (value.getLabel().equals(label)) {
                return value;
            }
        }
        // Both a null and an unmatched label reach this return. The label of UNKNOWN itself maps
        // to UNKNOWN, not to null.
        return null;
    }

    /**
     * 誕生日からその星座を返す
     *
     * @param date 誕生日
     * @return 星座のenum定数
     */
    public static ZodiacSign getEnum(LocalDate date) {
        // Only month and day are read, so the year does not matter. A null date throws
        // NullPointerException here.
        int month = date.getMonthValue();
        int day = date.getDayOfMonth();
        // Branches are tested in calendar order starting from Aries, and each pairs the tail of
        // one month with the head of the next, inclusive at both ends. Tracing 4/19: month is 4
        // and 19 <= 19, so the first branch holds and gives ARIES. For 4/20 the first branch fails
        // and the second matches, giving TAURUS.
        if ((month == 3 && day >= 21) || (month == 4 && day <= 19)) {
            return ZodiacSign.ARIES;
        } else if ((month == 4 && day >= 20) || (month == 5 && day <= 20)) {
            return ZodiacSign.TAURUS;
        } else if ((month == 5 && day >= 21) || (month == 6 && day <= 21)) {
            return ZodiacSign.GEMINI;
        } else if ((month == 6 && day >= 22) || (month == 7 && day <= 22)) {
            return ZodiacSign.CANCER;
        } else if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {
            return ZodiacSign.LEO;
        } else if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {
            return ZodiacSign.VIRGO;
        } else if ((month == 9 && day >= 23) || (month == 10 && day <= 23)) {
            return ZodiacSign.LIBRA;
        } else if ((month == 10 && day >= 24) || (month == 11 && day <= 21)) {
            return ZodiacSign.SCORPIO;
        } else if ((month == 11 && day >= 22) || (month == 12 && day <= 21)) {
            return ZodiacSign.SAGITTARIUS;
        } else if ((month == 12 && day >= 22) || (month == 1 && day <= 19)) {
            // Example: 12/25 fails the SAGITTARIUS test because 25 > 21, then matches month 12
            // with day >= 22 here. 1/19 also lands here, while 1/20 falls through to AQUARIUS.
            return ZodiacSign.CAPRICORN;
        } else if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {
            return ZodiacSign.AQUARIUS;
        } else if ((month == 2 && day >= 19) || (month == 3 && day <= 20)) {
            // February 29 satisfies month 2 with day >= 19, so leap-day birthdays resolve to
            // PISCES.
            return ZodiacSign.PISCES;
        }
        return ZodiacSign.UNKNOWN;
    }

    // UNKNOWN (index 0) is excluded
    public static List<ZodiacSign> getValidValues() {
        // Indices 1 to 13, end exclusive, select the twelve signs after UNKNOWN, so the bounds
        // assume UNKNOWN is first and exactly twelve constants follow. The result is a fixed-size
        // list view, so add and remove throw UnsupportedOperationException.
        return Arrays.asList(ZodiacSign.values()).subList(1, 13);
    }

    /**
     * Returns all thirteen labels in declaration order, with UNKNOWN's at index 0, so an array
     * position equals the sign's id.
     */
    public static String[] getValues() {
        int index = 0;
        String[] result = new String[values().length];
        for (ZodiacSign data : values()) {
            result[index] = data.getLabel();
            index++;
        }
        return result;
    }

    public static String[] getValidValueArray() {
        // The array is one shorter than the constant count to leave out UNKNOWN. The skip below
        // fills exactly that many slots, putting each sign's label at position id - 1.
        String[] result = new String[values().length - 1];
        int resultIndex = 0;
        for (ZodiacSign value : values()) {
            // UNKNOWN is skipped by identity wherever it sits, unlike getValidValues, which relies
            // on its position.
            if (value.equals(UNKNOWN)) {
                continue;
            }
            result[resultIndex] = value.getLabel();
            resultIndex++;
        }
        return result;
    }
}
