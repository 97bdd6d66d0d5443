/*
 * Keeps one response listener per class key, held only through a weak reference so that storing it
 * here does not keep the listener alive.
 */
package com.prironia.utils;

import com.prironia.communication.api.ResponseListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CallbackManager {

    private HashMap<Class<?>, WeakReference<ResponseListener>> database;

    public CallbackManager() {
        database = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public <K> ResponseListener<K> get(Class<K> klass) {
        ResponseListener<K> responseListener = null;
        WeakReference<ResponseListener> weakReference = database.get(klass);
        if (weakReference != null) {
            responseListener = weakReference.get();
            // A cleared reference means the listener was collected; the stale entry is dropped and
            // null is returned, the same as for an unknown key.
            if (responseListener == null) {
                database.remove(klass);
            }
        }
        return responseListener;
    }

    /**
     * A later put for the same class replaces the earlier listener.
     */
    public <K> void put(Class<K> klass, ResponseListener<K> responseListener) {
        database.put(klass, new WeakReference<ResponseListener>(responseListener));
    }
}
