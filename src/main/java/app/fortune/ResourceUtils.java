/*
 * Looks up colors, dimensions, strings and theme attributes. Every method except
 * resolveThemeResourceId reaches the application context through BaseApplication's instance, which
 * must exist before such calls.
 */
package app.fortune;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

public final class ResourceUtils {
    public static int getColor(@ColorRes int color) {
        return ContextCompat.getColor(getAppContext(), color);
    }

    public static int getDimensionPixelSize(int id) {
        return getAppContext().getResources().getDimensionPixelSize(id);
    }

    public static int resolveThemeResourceId(Context context, int attrId) {
        if (NullChecks.isNull(context)) {
            return 0;
        }
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(attrId, tv, true);
        return tv.resourceId;
    }

    public static int resolveThemeColor(Context context, int color) {
        if (NullChecks.isNull(context)) {
            return 0;
        }
        // Works in two steps: the attribute is resolved to a color resource id through the given
        // context's theme, then that id to a color value through the application context.
        return getColor(resolveThemeResourceId(context, color));
    }

    private static Context getAppContext() {
        return BaseApplication.getInstance().getApplicationContext();
    }

    public static String getString(int id) {
        return getAppContext().getString(id);
    }

    public static String getFormattedString(int id, Object... args) {
        return getAppContext().getString(id, args);
    }
}
