/*
 * Records which widget a start command is for and builds the tap action that opens the astrology
 * screen for a sign. Each valid start copies the widget id and widget type from the intent extras
 * into static fields. Because the fields are static, they hold only the most recent widget for the
 * whole class.
 */
package app.fortune;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroActivity;
import jp.co.weltalin.android.fortune.yfortune.enums.TimelineType;
import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;

public class BaseWidgetService extends Service {

    /**
     * Starts at 0 and is overwritten by each valid start, whichever widget it came from.
     */
    public static int widgetId;
    public static WidgetType widgetType;

    private static final String tag = BaseWidgetService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent or no extras, nothing is recorded. START_NOT_STICKY means the system will
        // not recreate the service with a null intent after killing it.
        if (intent == null || intent.getExtras() == null) {
            return Service.START_NOT_STICKY;
        }
        // Both extras are required; if either is missing, the static fields keep their previous
        // values.
        if (!intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID) || !intent.hasExtra("KEY_WIDGET_TYPE")) {
            return Service.START_NOT_STICKY;
        }
        BaseWidgetService.widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        // valueOf throws IllegalArgumentException if the string names no WidgetType constant.
        BaseWidgetService.widgetType = WidgetType.valueOf(intent.getStringExtra("KEY_WIDGET_TYPE"));
        return Service.START_NOT_STICKY;
    }

    protected PendingIntent buildAstroPendingIntent(Context context, ZodiacSign sign) {
        Intent intent = new Intent(context, AstroActivity.class);
        int sign_id = sign.getId();
        TimelineType type = TimelineType.ASTRO12_RESULT;
        intent.putExtra("OPEN_MODE", type.toString());
        intent.putExtra("OPEN_PARAM", String.valueOf(sign_id));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is fixed at 10, so every call yields the same PendingIntent.
        // FLAG_UPDATE_CURRENT then overwrites its extras with this sign's, and the latest call
        // wins for every holder.
        return PendingIntent.getActivity(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
