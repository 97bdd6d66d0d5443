package app.di3;

import persistence.AppStorage;

import factories.Factory2;
import factories.Preconditions;

/**
 * Supplies AppStorage from AppConfigRepository.storage. It has no dependencies besides the module.
 */
public final class StorageProvidedFactory implements Factory2<AppStorage> {
    private final AppConfigRepository module;

    public StorageProvidedFactory(AppConfigRepository module) {
        this.module = module;
    }

    public static StorageProvidedFactory create(AppConfigRepository module) {
        return new StorageProvidedFactory(module);
    }

    /**
     * The result passes through Preconditions.checkNotNull.
     */
    public static AppStorage provideStorage(AppConfigRepository instance) {
        return Preconditions.checkNotNull(instance.storage());
    }

    @Override
    public AppStorage get() {
        return provideStorage(module);
    }
}
