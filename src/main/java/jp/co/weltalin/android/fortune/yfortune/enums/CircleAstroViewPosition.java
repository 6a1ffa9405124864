/*
 * Four sides with fixed ids 0 to 3; valueOf(int) scans the constants to turn an id back into a
 * side.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

public enum CircleAstroViewPosition {

    TOP(0),
    BOTTOM(1),
    LEFT(2),
    RIGHT(3);

    private final int id;

    CircleAstroViewPosition(int id) {
        this.id = id;
    }

    public static CircleAstroViewPosition valueOf(final int id) {
        for (CircleAstroViewPosition v : values()) {
            if (v.getId() == id) {
                return v;
            }
        }
        // Any id outside 0 to 3 gives null, so callers must check.
        return null;
    }

    public int getId() {
        return id;
    }
}
