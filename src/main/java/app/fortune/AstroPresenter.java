/*
 * Fetches today's reading for one zodiac sign for AstroPushService and hands it back to that
 * service as a notification. loadDailyAstro sends the request on an IO thread. The result comes
 * back on the main thread through AstroResponseConsumer into handleResponse, and errors go to
 * AstroErrorConsumer. The service stops itself in either case.
 */
package app.fortune;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Map;
import java.util.Set;

import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class AstroPresenter extends BaseRequestPresenter {
  AstroPresenter(AstroPushService astroPushService) {
    this.TAG = AstroPresenter.class.getSimpleName();
    this.service = astroPushService;
  }

  /**
   * Tests the value's string form: a value whose text is 12 gives TRUE, one whose text is abc
   * gives FALSE.
   */
  static Boolean isInteger(Object value) {
    try {
      Integer.valueOf(value.toString());
      return Boolean.TRUE;
    } catch (NumberFormatException e) {
      return Boolean.FALSE;
    }
  }

  void loadDailyAstro(ZodiacSign zodiacSign) {
    // The service doubles as the Context for the factory. doFinally calls stopSelf after success
    // or error, which ends the run started in onStartCommand.
    ApiServiceFactory.createCacheService(service, TAG)
        .get12Astro(zodiacSign.getId(), 1, DateUtils.formatDate(LocalDate.now(), "yyyyMMdd"), 1)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .doFinally(service::stopSelf)
        .subscribe(new AstroResponseConsumer(this), new AstroErrorConsumer());
  }

  // Shows the first entry that holds an asterism object; plain numeric entries are skipped.
  void handleResponse(Map map) throws Exception {
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      Gson gson = new Gson();
      if (!isInteger(entry.getValue())) {
        // The value has to be a JsonElement holding an object with an Asterism member, or the cast
        // or getAsJsonObject throws.
        Asterism asterism = gson.fromJson(((JsonElement) entry.getValue()).getAsJsonObject().get("Asterism"),
            Asterism.class);
        service.showNotification(asterism);
        break;
      }
    }
  }

  private final String TAG;
  /**
   * Set in the constructor; used as the Context for the request and as the target of the
   * notification.
   */
  AstroPushService service;
}
