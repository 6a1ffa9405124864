/*
 * Empty deprecated interface that declares no methods or constants.
 */
package app.fortune;

@Deprecated
public interface DeprecatedMarker {
}
