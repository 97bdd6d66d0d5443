/*
 * Holds a list of LegalEntity objects, following RuntimeCacheable's rule that reads stay empty
 * until this instance has saved once.
 */
package com.prironia.communication.api.cache;

import com.prironia.model.LegalEntity;
import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class LegalEntitiesCache extends RuntimeCacheable<List<LegalEntity>> {

    public LegalEntitiesCache(SharedPreferenceCache preferenceCache, Gson gson) {
        super(preferenceCache, gson);
    }

    @Override
    protected Type getTypeOf() {
        return new TypeToken<List<LegalEntity>>() {
        }.getType();
    }

    /**
     * Appends one entity and saves the list. When load is empty, because this instance has not
     * saved yet or nothing is stored, the list starts empty and the saved list holds only the new
     * id. Adding the same id twice stores it twice.
     */
    public Subscription addEntity(final long id) {
        return load()
                .switchIfEmpty(Observable.just(Collections.<LegalEntity>emptyList()))
                .subscribe(legalEntities -> {
                    // The copy is needed because the fallback emptyList cannot be added to.
                    List<LegalEntity> updatedEntities = new ArrayList<>(legalEntities);
                    updatedEntities.add(new LegalEntity(id));
                    save(updatedEntities);
                });
    }
}
