/*
 * Builds a FullScreenMessageRepository for the dependency injection framework. Every get() call
 * pulls a ReactiveStorage from the supplied provider and constructs a new repository, so instances
 * are not reused between calls.
 */
package com.prironia.map.messaging.fullscreen.dto;

import sysalio.velbetia.sdk.factory.Factory;
import sysalio.velbetia.sdk.provider.Provider;

import com.prironia.storage.ReactiveStorage;

public final class FullScreenMessageRepository_Factory implements Factory<FullScreenMessageRepository> {
    private final Provider<ReactiveStorage> reactiveStorageProvider;

    public FullScreenMessageRepository_Factory(Provider<ReactiveStorage> reactiveStorageProvider) {
        this.reactiveStorageProvider = reactiveStorageProvider;
    }

    public static FullScreenMessageRepository_Factory create(Provider<ReactiveStorage> reactiveStorageProvider) {
        return new FullScreenMessageRepository_Factory(reactiveStorageProvider);
    }

    /**
     * Lets a caller that already holds a ReactiveStorage build the repository directly, without
     * going through a provider.
     */
    public static FullScreenMessageRepository newInstance(ReactiveStorage reactiveStorage) {
        return new FullScreenMessageRepository(reactiveStorage);
    }

    @Override
    public FullScreenMessageRepository get() {
        return newInstance(this.reactiveStorageProvider.get());
    }
}
