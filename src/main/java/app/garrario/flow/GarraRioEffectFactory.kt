package app.garrario.flow

import cow.lifecycle.CowDriverStateRepository
import rental.tordavan.domain.SearchResultHolder
import trip.model.TordaVan
import trip.garrario.GarraRioAuditLogger
import userLocation.UserLocationStreams

/**
 * Holds providers for every dependency; nothing is resolved until get is called.
 */
class GarraRioEffectFactory(
    private val cowDriverStateRepository: qa.a_2<CowDriverStateRepository>,
    private val tordaVan: qa.a_2<TordaVan>,
    private val garraRioAuditLogger: qa.a_2<GarraRioAuditLogger>,
    private val userLocationProvider: qa.a_2<UserLocationStreams>,
    private val selectedDestinationRepository: qa.a_2<SearchResultHolder>,
) : h7.e_2<GarraRioEffect> {
    override fun get(): GarraRioEffect {
        // All five dependencies are fetched anew on each get, so each effect is bound to the
        // instances current at that time.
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
        @JvmStatic
        fun create(
            cowDriverStateRepository: qa.a_2<CowDriverStateRepository>,
            tordaVan: qa.a_2<TordaVan>,
            garraRioAuditLogger: qa.a_2<GarraRioAuditLogger>,
            userLocationProvider: qa.a_2<UserLocationStreams>,
            selectedDestinationRepository: qa.a_2<SearchResultHolder>,
        ): GarraRioEffectFactory {
            return GarraRioEffectFactory(
                cowDriverStateRepository,
                tordaVan,
                garraRioAuditLogger,
                userLocationProvider,
                selectedDestinationRepository,
            )
        }

        /**
         * Builds the effect from ready dependencies, bypassing the providers; named arguments keep
         * the two repositories from being swapped.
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
