package analytics.bat;

import storage.ReactiveStorage;

import factories.Factory2;
import providers.Provider3;

/**
 * Creates a new repository over the storage supplied by the provider on every get().
 */
public final class BatEventsCollectorRepositoryFactory implements Factory2<BatEventsCollectorRepository> {
    private final Provider3<ReactiveStorage> storageProvider;

    public BatEventsCollectorRepositoryFactory(Provider3<ReactiveStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static BatEventsCollectorRepositoryFactory create(Provider3<ReactiveStorage> storageProvider) {
        return new BatEventsCollectorRepositoryFactory(storageProvider);
    }

    /**
     * Static form of construction for callers that already hold a ReactiveStorage.
     */
    public static BatEventsCollectorRepository newRepository(ReactiveStorage storage) {
        return new BatEventsCollectorRepository(storage);
    }

    @Override
    public BatEventsCollectorRepository get() {
        return newRepository(storageProvider.get());
    }
}
