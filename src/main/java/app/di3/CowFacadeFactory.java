package app.di3;

import android.content.Context;

import concurrency.Scheduler;
import cow.CowFacade;
import cow.communication.topicfactory.TopicFactoryDataRepository;

import factories.Factory2;
import factories.Preconditions;
import providers.Provider3;

/**
 * Builds a CowFacade from three dependencies. The field named storageProvider holds the Scheduler
 * provider, as the constructor assignment shows.
 */
public final class CowFacadeFactory implements Factory2<CowFacade> {
    private final CowModule module;
    private final Provider3<Context> contextProvider;
    private final Provider3<TopicFactoryDataRepository> repositoryProvider;
    /**
     * Despite its name, this field is filled from the Scheduler provider parameter.
     */
    private final Provider3<Scheduler> storageProvider;

    public CowFacadeFactory(CowModule module, Provider3<Context> contextProvider, Provider3<TopicFactoryDataRepository> topicFactoryDataRepositoryProvider, Provider3<Scheduler> schedulerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = topicFactoryDataRepositoryProvider;
        this.storageProvider = schedulerProvider;
    }

    public static CowFacadeFactory create(CowModule module, Provider3<Context> contextProvider, Provider3<TopicFactoryDataRepository> repositoryProvider, Provider3<Scheduler> storageProvider) {
        return new CowFacadeFactory(module, contextProvider, repositoryProvider, storageProvider);
    }

    /**
     * Argument order must match CowModule.cowFacade: context, repository, then scheduler.
     */
    public static CowFacade provideCowFacade(CowModule instance, Context context, TopicFactoryDataRepository topicFactoryDataRepository, Scheduler scheduler) {
        return Preconditions.checkNotNull(instance.cowFacade(context, topicFactoryDataRepository, scheduler));
    }

    @Override
    public CowFacade get() {
        // The providers are queried left to right: Context, repository, then Scheduler.
        return provideCowFacade(module, contextProvider.get(), repositoryProvider.get(), storageProvider.get());
    }
}
