/*
 * Caches a single AccountNotificationResponse rather than a list, with RuntimeCacheable's refresh
 * rule and version 0.
 */
package com.prironia.communication.api.cache;

import com.prironia.model.AccountNotificationResponse;
import com.prironia.sharedpreferences.SharedPreferenceCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class NotificationsCache extends RuntimeCacheable<AccountNotificationResponse> {

    /**
     * Protected, so instances come from same-package code such as NotificationsCache_Factory or
     * from a subclass.
     */
    protected NotificationsCache(SharedPreferenceCache preferenceCache, Gson gson) {
        super(preferenceCache, gson);
    }

    @Override
    protected Type getTypeOf() {
        return new TypeToken<AccountNotificationResponse>() {}.getType();
    }
}
