/*
 * Builds an AppCardView for cards of type "promo_image_app" and returns null for any other type.
 */
package app.fortune;

import android.content.Context;
import android.view.View;

class PromoViewFactory
{
  private static final String TYPE_PROMO_IMAGE = "promo_image_app";

  View createView(Context context, PromoCard card) {
    if (!card.type.equals(TYPE_PROMO_IMAGE)) {
      return null;
    }

    AppCardView view = new AppCardView(context);

    view.setCard(card);

    return view;
  }
}
