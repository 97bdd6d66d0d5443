/*
 * get() passes the held SecurityModule to provideStorage, which returns the ApplicationIdProvider
 * from provideApplicationService after checking that it is non-null.
 */
package app.di3;

import fingerprint.crypto.ApplicationIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ApplicationIdProvider from SecurityModule.provideApplicationService. It has no dependencies besides the module.
 */
public final class StorageProvidedFactory implements Factory<ApplicationIdProvider> {
    private final SecurityModule module;

    public StorageProvidedFactory(SecurityModule module) {
        this.module = module;
    }

    public static StorageProvidedFactory create(SecurityModule module) {
        return new StorageProvidedFactory(module);
    }

    public static ApplicationIdProvider provideStorage(SecurityModule instance) {
        // A null from the module throws NullPointerException. The factory never caches the result,
        // so each get() calls the module again.
        return Preconditions.checkNotNull(instance.provideApplicationService());
    }

    @Override
    public ApplicationIdProvider get() {
        return provideStorage(module);
    }
}
