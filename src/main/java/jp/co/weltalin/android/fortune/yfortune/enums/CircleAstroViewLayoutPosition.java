/*
 * Two layout slots with fixed ids 0 and 1; the int overload valueOf(int) turns a stored id back
 * into its constant.
 */
package jp.co.weltalin.android.fortune.yfortune.enums;

public enum CircleAstroViewLayoutPosition {

    TOP(0),
    BOTTOM(1);

    private final int id;

    CircleAstroViewLayoutPosition(int id) {
        this.id = id;
    }

    public static CircleAstroViewLayoutPosition valueOf(final int id) {
        for (CircleAstroViewLayoutPosition v : values()) {
            if (v.getId() == id) {
                return v;
            }
        }
        // Any id other than 0 or 1 returns null rather than throwing.
        return null;
    }

    public int getId() {
        return id;
    }
}
