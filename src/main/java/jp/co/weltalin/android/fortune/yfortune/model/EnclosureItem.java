/*
 * One media entry of an enclosure: caption, credit, and a large and a small ArticleImage.
 * Favorite's conversion takes the large image's URL when present and falls back to the small one.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

public class EnclosureItem {
    @SerializedName("caption")
    private String caption;
    @SerializedName("credit")
    private String credit;
    /**
     * Either image may be absent from the payload and then stays null, which is why callers
     * null-check before reading a URL.
     */
    @SerializedName("largeImage")
    private ArticleImage largeImage;
    @SerializedName("smallImage")
    private ArticleImage smallImage;

    public String getCaption() {
        return caption;
    }

    public String getCredit() {
        return credit;
    }

    public ArticleImage getLargeImage() {
        return largeImage;
    }

    public ArticleImage getSmallImage() {
        return smallImage;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setLargeImage(ArticleImage largeImage) {
        this.largeImage = largeImage;
    }

    public void setSmallImage(ArticleImage smallImage) {
        this.smallImage = smallImage;
    }
}
