/*
 * Interface with no members, so implementing it adds only a type.
 */
package app.fortune;

public interface Marker {}
