/*
 * Supplies ShouldShowSmokeDetectionMessageRepository instances to the dependency injection
 * framework. The ReactiveStorage provider is kept from construction, and each get() call asks it
 * for storage and then builds a new repository around that storage.
 */
package com.prironia.map.messaging.fullscreen.smokedetection.dto;

import sysalio.velbetia.sdk.factory.Factory;
import sysalio.velbetia.sdk.provider.Provider;

import com.prironia.storage.ReactiveStorage;

public final class ShouldShowSmokeDetectionMessageRepository_Factory implements Factory<ShouldShowSmokeDetectionMessageRepository> {
    private final Provider<ReactiveStorage> reactiveStorageProvider;

    public ShouldShowSmokeDetectionMessageRepository_Factory(Provider<ReactiveStorage> reactiveStorageProvider) {
        this.reactiveStorageProvider = reactiveStorageProvider;
    }

    public static ShouldShowSmokeDetectionMessageRepository_Factory create(Provider<ReactiveStorage> reactiveStorageProvider) {
        return new ShouldShowSmokeDetectionMessageRepository_Factory(reactiveStorageProvider);
    }

    /**
     * Shared construction path used by get(), and usable by callers that already have a
     * ReactiveStorage in hand.
     */
    public static ShouldShowSmokeDetectionMessageRepository newInstance(ReactiveStorage reactiveStorage) {
        return new ShouldShowSmokeDetectionMessageRepository(reactiveStorage);
    }

    @Override
    public ShouldShowSmokeDetectionMessageRepository get() {
        return newInstance(this.reactiveStorageProvider.get());
    }
}
