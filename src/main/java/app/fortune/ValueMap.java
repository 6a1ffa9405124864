/*
 * String-keyed map that keeps insertion order; builders return it.
 */
package app.fortune;

import java.util.LinkedHashMap;

public class ValueMap extends LinkedHashMap<String, Object> {

}
