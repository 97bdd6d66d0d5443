package cache;

/**
 * A value held by a cache, known by its id.
 */
public interface CachedValue {
    String getId();
}
