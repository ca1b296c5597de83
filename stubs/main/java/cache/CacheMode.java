package cache;

/** Stands in for the OkGo-style HTTP client's cache modes (not served by any registry). */
public enum CacheMode {
    DEFAULT,
    NO_CACHE
}
