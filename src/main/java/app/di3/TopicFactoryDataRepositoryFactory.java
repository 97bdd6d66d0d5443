package app.di3;

import cow.communication.topicfactory.TopicFactoryDataRepository;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;
import storage.ReactiveStorage;

/**
 * Supplies a TopicFactoryDataRepository backed by a ReactiveStorage. The storage is taken from its
 * provider on every get().
 */
public final class TopicFactoryDataRepositoryFactory implements Factory2<TopicFactoryDataRepository> {
    private final CowModule module;
    private final Provider3<ReactiveStorage> storageProvider;

    public TopicFactoryDataRepositoryFactory(CowModule module, Provider3<ReactiveStorage> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    public static TopicFactoryDataRepositoryFactory create(CowModule module, Provider3<ReactiveStorage> storageProvider) {
        return new TopicFactoryDataRepositoryFactory(module, storageProvider);
    }

    /**
     * The storage goes to CowModule.topicFactoryDataRepository unchanged. The result passes
     * through Preconditions.checkNotNull.
     */
    public static TopicFactoryDataRepository provideTopicFactoryDataRepository(CowModule instance, ReactiveStorage reactiveStorage) {
        return Preconditions.checkNotNull(instance.topicFactoryDataRepository(reactiveStorage));
    }

    @Override
    public TopicFactoryDataRepository get() {
        return provideTopicFactoryDataRepository(module, storageProvider.get());
    }
}
