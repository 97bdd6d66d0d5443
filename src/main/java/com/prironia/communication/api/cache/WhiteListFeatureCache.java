/*
 * Keeps a list of WhiteListFeature objects in the preference-backed JSON cache at version 0, keyed
 * by the class name.
 */
package com.prironia.communication.api.cache;

import com.prironia.model.WhiteListFeature;
import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class WhiteListFeatureCache extends Cacheable<List<WhiteListFeature>> {

    /**
     * Protected, so creation goes through same-package code such as WhiteListFeatureCache_Factory
     * or through a subclass.
     */
    protected WhiteListFeatureCache(SharedPreferenceCache preferenceCache, Gson gson) {
        super(preferenceCache, gson);
    }

    @Override
    protected int getVersion() {
        return 0;
    }

    @Override
    protected Type getTypeOf() {
        // The TypeToken carries List<WhiteListFeature> so that Gson decodes each element as a
        // WhiteListFeature.
        return new TypeToken<List<WhiteListFeature>>() {
        }.getType();
    }
}
