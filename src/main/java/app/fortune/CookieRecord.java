/*
 * Mutable holder of one cookie; the version is fixed at construction, while name, value and path
 * can be changed through setters.
 */
package app.fortune;

/**
 * A cookie the page-view server set (the b-cookie): name, value and path.
 */
public class CookieRecord {

    private final int version;
    private String name;
    private String value;
    private String path;

    /**
     * Value and path stay null until their setters are called.
     */
    public CookieRecord(int version, String name) {
        this.version = version;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
