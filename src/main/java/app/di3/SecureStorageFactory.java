/*
 * Builds a SecretKeyProvider by handing a Context to SecurityModule.provideSecurityStorage. get()
 * supplies the Context, and the static provideSecureStorage forwards it and null-checks the
 * result. The factory stores neither the Context nor the key provider, so each call asks the
 * module again.
 */
package app.di3;

import android.content.Context;

import security.storage.SecretKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a SecretKeyProvider from SecurityModule.provideSecurityStorage. The Context is fetched from its
 * provider on every call.
 */
public final class SecureStorageFactory implements Factory<SecretKeyProvider> {
    /**
     * The module that builds the SecretKeyProvider; apart from the Context provider, it is the
     * factory's only state.
     */
    private final SecurityModule module;
    private final Provider<Context> contextProvider;

    public SecureStorageFactory(SecurityModule module,
                                Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SecureStorageFactory create(SecurityModule module,
                                              Provider<Context> contextProvider) {
        return new SecureStorageFactory(module, contextProvider);
    }

    public static SecretKeyProvider provideSecureStorage(SecurityModule instance,
                                                     Context context) {
        // A null SecretKeyProvider throws NullPointerException here instead of being injected.
        return Preconditions.checkNotNull(instance.provideSecurityStorage(context));
    }

    @Override
    public SecretKeyProvider get() {
        return provideSecureStorage(module, this.contextProvider.get());
    }
}
