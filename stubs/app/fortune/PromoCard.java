// Stand-in for Twitter Kit's composer card (com.twitter.sdk.android.tweetcomposer.Card), which the
// copied AppCardView and PromoViewFactory call PromoCard; Twitter Kit is not served by Maven Central.
// Only the fields they read.
package app.fortune;

public class PromoCard {
    public String type;
    public String imageUrl;
    public String name;
}
