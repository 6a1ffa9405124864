/*
 * Serializable holder of two public mutable strings, either of which may be null.
 */
package app.fortune;

import java.io.Serializable;

public class StringPair implements Serializable {
    public String first;
    public String second;
}
