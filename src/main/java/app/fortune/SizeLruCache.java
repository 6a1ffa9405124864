package app.fortune;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A LRU cache that holds strong references to a limited number of values. Each time a value is
 * accessed, it is moved to the head of a queue. When a value is added to a full cache, the value at
 * the end of that queue is evicted and may become eligible for garbage collection.
 *
 * @param <T> The type of the unique identifier for keys in the cache.
 * @param <Y> The type of the resource that will be stored in the cache.
 */
public class SizeLruCache<T, Y> {
    /**
     * Access order is on, so get and put move an entry to the end. Iteration therefore starts at
     * the least recently used entry, which evictToSize removes first.
     */
    private final LinkedHashMap<T, Y> cache = new LinkedHashMap<>(100, 0.75f, true);
    private int currentSize = 0;
    private final int initialSize;
    private int maxSize;

    /**
     * Constructor for SizeLruCache.
     * @param size The maximum size of the cache, the units must match the units used in
     *             {@link #getSize}
     */
    public SizeLruCache(int size) {
        this.initialSize = size;
        this.maxSize = size;
    }

    private void evict() {
        evictToSize(maxSize);
    }

    /**
     * Returns the sum of the sizes of all items stored in cache.
     */
    public int getCurrentSize() {
        return currentSize;
    }

    /**
     * Returns the item in the cache for the given key.
     */
    public Y get(T key) {
        return cache.get(key);
    }

    /**
     * Adds item to the cache for the given key.
     */
    public Y put(T key, Y item) {
        // An item whose size is at least maxSize is not stored. It goes straight to onItemEvicted,
        // null is returned, and any value already under the key stays. With the default size of 1
        // and maxSize 1, nothing is ever stored.
        if (getSize(item) < maxSize) {
            final Y result = cache.put(key, item);
            if (item != null) {
                currentSize += getSize(item);
            }

            // A replaced value is only subtracted. It is returned to the caller, not passed to
            // onItemEvicted.
            if (result != null) {
                currentSize -= getSize(result);
            }

            // Trimming runs after both size adjustments, so currentSize reflects the new item.
            evict();

            return result;
        } else {
            // Oversize.
            onItemEvicted(key, item);
            return null;
        }
    }

    /**
     * Removes the item at the given key.
     */
    public Y remove(T key) {
        // Unlike eviction, an explicit remove does not call onItemEvicted.
        final Y value = cache.remove(key);
        if (value != null) {
            currentSize -= getSize(value);
        }
        return value;
    }

    /**
     * Clears all items in cache.
     */
    public void clear() {
        // Evicts every entry one by one, so onItemEvicted sees each of them.
        evictToSize(0);
    }

    /**
     * Returns the size of the given item; every item counts as 1 unless overridden.
     */
    protected int getSize(Y item) {
        // Must return the same value for an item every time. currentSize is raised and lowered by
        // this amount and would otherwise drift.
        return 1;
    }

    /**
     * A callback method called when an item is evicted from the cache.
     *
     * @param key The key of the evicted item.
     * @param item The evicted item.
     */
    protected void onItemEvicted(T key, Y item) {
        // optional override
    }

    protected void evictToSize(int size) {
        Map.Entry<T, Y> last;
        // Removes least recently used entries until the total is at or below size.
        while (currentSize > size) {
            last = cache.entrySet().iterator().next();
            final Y toRemove = last.getValue();
            currentSize -= getSize(toRemove);
            final T key = last.getKey();
            cache.remove(key);
            onItemEvicted(key, toRemove);
        }
    }
}
