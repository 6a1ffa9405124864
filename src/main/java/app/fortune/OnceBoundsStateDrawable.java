/*
 * A StateListDrawable that keeps the first bounds it receives and ignores every later setBounds
 * call.
 */
package app.fortune;

import android.graphics.drawable.StateListDrawable;

public class OnceBoundsStateDrawable extends StateListDrawable {

    private boolean boundsSet = false;

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        if (!boundsSet) {
            boundsSet = true;
            super.setBounds(left, top, right, bottom);
        }
    }

}
