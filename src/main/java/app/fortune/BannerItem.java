/*
 * Gson fills the nested content, url, urls and entry objects from the matching JSON keys; a level
 * missing from the JSON stays null, so readers must check each step before reaching the entry.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

/**
 * Banner file: content.url.urls.entry holds the banner's title and link.
 */
public class BannerItem {
    @SerializedName("content")
    public Content content;

    public static class Content {
        @SerializedName("url")
        public Url url;
    }

    public static class Url {
        @SerializedName("urls")
        public Urls urls;
    }

    public static class Urls {
        @SerializedName("entry")
        public Entry entry;
    }

    /**
     * The only level holding data: the banner's title and link.
     */
    public static class Entry {
        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;
    }
}
