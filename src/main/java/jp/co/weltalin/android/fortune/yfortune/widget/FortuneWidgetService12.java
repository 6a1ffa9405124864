/*
 * Refreshes a fortune widget that adds four lucky meters (total, love, money, work) to the date,
 * sign icon, sign name, point and ranking. onStartCommand fetches data for the user's sign and the
 * base service's widgetId. updateWidget builds a RemoteViews from the layout of the widget type
 * stored in Config for that id. Icon and meter images are found by composing drawable names from
 * the type's icon and meter names and the fetched points. It then updates the widget and stops the
 * service, even when no data came back.
 */
package jp.co.weltalin.android.fortune.yfortune.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.RemoteViews;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.DayOfWeek;
import jp.co.weltalin.android.fortune.yfortune.enums.WidgetType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;
import jp.co.weltalin.android.fortune.yfortune.model.Config;

import app.fortune.BaseWidgetService;
import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.Widget12AstroFetcher;
import app.fortune.ZodiacUtils;

import org.threeten.bp.LocalDate;

public class FortuneWidgetService12 extends BaseWidgetService {

    private static final String TAG = FortuneWidgetService12.class.getSimpleName();
    private Widget12AstroFetcher fetcher;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int res = super.onStartCommand(intent, flags, startId);
        ZodiacSign sign = ZodiacUtils.getZodiacOfUser(getApplicationContext());
        fetcher = new Widget12AstroFetcher(this);
        fetcher.fetchAstro(sign, widgetId);
        return res;
    }

    public void updateWidget(int widgetId, Asterism astro) {
        if (astro != null) {
            // The sign is taken from the fetched data's kana name, which decides the icon and the
            // tap target.
            ZodiacSign adsign = ZodiacSign.getEnum(astro.getKana());
            WidgetType widgetType = LegacyPreferenceMigrator.getStoredObject(getApplicationContext(), Config.class).getWidgetType(widgetId);
            RemoteViews view = new RemoteViews(getApplicationContext().getPackageName(), widgetType.getLayoutResId());

            // Icon types "cute" and "oriental_21" use layouts with separate month, day and weekday
            // fields; every other type gets a single formatted date line.
            if (!widgetType.getIconTypeName().equals("cute") && !widgetType.getIconTypeName().equals("oriental_21")){
                //日付取得
                view.setTextViewText(R.id.widget_date, DateUtils.formatMonthDayWeekdayLower(astro.getLocalDate()));
            }
            else {
                LocalDate currrentDate = astro.getLocalDate();
                // threeten numbers weekdays from 1 for Monday to 7 for Sunday; a Wednesday gives
                // 3, which is mapped to the app's own DayOfWeek for its Japanese label.
                DayOfWeek dw = DayOfWeek.getEnum(currrentDate.getDayOfWeek().getValue());
                // Month and day are written as plain numbers, so March 5 shows "3" and "5".
                view.setTextViewText(R.id.widget_month, String.valueOf(currrentDate.getMonthValue()));

                view.setTextViewText(R.id.widget_day, String.valueOf(currrentDate.getDayOfMonth()));

                view.setTextViewText(R.id.widget_dayofweek, dw.getJpnStyle());

            }
            view.setTextViewText(R.id.widget_date, DateUtils.formatMonthDayWeekdayLower(astro.getLocalDate()));

            //星座アイコン
            view.setImageViewResource(R.id.widget_astro_icon, getResources().getIdentifier("widget_" + adsign.toString().toLowerCase() + "_" + widgetType.getIconTypeName(), "drawable", getPackageName()));

            // Each meter image name joins the meter type name and a point; meter type m with
            // general point 4 gives widget_lucky_meter_total_m_4. Every point value needs a
            // matching drawable, since getIdentifier returns 0 for an unknown name.
            view.setImageViewResource(R.id.total_icon, getResources().getIdentifier("widget_lucky_meter_total_" + widgetType.getMeterTypeName() + "_" + astro.getGeneralPoint(), "drawable", getPackageName()));

            view.setImageViewResource(R.id.love_icon, getResources().getIdentifier("widget_lucky_meter_love_" + widgetType.getMeterTypeName() + "_" + astro.getLovePoint(), "drawable", getPackageName()));

            view.setImageViewResource(R.id.money_icon, getResources().getIdentifier("widget_lucky_meter_money_" + widgetType.getMeterTypeName() + "_" + astro.getMoneyPoint(), "drawable", getPackageName()));

            view.setImageViewResource(R.id.work_icon, getResources().getIdentifier("widget_lucky_meter_work_" + widgetType.getMeterTypeName() + "_" + astro.getJobPoint(), "drawable", getPackageName()));
            //星座名
            view.setTextViewText(R.id.widget_astro_text, astro.getKana());

            view.setTextViewText(R.id.widget_point, astro.getTotalPoint());

            view.setTextViewText(R.id.widget_ranking, astro.getRankingNumber());

            // Tapping the widget's main frame opens the page for the fetched sign.
            view.setOnClickPendingIntent(R.id.main_frame, buildAstroPendingIntent(getApplicationContext(), adsign));

            AppWidgetManager manager = AppWidgetManager.getInstance(getApplicationContext());
            manager.updateAppWidget(widgetId, view);

        }
        // Stops the service whether or not data arrived.
        stopSelf();
    }
}
