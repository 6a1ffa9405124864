/*
 * Refreshes a five-day fortune widget. onStartCommand fetches a list of daily data for the user's
 * sign and the base service's widgetId. updateWidget takes the sign from the first entry and sets
 * its label and icon. It then fills five date, point and ranking slots whose view ids are looked
 * up by name. It updates the widget and stops the service, also when the list is null.
 */
package jp.co.weltalin.android.fortune.yfortune.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;
import jp.co.weltalin.android.fortune.yfortune.model.Config;

import app.fortune.BaseWidgetService;
import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.Widget14AstroFetcher;
import app.fortune.ZodiacUtils;

public class FortuneWidgetService14 extends BaseWidgetService {

    private static final String TAG = FortuneWidgetService14.class.getSimpleName();
    private Widget14AstroFetcher fetcher;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int res = super.onStartCommand(intent, flags, startId);
        ZodiacSign sign = ZodiacUtils.getZodiacOfUser(getApplicationContext());
        fetcher = new Widget14AstroFetcher(this);
        fetcher.fetchAstro(sign,widgetId);
        return res;
    }

    public void updateWidget(int widgetId,List<Asterism> astro) {
        if (astro != null) {
            WidgetType widgetType = LegacyPreferenceMigrator.getStoredObject(getApplicationContext(), Config.class).getWidgetType(widgetId);
            RemoteViews view = new RemoteViews(getApplicationContext().getPackageName(), widgetType.getLayoutResId());
            // The sign is read from the first entry, so an empty list throws here.
            ZodiacSign adsign = ZodiacSign.getEnum(astro.get(0).getKana());
            //星座名
            view.setTextViewText(R.id.widget_astro_text, adsign.getLabel());
            // With an empty icon type name no icon is set, and the layout's own image stays.
            if (!TextUtils.isEmpty(widgetType.getIconTypeName())) {
                // "oriental_41" icons are named widget_<sign>_oriental_41. Other types use the
                // widget_4block_ prefix, so a sign whose toString is LEO with type t gives
                // widget_4block_leo_t.
                if (widgetType.getIconTypeName().equals("oriental_41"))
                    //星座アイコン
                    view.setImageViewResource(R.id.widget_4block_icon, getResources().getIdentifier("widget_" + adsign.toString().toLowerCase() + "_oriental_41", "drawable", getPackageName()));
                else
                    //星座アイコン
                    view.setImageViewResource(R.id.widget_4block_icon, getResources().getIdentifier("widget_4block_" + adsign.toString().toLowerCase() + "_" + widgetType.getIconTypeName(), "drawable", getPackageName()));
            }
                // Always fills exactly five slots: a list shorter than five throws
                // IndexOutOfBoundsException, and entries beyond the fifth are ignored.
                for (int i = 0; i < 5; i++) {
                    Asterism item = astro.get(i);
                    // Slot ids are resolved by name at run time, so i = 0 targets widget_date_1,
                    // widget_point_1 and widget_ranking_1; a missing id resolves to 0.
                    int date = getResources().getIdentifier("widget_date_" + String.valueOf(i+1), "id", getPackageName());
                    int total = getResources().getIdentifier("widget_point_" + String.valueOf(i+1), "id", getPackageName());
                    int rank = getResources().getIdentifier("widget_ranking_" + String.valueOf(i+1), "id", getPackageName());
                    //日付
                    view.setTextViewText(date, DateUtils.formatMonthDayJapanese(item.getLocalDate()));
                    //運勢
                    view.setTextViewText(total, item.getTotalPoint());
                    //ランキング
                    view.setTextViewText(rank, item.getRankingNumber());
                }

                view.setOnClickPendingIntent(R.id.main_frame,buildAstroPendingIntent(getApplicationContext(),adsign));

                AppWidgetManager manager = AppWidgetManager.getInstance(getApplicationContext());
                manager.updateAppWidget(widgetId, view);

        }
        // Stops the service whether or not data arrived.
        stopSelf();
    }
}
