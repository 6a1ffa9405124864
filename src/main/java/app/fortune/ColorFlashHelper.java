/*
 * Flashes a view's text or background color: the new color is set at once and the restore color is
 * set back 200 ms later. A null view is ignored.
 */
package app.fortune;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

/**
 * フラッシュヘルパー.
 */
public final class ColorFlashHelper {
    public static void flashTextColor(final TextView view, int color, final int restoreColor) {
        if (NullChecks.isNull(view)) {
            return;
        }
        view.setTextColor(color);
        // new Handler() binds to the calling thread's Looper, so callers must be on a Looper
        // thread such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setTextColor(restoreColor);
            }
        }, 200);
    }

    public static void flashBackgroundColor(final View view, int color, final int restoreColor) {
        if (NullChecks.isNull(view)) {
            return;
        }
        view.setBackgroundColor(color);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setBackgroundColor(restoreColor);
            }
        }, 200);
    }
}
