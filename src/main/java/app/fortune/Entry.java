package app.fortune;

/**
 * One name/value pair as EntryConverter hands it on.
 */
public class Entry {
    /**
     * Plain fields; either may be null when unset.
     */
    public String name;
    public String value;
}
