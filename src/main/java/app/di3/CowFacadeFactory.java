/*
 * Assembles a CowFacade from a Context, a TopicFactoryDataRepository and a Scheduler through
 * CowFacadeModule. get() resolves each provider once per call, in argument order, and the static
 * provideCowFacade forwards them to the module and rejects a null facade. Nothing is cached, so
 * every get() calls the module again.
 */
package app.di3;

import android.content.Context;

import io.reactivex.rxjava3.core.Scheduler;
import cow.CowFacade;
import cow.communication.topicfactory.TopicFactoryDataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CowFacadeFactory implements Factory<CowFacade> {
    private final CowFacadeModule module;
    private final Provider<Context> contextProvider;
    private final Provider<TopicFactoryDataRepository> repositoryProvider;
    /**
     * Supplies the Scheduler, the last argument passed to provideCowFacade.
     */
    private final Provider<Scheduler> storageProvider;

    public CowFacadeFactory(CowFacadeModule module, Provider<Context> contextProvider, Provider<TopicFactoryDataRepository> topicFactoryDataRepositoryProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        // The constructor parameter names differ from the fields: the repository provider goes to
        // repositoryProvider and the scheduler provider to storageProvider.
        this.repositoryProvider = topicFactoryDataRepositoryProvider;
        this.storageProvider = schedulerProvider;
    }

    public static CowFacadeFactory create(CowFacadeModule module, Provider<Context> contextProvider, Provider<TopicFactoryDataRepository> repositoryProvider, Provider<Scheduler> storageProvider) {
        return new CowFacadeFactory(module, contextProvider, repositoryProvider, storageProvider);
    }

    /**
     * Argument order must match CowFacadeModule.provideCowFacade: context, repository, then scheduler.
     */
    public static CowFacade provideCowFacade(CowFacadeModule instance, Context context, TopicFactoryDataRepository topicFactoryDataRepository, Scheduler scheduler) {
        return Preconditions.checkNotNull(instance.provideCowFacade(context, topicFactoryDataRepository, scheduler));
    }

    @Override
    public CowFacade get() {
        return provideCowFacade(module, contextProvider.get(), repositoryProvider.get(), storageProvider.get());
    }
}
