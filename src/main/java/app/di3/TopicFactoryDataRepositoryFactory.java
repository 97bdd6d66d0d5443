/*
 * Produces a TopicFactoryDataRepository, the same type that CowFacadeFactory takes as an argument,
 * built from a ReactiveStorage by CowFacadeModule. get() resolves the storage provider on each
 * call and passes it to the static method, which forwards it to the module.
 */
package app.di3;

import cow.communication.topicfactory.TopicFactoryDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import storage.ReactiveStorage;

public final class TopicFactoryDataRepositoryFactory implements Factory<TopicFactoryDataRepository> {
    private final CowFacadeModule module;
    /**
     * Unlike the field of the same name in CowFacadeFactory, this one supplies a ReactiveStorage,
     * not a Scheduler.
     */
    private final Provider<ReactiveStorage> storageProvider;

    public TopicFactoryDataRepositoryFactory(CowFacadeModule module, Provider<ReactiveStorage> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    public static TopicFactoryDataRepositoryFactory create(CowFacadeModule module, Provider<ReactiveStorage> storageProvider) {
        return new TopicFactoryDataRepositoryFactory(module, storageProvider);
    }

    /**
     * The storage goes to CowFacadeModule.provideTopicFactoryDataRepository unchanged. The result passes
     * through Preconditions.checkNotNull.
     */
    public static TopicFactoryDataRepository provideTopicFactoryDataRepository(CowFacadeModule instance, ReactiveStorage reactiveStorage) {
        return Preconditions.checkNotNull(instance.provideTopicFactoryDataRepository(reactiveStorage));
    }

    @Override
    public TopicFactoryDataRepository get() {
        // No repository is cached here; each get() yields whatever the module returns for the
        // storage resolved in that call.
        return provideTopicFactoryDataRepository(module, storageProvider.get());
    }
}
