/*
 * Posts a one-off notification picked by the EXTRA_PUSH_TYPE value in the incoming intent. Type 1
 * opens AstroActivity, and type 2 opens GettersActivity. A missing or unknown type posts nothing.
 * The notification is also skipped when the regular astro push is enabled.
 */
package app.fortune;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroActivity;
import jp.co.weltalin.android.fortune.yfortune.enums.TimelineType;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.getters.GettersActivity;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.User;
import jp.co.weltalin.android.yssens.R;

public class ForcedPushIntentService extends IntentService {
  public ForcedPushIntentService() {
    super("ForcedPushService");
    this.TAG = ForcedPushIntentService.class.getSimpleName();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // A missing extra gives 0, which falls to the default case and posts nothing.
    int pushType = intent.getIntExtra("EXTRA_PUSH_TYPE", 0);
    // Forced pushes are only sent while the regular astro push is off.
    if (LegacyPreferenceMigrator.getStoredObject(this, Config.class).isAstroPushEnabled()) {
      return;
    }
    User user = LegacyPreferenceMigrator.getStoredObject(this, User.class);
    Intent openIntent;
    String message;
    switch (pushType) {
      case 1:
        openIntent = new Intent(getApplicationContext(), AstroActivity.class);
        // With no known sign, the activity opens in select mode; otherwise it opens the result for
        // the user's sign id.
        if (user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN)) {
          openIntent.putExtra("OPEN_MODE", TimelineType.ASTRO12_SELECT.toString());
        } else {
          openIntent.putExtra("OPEN_MODE", TimelineType.ASTRO12_RESULT.toString());
          openIntent.putExtra("OPEN_PARAM", String.valueOf(user.getSelfZodiacSign().getId()));
        }
        // Fixed message text for type 1.
        message = "\u4eca\u65e5\u306e\u3042\u306a\u305f\u306e\u904b\u52e2\u306f\uff1f";
        break;
      case 2:
        message = "\u30b2\u30c3\u30bf\u30fc\u30ba\u98ef\u7530\u304c\u4eca\u65e5\u306e\u3042\u306a\u305f\u3092\u5360\u3044\u307e\u3057\u305f";
        openIntent = new Intent(getApplicationContext(), GettersActivity.class);
        break;
      default:
        return;
    }
    String title = getString(R.string.app_name);
    StringBuilder builder = new StringBuilder();
    builder.append(message);
    // pushType serves as both the request code and the notification id. A repeat of the same type
    // replaces the earlier notification, while types 1 and 2 can both be shown.
    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), pushType, openIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    Notification notification = new NotificationCompat.Builder(getApplicationContext())
        .setSmallIcon(jp.co.weltalin.android.fortune.yfortune.R.mipmap.ic_launcher_push).setTicker(builder)
        .setContentTitle(title).setContentText(builder).setWhen(System.currentTimeMillis())
        .setContentIntent(pendingIntent).setAutoCancel(true).build();
    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(pushType, notification);
  }

  private final String TAG;
}
