/*
 * Builds a detached CookieCopy by copying name, value and path onto a new instance created with 0
 * and "".
 */
package app.fortune;

public class CookieCopy extends CookieRecord {

    public CookieCopy() {
        super(0, "");
    }

    static CookieCopy copyOf(CookieRecord object) {
        CookieCopy CookieCopy = new CookieCopy();
        CookieCopy.setName(object.getName());
        CookieCopy.setValue(object.getValue());
        CookieCopy.setPath(object.getPath());
        return CookieCopy;

    }
}
