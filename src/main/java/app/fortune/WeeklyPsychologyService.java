/*
 * Started service, launched by the weekly alarm, that loads the current weekly psychology title
 * and posts it as a notification that opens WeeklyPsychologyActivity. onStartCommand hands the
 * work to a new WeeklyPsychologyLoader, which calls showNotification on success and stops the
 * service when the request ends.
 */
package app.fortune;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychology;
import jp.co.weltalin.android.fortune.yfortune.weekly.WeeklyPsychologyActivity;

public class WeeklyPsychologyService extends Service {
    WeeklyPsychologyLoader loader;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        loader = new WeeklyPsychologyLoader(this);
        loader.load();

        // START_NOT_STICKY means that if the process is killed mid-request, the system does not
        // restart the service.
        return Service.START_NOT_STICKY;
    }

    public void showNotification(WeeklyPsychology weeklyPsychology) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        String title = getString(R.string.push_weekly_name);
        StringBuilder sb = new StringBuilder();
        sb.append(weeklyPsychology.getTitle());
        CharSequence tickerText = sb;
        CharSequence contentText = sb;
        // Using 2 as both the PendingIntent request code and the notification id means each new
        // weekly notification replaces the previous one.
        int requestCode = 2;

        Intent intent = new Intent(this.getApplicationContext(), WeeklyPsychologyActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this.getApplicationContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplicationContext())
                .setSmallIcon(R.mipmap.ic_launcher_push)
                .setTicker(tickerText)
                .setContentTitle(title)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        Notification notification = builder.build();
        notificationManager.notify(requestCode, notification);
    }
}
