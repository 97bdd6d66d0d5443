/*
 * Keeps a list of Driver objects in the preference-backed JSON cache at version 0, keyed by the
 * class name.
 */
package com.prironia.communication.api.cache;

import com.prironia.model.Driver;
import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class DriversCache extends Cacheable<List<Driver>> {

    /**
     * Protected, so a cache is created by same-package code such as DriversCache_Factory or by a
     * subclass.
     */
    protected DriversCache(SharedPreferenceCache preferenceCache, Gson gson) {
        super(preferenceCache, gson);
    }

    @Override
    protected int getVersion() {
        return 0;
    }

    @Override
    protected Type getTypeOf() {
        return new TypeToken<List<Driver>>() {
        }.getType();
    }
}
