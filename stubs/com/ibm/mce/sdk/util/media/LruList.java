// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): items in least-
// recently-used order.
package com.ibm.mce.sdk.util.media;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class LruList<T> {
    private final LinkedHashSet<T> items = new LinkedHashSet<>();

    public synchronized void add(T item) {
        items.remove(item);
        items.add(item);
    }

    /** Marks the item as used now. */
    public synchronized void touch(T item) {
        add(item);
    }

    public synchronized void remove(T item) {
        items.remove(item);
    }

    public synchronized boolean isEmpty() {
        return items.isEmpty();
    }

    /** Removes and returns the least recently used item, or null. */
    public synchronized T removeEldest() {
        if (items.isEmpty()) {
            return null;
        }
        T eldest = items.iterator().next();
        items.remove(eldest);
        return eldest;
    }

    /** The items, least recently used first. */
    public synchronized List<T> getItems() {
        return new ArrayList<>(items);
    }
}
