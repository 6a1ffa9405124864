package app.fortune;

class PromoRequests {

    static String buildMediaUri(Long imageId) {
        return "media://" + Long.toString(imageId);
    }

    /**
     * The item id comes from promoId, not from the image, and extras is always an empty JSON
     * object.
     */
    static PromoItem buildPromoRequest(PromoInfo promoInfo, Long promoId, String imageUri) {
        return new PromoItem.Builder()
                .type("promo_image_app")
                .id(buildMediaUri(promoId))
                .title(promoInfo.title)
                .description(promoInfo.description)
                .iconUrl(promoInfo.iconUrl)
                .extras("{}")
                .action("open")
                .imageUri(imageUri)
                .build();
    }

}
