/*
 * Immutable holder of seven public final fields set once by the constructor. There are no
 * accessors, validation or null checks, so every argument, null strings included, is stored
 * exactly as given.
 */
package app.fortune;

public class ConfigRecord {
    public final String title;
    public final String url;
    public final String label;
    public final boolean enabled;
    public final String description;
    public final boolean pinned;
    public final String key;

    public ConfigRecord(String title, String url, String label, boolean enabled, String description, boolean pinned, String key) {
        this.title = title;
        this.url = url;
        this.label = label;
        this.enabled = enabled;
        this.description = description;
        this.pinned = pinned;
        this.key = key;
    }
}
