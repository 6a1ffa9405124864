package app.fortune;

/**
 * One text item with its link.
 */
public class ListItem {
    /**
     * Public fields with no defaults; either may be null.
     */
    public String text;
    public String url;
}
