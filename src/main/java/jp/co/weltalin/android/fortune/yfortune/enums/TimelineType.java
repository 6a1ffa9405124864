/*
 * Lists the kinds of timeline item, each with a numeric id from 0 to 20 that matches its ordinal,
 * and offers a lookup from that id back to a constant.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

public enum TimelineType {

    ASTRO12_RESULT(0),
    ASTRO12_SELECT(1),
    ASTRO12_RANKING(2),
    ASTRO12_BIORHYTHM(3),
    LOVE12_RESULT(4),
    LOVE12_SELECT(5),
    LOVE12_RANKING(6),
    WEEKLY(7),
    GETTERS(8),
    OMIKUJI(9),
    OCHIBI(10),
    ZEROGAKU_DAILY(11),
    ZEROGAKU_WEEKLY(12),
    ZEROGAKU_MONTHLY(13),
    DAILY_PSYCHOLOGY(14),
    SETTING(15),
    INFORMATION(16),
    MEDIA(17),
    FREE(18),
    EDIT(19),
    TOPIC(20);

    private final int id;

    TimelineType(int pId) {
        id = pId;
    }

    /**
     * Overloads the built-in valueOf(String) with an int lookup: scans values() for an equal id
     * and returns null for any id outside 0..20, e.g. valueOf(21).
     */
    public static TimelineType valueOf(int pId) {
        for (TimelineType timelineType : TimelineType.values()) {
            if (timelineType.getId() == pId) {
                return timelineType;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

}
