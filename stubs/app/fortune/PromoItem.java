// Stand-in for Twitter Kit's card request data (com.twitter.sdk.android.tweetcomposer.internal.CardData
// and its Builder), which the copied PromoRequests builds; Twitter Kit is not served by Maven Central.
// Only the builder calls it makes; the built item keeps each value.
package app.fortune;

public class PromoItem {
    public final String type;
    public final String id;
    public final String title;
    public final String description;
    public final String iconUrl;
    public final String extras;
    public final String action;
    public final String imageUri;

    PromoItem(Builder builder) {
        this.type = builder.type;
        this.id = builder.id;
        this.title = builder.title;
        this.description = builder.description;
        this.iconUrl = builder.iconUrl;
        this.extras = builder.extras;
        this.action = builder.action;
        this.imageUri = builder.imageUri;
    }

    public static class Builder {
        private String type;
        private String id;
        private String title;
        private String description;
        private String iconUrl;
        private String extras;
        private String action;
        private String imageUri;

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder extras(String extras) {
            this.extras = extras;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder imageUri(String imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public PromoItem build() {
            return new PromoItem(this);
        }
    }
}
