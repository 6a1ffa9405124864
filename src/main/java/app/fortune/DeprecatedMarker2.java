/*
 * Deprecated empty interface that declares no methods, so it only tags its implementers.
 */
package app.fortune;

@Deprecated
public interface DeprecatedMarker2 {
}
