/*
 * Narrows ModelLoader so that a model of type T always loads as an InputStream.
 */
package app.fortune;

import java.io.InputStream;

public interface TypedModelLoader<T> extends ModelLoader<T, InputStream> {
}
