/*
 * Keeps the list of C2gCreditToggleDto objects in Cacheable's JSON cache backed by shared
 * preferences, keyed by the class name.
 */
package com.prironia.communication.api.cache;

import com.prironia.communication.api.openapi.dto.C2gCreditToggleDto;
import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class C2gCreditsToggleCache extends Cacheable<List<C2gCreditToggleDto>> {

    public C2gCreditsToggleCache(SharedPreferenceCache preferenceCache, Gson gson) {
        super(preferenceCache, gson);
    }

    @Override
    public int getVersion() {
        // Version 2 is passed with the key to every save and load; this override widens the base
        // method's protected access to public.
        return 2;
    }

    @Override
    protected Type getTypeOf() {
        return new TypeToken<List<C2gCreditToggleDto>>() {
        }.getType();
    }
}
