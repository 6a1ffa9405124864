/*
 * Immutable value of four paddings, a gravity value and a clip-to-padding flag. All are public
 * final and stored as given, with no checks or conversion.
 */
package app.fortune;

public class PageMetrics {
    public final int paddingStart;
    public final int paddingTop;
    public final int paddingEnd;
    public final int paddingBottom;
    public final int gravity;
    public final boolean clipToPadding;

    public PageMetrics(int paddingStart, int paddingTop, int paddingEnd, int paddingBottom, int gravity, boolean clipToPadding) {
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.gravity = gravity;
        this.clipToPadding = clipToPadding;
    }
}
