/*
 * Holds one article as read by Gson, each field filled from the JSON key named in its
 * SerializedName annotation. Its getters and setters return and replace the stored references
 * without checks. Two parallel groups describe the article's media: the mediaId, mediaName,
 * mediaLogo and mediaUrl set, and the fortuneMedia set with a numeric id. Body content sits in the
 * nested paragraph and relatedLink objects, and keywords is kept as an unparsed JSON tree.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class Article {
    @SerializedName("articleId") private String articleId;
    @SerializedName("author") private String author;
    /**
     * Times stay as the strings from the JSON; nothing here parses or compares them, so text
     * ordering matches time order only if the format keeps fixed-width fields.
     */
    @SerializedName("createTime") private String createTime;
    @SerializedName("expireTime") private String expireTime;
    /**
     * This is a boxed Integer, so a missing or null key yields null rather than 0.
     */
    @SerializedName("fortuneMediaId") private Integer fortuneMediaId;
    @SerializedName("fortuneMediaLogo") private String fortuneMediaLogo;
    @SerializedName("fortuneMediaName") private String fortuneMediaName;
    @SerializedName("fortuneMediaUrl") private String fortuneMediaUrl;
    @SerializedName("headline") private String headline;
    /**
     * The JSON key is singular but the field is keywords. The value is kept as a JsonElement, so a
     * string, array or object all deserialize without error, and readers must check its kind (for
     * example isJsonArray) before converting.
     */
    @SerializedName("keyword") private JsonElement keywords;
    @SerializedName("mediaFormat") private String mediaFormat;
    @SerializedName("mediaId") private String mediaId;
    @SerializedName("mediaLogo") private String mediaLogo;
    @SerializedName("mediaName") private String mediaName;
    @SerializedName("mediaUrl") private String mediaUrl;
    @SerializedName("paragraph") private Paragraph paragraph;
    /**
     * Unlike the other fields, this one is not private, so code in this package can read or set it
     * without the accessors.
     */
    @SerializedName("relatedLink") RelatedLink relatedLink;
    @SerializedName("subHeadline") private String subHeadline;
    @SerializedName("summary") private String summary;
    @SerializedName("updateTime") private String updateTime;

    public String getArticleId() {
        return this.articleId;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getExpireTime() {
        return this.expireTime;
    }

    public Integer getFortuneMediaId() {
        return this.fortuneMediaId;
    }

    public String getFortuneMediaLogo() {
        return this.fortuneMediaLogo;
    }

    public String getFortuneMediaName() {
        return this.fortuneMediaName;
    }

    public String getFortuneMediaUrl() {
        return this.fortuneMediaUrl;
    }

    public String getHeadline() {
        return this.headline;
    }

    /**
     * Returns the tree held by the field, not a copy, so changing it through JsonArray or
     * JsonObject methods changes this article's keywords.
     */
    public JsonElement getKeywords() {
        return this.keywords;
    }

    public String getMediaFormat() {
        return this.mediaFormat;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public String getMediaLogo() {
        return this.mediaLogo;
    }

    public String getMediaName() {
        return this.mediaName;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    /**
     * Returns the nested object itself, or null when the key was absent.
     */
    public Paragraph getParagraph() {
        return this.paragraph;
    }

    public RelatedLink getRelatedLink() {
        return this.relatedLink;
    }

    public String getSubHeadline() {
        return this.subHeadline;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Setters store values as given, accepting null and empty strings.
     */
    public void setArticleId(String value) {
        this.articleId = value;
    }

    public void setAuthor(String value) {
        this.author = value;
    }

    public void setCreateTime(String value) {
        this.createTime = value;
    }

    public void setExpireTime(String value) {
        this.expireTime = value;
    }

    public void setFortuneMediaId(Integer value) {
        this.fortuneMediaId = value;
    }

    public void setFortuneMediaLogo(String value) {
        this.fortuneMediaLogo = value;
    }

    public void setFortuneMediaName(String value) {
        this.fortuneMediaName = value;
    }

    public void setFortuneMediaUrl(String value) {
        this.fortuneMediaUrl = value;
    }

    public void setHeadline(String value) {
        this.headline = value;
    }

    public void setKeywords(JsonElement keywords) {
        this.keywords = keywords;
    }

    public void setMediaFormat(String value) {
        this.mediaFormat = value;
    }

    public void setMediaId(String value) {
        this.mediaId = value;
    }

    public void setMediaLogo(String value) {
        this.mediaLogo = value;
    }

    public void setMediaName(String value) {
        this.mediaName = value;
    }

    public void setMediaUrl(String value) {
        this.mediaUrl = value;
    }

    public void setParagraph(Paragraph value) {
        this.paragraph = value;
    }

    public void setRelatedLink(RelatedLink relatedLink) {
        this.relatedLink = relatedLink;
    }

    public void setSubHeadline(String value) {
        this.subHeadline = value;
    }

    public void setSummary(String value) {
        this.summary = value;
    }

    public void setUpdateTime(String value) {
        this.updateTime = value;
    }
}
