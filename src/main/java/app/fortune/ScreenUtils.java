/*
 * Computes screen measurements from the window manager's display metrics and the activity's
 * visible window frame. The short side feeds the scale ratio, which divides it by a reference
 * width picked from the screen density. Every call queries the metrics again, and nothing is
 * cached.
 */
package app.fortune;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top edge of the visible display frame is taken as the status bar height.
        return frame.top;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static float getScaleRatio(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        float width;

        // For example, an xhdpi screen with a 720-pixel short side gives 720 / 720 = 1.0, and a
        // density not listed here is measured against 1080.
        if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            width = 720;
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            width = 540;
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            width = 360;
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_LOW) {
            width = 270;
        } else if (displayMetrics.densityDpi == DisplayMetrics.DENSITY_TV) {
            width = 480;
        } else {
            width = 1080;
        }
        return (float) getShortSide(context) / width;
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates: 10 dp at density 1.5 gives 15, but 1.3 dp at density 1.5 gives 1.95,
        // which becomes 1.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getShortSide(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);

        // A 1080x1920 portrait display and a 1920x1080 landscape display both give 1080, so the
        // result does not change with orientation.
        return displayMetrics.widthPixels < displayMetrics.heightPixels
                ? displayMetrics.widthPixels : displayMetrics.heightPixels;
    }

    public static int getLongSide(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);

        return displayMetrics.widthPixels > displayMetrics.heightPixels
                ? displayMetrics.widthPixels : displayMetrics.heightPixels;
    }
}
