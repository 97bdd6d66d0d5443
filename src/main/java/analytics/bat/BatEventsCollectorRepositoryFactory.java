/*
 * Creates a BatEventsCollectorRepository around the ReactiveStorage obtained from storageProvider,
 * building a new repository on every get(). newRepository lets code that already has a storage
 * skip the provider. Whether repositories share storage depends on that provider's scope.
 */
package analytics.bat;

import storage.ReactiveStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BatEventsCollectorRepositoryFactory implements Factory<BatEventsCollectorRepository> {
    private final Provider<ReactiveStorage> storageProvider;

    public BatEventsCollectorRepositoryFactory(Provider<ReactiveStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static BatEventsCollectorRepositoryFactory create(Provider<ReactiveStorage> storageProvider) {
        return new BatEventsCollectorRepositoryFactory(storageProvider);
    }

    public static BatEventsCollectorRepository newRepository(ReactiveStorage storage) {
        return new BatEventsCollectorRepository(storage);
    }

    @Override
    public BatEventsCollectorRepository get() {
        return newRepository(storageProvider.get());
    }
}
