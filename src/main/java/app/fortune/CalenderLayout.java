/*
 * Lays out a calendar grid of seven columns. onMeasure sums each row's child widths and takes the
 * tallest child in each row. onLayout places the children left to right, using the same rows and
 * the measured sizes. The children must therefore be measured before they are laid out.
 */
package app.fortune;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Calendar grid: places its children row by row, seven to a row, each at its measured size.
 */
public class CalenderLayout extends ViewGroup {
    private static final int COLUMNS = 7;

    public CalenderLayout(Context context) {
        super(context);
    }

    public CalenderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            rowWidth += child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes after every seventh child or at the last child, so a partial final row
            // still counts; for example, ten children of 40x50 make rows of seven and three,
            // giving a width of max(280, 120) = 280 and a height of 50 + 50 = 100 before padding.
            if (i % COLUMNS == COLUMNS - 1 || i == count - 1) {
                width = Math.max(width, rowWidth);
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            // Only a full row wraps here; nothing is placed after the last child, so a partial
            // final row needs no extra check.
            if (i % COLUMNS == COLUMNS - 1) {
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
