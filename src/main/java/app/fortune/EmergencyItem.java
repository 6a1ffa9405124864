package app.fortune;

/**
 * One emergency notice with its link.
 */
public class EmergencyItem {
    /**
     * Both fields are copied from an android emergency entry.
     */
    public String text;
    public String url;
}
