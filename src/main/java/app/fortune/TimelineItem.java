package app.fortune;

import java.util.List;

/**
 * One timeline entry of the free timeline; date is "yyyy-MM-dd HH:mm:ss".
 */
public class TimelineItem {
    public String url;
    public String thumbnailUrl;
    public String title;
    /**
     * Copied unchanged from the entry's term start; null when the term is missing.
     */
    public String date;
    public String contentText;
    public List<String> tags;
}
