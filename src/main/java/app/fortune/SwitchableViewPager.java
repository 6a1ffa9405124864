/*
 * Touch handling and measurement are the only overrides. The flag from setPagingEnabled gates both
 * touch paths, and every child is measured once before the pager's own pass.
 */
package app.fortune;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ページング切り替え可能で、高さを子ビューの最大の高さに合わせる ViewPager
 */
public class SwitchableViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public SwitchableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When paging is disabled, the short-circuit returns false without calling super, so the
        // pager neither takes drags from its children nor scrolls.
        return this.pagingEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with an UNSPECIFIED height to get their natural size, and the
        // largest, or the minimum height if that is bigger, is forced as an EXACTLY spec. Example:
        // children of 300 and 450 px give 450.
        int h = this.getMinimumHeight();
        for (int i = 0; i < this.getChildCount(); i++) {
            View v = this.getChildAt(i);
            v.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int eh = v.getMeasuredHeight();
            if(eh > h) {
                h = eh;
            }
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return this.pagingEnabled && super.onTouchEvent(e);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
