/*
 * Keeps a list of Location objects in the preference-backed JSON cache, keyed by the class name.
 */
package com.prironia.communication.api.cache;

import com.prironia.model.Location;
import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LocationCache extends Cacheable<List<Location>> {

    public LocationCache(SharedPreferenceCache preferenceCache, Gson gson) {
        super(preferenceCache, gson);
    }

    @Override
    public int getVersion() {
        // Version 4 goes with the key into every save and load; this override is public, unlike
        // the base method.
        return 4;
    }

    @Override
    protected Type getTypeOf() {
        // The anonymous TypeToken keeps the full List<Location> type so that Gson decodes each
        // element as a Location.
        return new TypeToken<List<Location>>() {}.getType();
    }
}
