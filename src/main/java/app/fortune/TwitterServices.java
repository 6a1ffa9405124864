/*
 * Extends the base service client with package-private accessors for the card and statuses
 * services, each obtained through the inherited getService.
 */
package app.fortune;

import com.twitter.sdk.android.tweetcomposer.StatusesService;
import com.twitter.sdk.android.tweetcomposer.internal.CardService;

public class TwitterServices extends TwitterServiceClient {
    public TwitterServices(UserSession session) {
        super(session);
    }

    CardService cardService() {
        return getService(CardService.class);
    }

    StatusesService statusesService() {
        return getService(StatusesService.class);
    }
}
