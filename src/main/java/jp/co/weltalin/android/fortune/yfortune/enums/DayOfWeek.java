/*
 * Defines the days Monday to Sunday, each tied to a number from 1 to 7, a one-character Japanese
 * label, a three-letter lowercase English abbreviation and the matching ThreeTenBP DayOfWeek.
 * Lookups go from the number or the Japanese label back to a constant. getValues lists the
 * Japanese labels in declaration order.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

public enum DayOfWeek {

    /**
     * Each constant overrides all three abstract methods in its own body, so a new constant must
     * supply all three.
     */
    MONDAY(1) {
        @Override
        public String getJpnStyle() {
            return "月";
        }

        @Override
        public String getLower3() {
            return "mon";
        }

        @Override
        public org.threeten.bp.DayOfWeek getLocalDateDayOfWeek() {
            return org.threeten.bp.DayOfWeek.MONDAY;
        }
    },
    TUESDAY(2) {
        @Override
        public String getJpnStyle() {
            return "火";
        }

        @Override
        public String getLower3() {
            return "tue";
        }

        @Override
        public org.threeten.bp.DayOfWeek getLocalDateDayOfWeek() {
            return org.threeten.bp.DayOfWeek.TUESDAY;
        }
    },
    WEDNESDAY(3) {
        @Override
        public String getJpnStyle() {
            return "水";
        }

        @Override
        public String getLower3() {
            return "wed";
        }

        @Override
        public org.threeten.bp.DayOfWeek getLocalDateDayOfWeek() {
            return org.threeten.bp.DayOfWeek.WEDNESDAY;
        }
    },
    THURSDAY(4) {
        @Override
        public String getJpnStyle() {
            return "木";
        }

        @Override
        public String getLower3() {
            return "thu";
        }

        @Override
        public org.threeten.bp.DayOfWeek getLocalDateDayOfWeek() {
            return org.threeten.bp.DayOfWeek.THURSDAY;
        }
    },
    FRIDAY(5) {
        @Override
        public String getJpnStyle() {
            return "金";
        }

        @Override
        public String getLower3() {
            return "fri";
        }

        @Override
        public org.threeten.bp.DayOfWeek getLocalDateDayOfWeek() {
            return org.threeten.bp.DayOfWeek.FRIDAY;
        }
    },
    SATURDAY(6) {
        @Override
        public String getJpnStyle() {
            return "土";
        }

        @Override
        public String getLower3() {
            return "sat";
        }

        @Override
        public org.threeten.bp.DayOfWeek getLocalDateDayOfWeek() {
            return org.threeten.bp.DayOfWeek.SATURDAY;
        }
    },
    SUNDAY(7) {
        @Override
        public String getJpnStyle() {
            return "日";
        }

        @Override
        public String getLower3() {
            return "sun";
        }

        @Override
        public org.threeten.bp.DayOfWeek getLocalDateDayOfWeek() {
            return org.threeten.bp.DayOfWeek.SUNDAY;
        }
    };

    /**
     * Monday is 1 and Sunday is 7, the same numbering ThreeTenBP's DayOfWeek.getValue() uses,
     * though nothing here ties the two together.
     */
    private final int id;

    DayOfWeek(int id) {
        this.id = id;
    }

    /**
     * Linear scan over seven constants: getEnum(3) returns WEDNESDAY, while 0 or 8 returns null.
     */
    public static DayOfWeek getEnum(final int id) {
        for (DayOfWeek value : values()) {
            if (value.getId() == id) {
                return value;
            }
        }
        return null;
    }

    /**
     * Matches the exact label, so getEnum("金") gives FRIDAY. A null argument returns null because
     * equals is called on each label, not on the argument.
     */
    public static DayOfWeek getEnum(final String jpnStyle) {
        for (DayOfWeek value : values()) {
            if (value.getJpnStyle().equals(jpnStyle)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Length comes from values(), so the result has seven entries in declaration order, Monday
     * first.
     */
    public static String[] getValues() {
        String[] strs = new String[DayOfWeek.values().length];
        int i = 0;
        for (DayOfWeek value : DayOfWeek.values()) {
            strs[i++] = value.getJpnStyle();
        }
        return strs;
    }

    public int getId() {
        return id;
    }

    public abstract String getLower3();

    public abstract String getJpnStyle();

    /**
     * Lets callers move into ThreeTenBP date arithmetic without mapping the number themselves.
     */
    public abstract org.threeten.bp.DayOfWeek getLocalDateDayOfWeek();
}
