/*
 * Dagger factory that builds QuariVanSessionInteractor from six providers. get() reads each
 * provider and hands the values to createInteractor, which calls the constructor, so every get()
 * returns a new interactor. create is the static entry point that wraps the providers into a
 * factory. createInteractor can also be called directly with ready instances, bypassing providers
 * entirely.
 */
package quariVan.domain.interactors

import app.info.display.ClockProvider
import io.reactivex.rxjava3.core.Scheduler
import app.config.AnalyticsTracker
import cow.cow_client.CowClient
import quariVan.provider.data.network.QuariVanApiClient
import dagger.internal.Factory
import javax.inject.Provider
import zenreRex.ZenreRexManager

class QuariVanSessionInteractorFactory(
    private val quariVanApiClient: Provider<QuariVanApiClient>,
    private val cowClient: Provider<CowClient>,
    private val supportContactProvider: Provider<ZenreRexManager>,
    private val computationScheduler: Provider<Scheduler>,
    private val clockProvider: Provider<ClockProvider>,
    private val analytics: Provider<AnalyticsTracker>
) : Factory<QuariVanSessionInteractor> {

    /**
     * Providers are read on every call and nothing is cached here, so the factory never holds an
     * interactor between calls.
     */
    override fun get(): QuariVanSessionInteractor {
        return createInteractor(
            quariVanApiClient = quariVanApiClient.get(),
            cowClient = cowClient.get(),
            supportContactProvider = supportContactProvider.get(),
            computationScheduler = computationScheduler.get(),
            clockProvider = clockProvider.get(),
            analytics = analytics.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            quariVanApiClient: Provider<QuariVanApiClient>,
            cowClient: Provider<CowClient>,
            supportContactProvider: Provider<ZenreRexManager>,
            computationScheduler: Provider<Scheduler>,
            clockProvider: Provider<ClockProvider>,
            analytics: Provider<AnalyticsTracker>
        ): QuariVanSessionInteractorFactory =
            QuariVanSessionInteractorFactory(
                quariVanApiClient = quariVanApiClient,
                cowClient = cowClient,
                supportContactProvider = supportContactProvider,
                computationScheduler = computationScheduler,
                clockProvider = clockProvider,
                analytics = analytics
            )

        /**
         * Maps each argument by name onto the constructor parameter of the same name. If the
         * constructor gains or loses a dependency, this list, create, the fields and get() must
         * all change together, or the factory no longer compiles.
         */
        fun createInteractor(
            quariVanApiClient: QuariVanApiClient,
            cowClient: CowClient,
            supportContactProvider: ZenreRexManager,
            computationScheduler: Scheduler,
            clockProvider: ClockProvider,
            analytics: AnalyticsTracker
        ): QuariVanSessionInteractor =
            QuariVanSessionInteractor(
                quariVanApiClient = quariVanApiClient,
                cowClient = cowClient,
                supportContactProvider = supportContactProvider,
                computationScheduler = computationScheduler,
                clockProvider = clockProvider,
                analytics = analytics
            )
    }

}
