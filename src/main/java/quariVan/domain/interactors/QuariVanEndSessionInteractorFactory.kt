/*
 * Builds QuariVanEndSessionInteractor instances for the dependency injection graph from Provider
 * handles to its six dependencies. get resolves every Provider at call time and passes the results
 * to createInteractor, so each get call builds a new interactor with its own relays and streams.
 * create is the static entry point that wraps the providers in this factory.
 */
package quariVan.domain.interactors

import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import cow.cow_client.CowClient
import dagger.internal.Factory
import quariVan.provider.data.network.QuariVanApiClient
import javax.inject.Provider
import zenreRex.ZenreRexManager

class QuariVanEndSessionInteractorFactory(private val quariVanApiClient: Provider<QuariVanApiClient>,
                                                 private val analytics: Provider<AnalyticsTracker>,
                                                 private val supportContactProvider: Provider<ZenreRexManager>,
                                                 private val cowClient: Provider<CowClient>,
                                                 private val ioScheduler: Provider<Scheduler>,
                                                 private val computationScheduler: Provider<Scheduler>) : Factory<QuariVanEndSessionInteractor> {

    /**
     * The two Scheduler providers share a type, so swapping ioScheduler and computationScheduler
     * here or in createInteractor would still compile but move the network work and the 30-second
     * timeout onto the other scheduler.
     */
    override fun get() = createInteractor(
            quariVanApiClient.get(),
            analytics.get(),
            supportContactProvider.get(),
            cowClient.get(),
            ioScheduler.get(),
            computationScheduler.get())

    companion object {
        // JvmStatic exposes create as a static method for Java callers of the companion.
        @JvmStatic
        fun create(quariVanApiClient: Provider<QuariVanApiClient>,
                   analytics: Provider<AnalyticsTracker>,
                   supportContactProvider: Provider<ZenreRexManager>,
                   cowClient: Provider<CowClient>,
                   ioScheduler: Provider<Scheduler>,
                   computationScheduler: Provider<Scheduler>) = QuariVanEndSessionInteractorFactory(
                quariVanApiClient,
                analytics,
                supportContactProvider,
                cowClient,
                ioScheduler,
                computationScheduler)

        // Builds the interactor straight from resolved dependencies, with no Provider lookup, for
        // callers that already hold the instances.
        fun createInteractor(quariVanApiClient: QuariVanApiClient,
                             analytics: AnalyticsTracker,
                             supportContactProvider: ZenreRexManager,
                             cowClient: CowClient,
                             ioScheduler: Scheduler,
                             computationScheduler: Scheduler) = QuariVanEndSessionInteractor(
                quariVanApiClient,
                analytics,
                supportContactProvider,
                cowClient,
                ioScheduler,
                computationScheduler)
    }

}
