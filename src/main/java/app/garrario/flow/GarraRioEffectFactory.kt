/*
 * Dagger factory that builds a GarraRioEffect from five providers. On each call, get() resolves
 * every provider once, in declaration order, and hands the instances to createEffect. Each effect
 * therefore holds whatever the providers return at that moment. create only stores the providers,
 * and createEffect can also be called directly with dependencies that are already built.
 */
package app.garrario.flow

import cow.lifecycle.CowDriverStateRepository
import rental.tordavan.domain.SearchResultHolder
import trip.model.TordaVan
import trip.garrario.GarraRioAuditLogger
import userLocation.UserLocationStreams

class GarraRioEffectFactory(
    private val cowDriverStateRepository: javax.inject.Provider<CowDriverStateRepository>,
    private val tordaVan: javax.inject.Provider<TordaVan>,
    private val garraRioAuditLogger: javax.inject.Provider<GarraRioAuditLogger>,
    private val userLocationProvider: javax.inject.Provider<UserLocationStreams>,
    private val selectedDestinationRepository: javax.inject.Provider<SearchResultHolder>,
) : dagger.internal.Factory<GarraRioEffect> {
    /**
     * Providers are resolved eagerly here rather than inside the effect, so a provider that throws
     * fails this call before any effect exists.
     */
    override fun get(): GarraRioEffect {
        val repository = cowDriverStateRepository.get()
        val configuration = tordaVan.get()
        val logger = garraRioAuditLogger.get()
        val userLocationStreams = userLocationProvider.get()
        val destinationRepository = selectedDestinationRepository.get()
        return createEffect(
            cowDriverStateRepository = repository,
            tordaVan = configuration,
            garraRioAuditLogger = logger,
            userLocationProvider = userLocationStreams,
            selectedDestinationRepository = destinationRepository
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers use GarraRioEffectFactory.create without going through
         * Companion.
         */
        @JvmStatic
        fun create(
            cowDriverStateRepository: javax.inject.Provider<CowDriverStateRepository>,
            tordaVan: javax.inject.Provider<TordaVan>,
            garraRioAuditLogger: javax.inject.Provider<GarraRioAuditLogger>,
            userLocationProvider: javax.inject.Provider<UserLocationStreams>,
            selectedDestinationRepository: javax.inject.Provider<SearchResultHolder>,
        ): GarraRioEffectFactory {
            // No provider is called here; resolution waits until get.
            return GarraRioEffectFactory(
                cowDriverStateRepository,
                tordaVan,
                garraRioAuditLogger,
                userLocationProvider,
                selectedDestinationRepository,
            )
        }

        /**
         * Not JvmStatic, so Java reaches it through Companion. It forwards each argument by name
         * to the effect constructor.
         */
        fun createEffect(
            cowDriverStateRepository: CowDriverStateRepository,
            tordaVan: TordaVan,
            garraRioAuditLogger: GarraRioAuditLogger,
            userLocationProvider: UserLocationStreams,
            selectedDestinationRepository: SearchResultHolder,
        ): GarraRioEffect {
            return GarraRioEffect(
                cowDriverStateRepository = cowDriverStateRepository,
                tordaVan = tordaVan,
                garraRioAuditLogger = garraRioAuditLogger,
                userLocationProvider = userLocationProvider,
                selectedDestinationRepository = selectedDestinationRepository
            )
        }
    }

}
