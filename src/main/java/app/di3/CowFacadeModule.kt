/*
 * Supplies the singleton CowFacade and the TopicFactoryDataRepository it is built from, which
 * wraps ReactiveStorage.
 */
package app.di3

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler
import cow.CowFacade
import cow.CowFacadeImpl
import cow.communication.topicfactory.TopicFactoryDataRepository
import javax.inject.Singleton
import storage.ReactiveStorage

class CowFacadeModule(
    private val externallyProvidedCowFacade: CowFacade? = null
) {

    /**
     * A facade passed to the module's constructor wins; only when it is null is CowFacadeImpl
     * created, though the context, repository and scheduler are resolved as parameters either way.
     */
    @Singleton
    fun provideCowFacade(
        context: Context,
        topicFactoryDataRepository: TopicFactoryDataRepository,
        scheduler: Scheduler
    ): CowFacade =
        externallyProvidedCowFacade ?: CowFacadeImpl.create(context, topicFactoryDataRepository, scheduler)

    @Singleton
    fun provideTopicFactoryDataRepository(
        reactiveStorage: ReactiveStorage
    ): TopicFactoryDataRepository =
        TopicFactoryDataRepository(reactiveStorage)
}
