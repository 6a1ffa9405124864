/*
 * Unbound service that posts a daily astro notification. onStartCommand migrates legacy
 * preferences, reads the chosen zodiac sign from the stored Config, and starts an AstroPresenter.
 * When the response arrives, the presenter calls back into showNotification and then stops the
 * service.
 */
package app.fortune;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroActivity;
import jp.co.weltalin.android.fortune.yfortune.enums.TimelineType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.yssens.R;

public class AstroPushService extends Service {

  @Override
  @Nullable
  public IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind; the service runs only through start commands.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    // Migration runs first so that the Config read next comes from the current storage.
    LegacyPreferenceMigrator.migrateIfNeeded(this);
    ZodiacSign zodiacSign = LegacyPreferenceMigrator.getStoredObject(this, Config.class).getAstroPushZodiacSign();
    presenter = new AstroPresenter(this);
    presenter.loadDailyAstro(zodiacSign);
    // START_NOT_STICKY keeps the system from restarting the service if it is killed before the
    // request finishes.
    return Service.START_NOT_STICKY;
  }

  public void showNotification(Asterism asterism) {
    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    String title = getString(R.string.app_name);
    StringBuilder message = new StringBuilder();
    // The text is the kana name, a space, the formatted point and rank strings, another space,
    // then the general summary.
    message.append(asterism.getKana()).append(" ")
        .append(String.format(getString(jp.co.weltalin.android.fortune.yfortune.R.string.push_astro_point),
            asterism.getTotalPoint()))
        .append(String.format(getString(jp.co.weltalin.android.fortune.yfortune.R.string.push_astro_rank),
            asterism.getRankingNumber())).append(" ").append(asterism.getGeneralSummary());
    // The sign is read again from Config, so the tap opens the result for the currently stored
    // sign.
    ZodiacSign zodiacSign = LegacyPreferenceMigrator.getStoredObject(this, Config.class).getAstroPushZodiacSign();
    Intent intent = new Intent(getApplicationContext(), AstroActivity.class);
    intent.putExtra("OPEN_MODE", TimelineType.ASTRO12_RESULT.toString());
    intent.putExtra("OPEN_PARAM", String.valueOf(zodiacSign.getId()));
    intent.putExtra("OPEN_NOTIFICATION", true);
    // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same
    // request code and target.
    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    // Notification id 1 replaces the previous astro notification. ForcedPushIntentService also
    // uses id 1 for push type 1, so each of these replaces the other.
    notificationManager.notify(1,
        new NotificationCompat.Builder(getApplicationContext())
            .setSmallIcon(jp.co.weltalin.android.fortune.yfortune.R.mipmap.ic_launcher_push).setTicker(message)
            .setContentTitle(title).setContentText(message).setWhen(System.currentTimeMillis())
            .setContentIntent(pendingIntent).setAutoCancel(true).build());
  }

  AstroPresenter presenter;
}
