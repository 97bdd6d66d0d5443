package app.di3;

import android.content.Context;

import security.storage.SecureStorage;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Supplies a SecureStorage from AppConfigRepository.secureStorage. The Context is fetched from its
 * provider on every call.
 */
public final class SecureStorageFactory implements Factory2<SecureStorage> {
    private final AppConfigRepository module;
    private final Provider3<Context> contextProvider;

    public SecureStorageFactory(AppConfigRepository module,
                                Provider3<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SecureStorageFactory create(AppConfigRepository module,
                                              Provider3<Context> contextProvider) {
        return new SecureStorageFactory(module, contextProvider);
    }

    /**
     * The Context goes to the module unchanged. The result passes through
     * Preconditions.checkNotNull.
     */
    public static SecureStorage provideSecureStorage(AppConfigRepository instance,
                                                     Context context) {
        return Preconditions.checkNotNull(instance.secureStorage(context));
    }

    @Override
    public SecureStorage get() {
        return provideSecureStorage(module, this.contextProvider.get());
    }
}
