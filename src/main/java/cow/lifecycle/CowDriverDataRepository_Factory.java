/*
 * Builds CowDriverDataRepository on top of a ReactiveStorage. get resolves the storage provider
 * and passes it to newInstance, which calls the constructor.
 */
package cow.lifecycle;

import dagger.internal.Factory;

import javax.inject.Provider;

import storage.ReactiveStorage;

public final class CowDriverDataRepository_Factory implements Factory<CowDriverDataRepository> {
    private final Provider<ReactiveStorage> reactiveStorageProvider;

    public CowDriverDataRepository_Factory(Provider<ReactiveStorage> reactiveStorageProvider) {
        this.reactiveStorageProvider = reactiveStorageProvider;
    }

    @Override
    public CowDriverDataRepository get() {
        // The storage is resolved on each call, so each repository receives whatever the provider
        // supplies at that moment. CowDriverStateRepository_Factory defers this call behind a
        // Lazy.
        return newInstance(reactiveStorageProvider.get());
    }

    public static CowDriverDataRepository_Factory create(Provider<ReactiveStorage> reactiveStorageProvider) {
        return new CowDriverDataRepository_Factory(reactiveStorageProvider);
    }

    public static CowDriverDataRepository newInstance(ReactiveStorage reactiveStorage) {
        return new CowDriverDataRepository(reactiveStorage);
    }
}
