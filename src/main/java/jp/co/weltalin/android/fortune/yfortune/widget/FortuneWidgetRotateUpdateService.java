package jp.co.weltalin.android.fortune.yfortune.widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.fortune.WidgetHelper;

/**
 * Started by the daily rotate alarm: refreshes every placed widget, then stops.
 */
public class FortuneWidgetRotateUpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WidgetHelper.refreshWidgets(this);
        // Stops right after refreshing; NOT_STICKY means a killed instance is not restarted with a
        // null intent.
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
