/*
 * Reads the screen density from resources; isXhdpi is true only for exactly the XHIGH bucket, so
 * higher densities give false.
 */
package app.fortune;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static boolean isXhdpi(Context context) {
        return (DisplayMetrics.DENSITY_XHIGH == getDensityDpi(context));
    }
}
