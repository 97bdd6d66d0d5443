/*
 * Adds a refresh gate for each instance to Cacheable. load returns an empty Observable until save
 * has run on this instance, and clear closes the gate again. Subclasses supply only getTypeOf,
 * because the version is fixed at 0.
 */
package com.prironia.communication.api.cache;

import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.prironia.utils.LogWrapper;
import com.google.gson.Gson;

import rx.Observable;

public abstract class RuntimeCacheable<T> extends Cacheable<T> {

    /**
     * Starts true, so a new instance ignores stored data until it has saved once.
     */
    private boolean needRefresh = true;

    protected RuntimeCacheable(SharedPreferenceCache preferenceCache, Gson gson) {
        super(preferenceCache, gson);
    }

    @Override
    protected int getVersion() {
        return 0;
    }

    @Override
    public Observable<T> load() {
        if (needRefresh) {
            LogWrapper.w(tag, "Skip cache. Has to fetch data from the server once per app lifecycle", null);
            return Observable.empty();
        }
        LogWrapper.w(tag, "Load data from cache", null);
        return super.load();
    }

    @Override
    public void save(T response) {
        super.save(response);
        // Set only after super.save returns, so a save that throws leaves the gate closed.
        needRefresh = false;
    }

    @Override
    public void clear() {
        super.clear();
        // Reopening the gate keeps load empty until the next save.
        needRefresh = true;
    }
}
