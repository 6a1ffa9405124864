/*
 * Three gender options, each carrying a Japanese label and two fixed codes: a one-letter parameter
 * string and a getSmartSensorString word. Lookups map a label or a parameter code back to a
 * constant, and getValues lists the labels.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

public enum Gender {

    /**
     * UNKNOWN is a full constant with codes "x" and "none", so an unset gender still yields
     * values; null comes only from failed lookups.
     */
    UNKNOWN("未設定") {
        @Override
        public String getParamsString() {
            return "x";
        }

        @Override
        public String getSmartSensorString() {
            return "none";
        }
    },
    FEMALE("女性") {
        @Override
        public String getParamsString() {
            return "f";
        }

        @Override
        public String getSmartSensorString() {
            return "female";
        }
    },
    MALE("男性") {
        @Override
        public String getParamsString() {
            return "m";
        }

        @Override
        public String getSmartSensorString() {
            return "male";
        }
    };

    private final String label;

    Gender(String label) {
        this.label = label;
    }

    /**
     * equals is called on the constant's label, so a null or unmatched label returns null;
     * getEnum("男性") gives MALE.
     */
    public static Gender getEnum(String label) {
        for (Gender gender : values()) {
            if (gender.getLabel().equals(label)) {
                return gender;
            }
        }
        return null;
    }

    /**
     * Matching is case-sensitive: "f" gives FEMALE, but "F" gives null.
     */
    public static Gender getEnumWithParam(String param) {
        for (Gender gender : values()) {
            if (gender.getParamsString().equals(param)) {
                return gender;
            }
        }
        return null;
    }

    /**
     * Labels come out in declaration order, UNKNOWN first.
     */
    public static String[] getValues() {
        String[] strs = new String[Gender.values().length];
        int i = 0;
        for (Gender value : Gender.values()) {
            strs[i++] = value.getLabel();
        }
        return strs;
    }

    public String getLabel() {
        return label;
    }

    public abstract String getParamsString();

    public abstract String getSmartSensorString();
}
