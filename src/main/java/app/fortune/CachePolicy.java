/*
 * Enumerates three modes by which a request may treat a cache.
 */
package app.fortune;

public enum CachePolicy {

    USE_CACHE,

    SKIP_CACHE_LOOKUP,

    IGNORE_CACHE_EXPIRATION
}
