/*
 * Refreshes a one-day fortune home-screen widget. onStartCommand reads the user's zodiac sign and
 * asks a fetcher for that sign's data for the widgetId the base service holds. updateWidget takes
 * the fetched data and fills a RemoteViews with the date, sign icon, sign name, total point and
 * ranking. It uses the layout of the widget type stored in Config for that id. A tap on the widget
 * opens the sign's page through a pending intent. The service stops itself after each update
 * attempt.
 */
package jp.co.weltalin.android.fortune.yfortune.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;
import jp.co.weltalin.android.fortune.yfortune.model.Config;

import app.fortune.BaseWidgetService;
import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.Widget11AstroFetcher;
import app.fortune.ZodiacUtils;

public class FortuneWidgetService11 extends BaseWidgetService {

    private static final String TAG = FortuneWidgetService11.class.getSimpleName();
    private Widget11AstroFetcher fetcher;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int res = super.onStartCommand(intent, flags, startId);
        ZodiacSign sign = ZodiacUtils.getZodiacOfUser(getApplicationContext());
        Log.d(TAG, sign.toString());
        // A new fetcher is made on every start command, replacing any earlier one.
        fetcher = new Widget11AstroFetcher(this);
        fetcher.fetchAstro(sign, widgetId);
        return res;
    }

    public void updateWidget(int widgetId, Asterism astro) {
        if (astro != null) {
            // The sign comes from the returned data's kana name, not from the user setting, so the
            // icon and tap target follow what was actually fetched.
            ZodiacSign adsign = ZodiacSign.getEnum(astro.getKana());
            // Config must already hold a widget type for this widgetId; the type decides both the
            // layout and the icon name suffix.
            WidgetType widgetType = LegacyPreferenceMigrator.getStoredObject(getApplicationContext(), Config.class).getWidgetType(widgetId);
            // The icon is looked up by drawable name; a sign whose toString is LEO with icon type
            // t gives widget_leo_t. getIdentifier returns 0 when no such drawable exists.
            RemoteViews view = new RemoteViews(getApplicationContext().getPackageName(), widgetType.getLayoutResId());

            //日付取得
            view.setTextViewText(R.id.widget_date, DateUtils.formatMonthDayWeekdayLower(astro.getLocalDate()));
            //星座アイコン
            view.setImageViewResource(R.id.widget_astro_icon, getResources().getIdentifier("widget_" + adsign.toString().toLowerCase() + "_" + widgetType.getIconTypeName(), "drawable", getPackageName()));
            //星座名
            view.setTextViewText(R.id.widget_astro_text, astro.getKana());

            view.setTextViewText(R.id.widget_point, astro.getTotalPoint());

            view.setTextViewText(R.id.widget_ranking, astro.getRankingNumber());

            view.setOnClickPendingIntent(R.id.main_frame,buildAstroPendingIntent(getApplicationContext(),adsign));

            AppWidgetManager manager = AppWidgetManager.getInstance(getApplicationContext());
            // Pushes the whole RemoteViews to this one widget instance.
            manager.updateAppWidget(widgetId, view);

        }
        // Runs whether or not data arrived, so null data ends the service without touching the
        // widget.
        stopSelf();
    }
}
