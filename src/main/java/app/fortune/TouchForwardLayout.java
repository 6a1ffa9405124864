/*
 * Passes touches that reach this coordinator layout's own handler on to a TopActivity while the
 * layout is scrolled to the top, then lets the layout handle them as usual.
 */
package app.fortune;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

public class TouchForwardLayout extends CoordinatorLayout {

    TopActivity activity;

    public TouchForwardLayout(Context context) {
        super(context);
    }

    public TouchForwardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchForwardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Forwarding needs setActivity to have been called and a scrollY of 0; the activity's
        // result is ignored, and super decides the return value.
        if (null != activity && this.getScrollY() == 0) {
            activity.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setActivity(TopActivity activity) {
        this.activity = activity;
    }
}
