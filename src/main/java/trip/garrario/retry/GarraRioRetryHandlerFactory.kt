package trip.garrario.retry

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import trip.bmw.ExplicitBmwSdkRequestInteractor
import trip.model.TordaVan

class GarraRioRetryHandlerFactory(
    private val tordaVanProvider: a_2<TordaVan>,
    private val explicitBmwSdkRequestInteractorProvider: a_2<ExplicitBmwSdkRequestInteractor>,
) : e_2<GarraRioRetryHandler> {

    /**
     * Each call reads both providers and builds a new handler, so handlers are not shared between
     * calls.
     */
    override fun get(): GarraRioRetryHandler {
        return newHandler(
            tordaVanProvider.get(),
            explicitBmwSdkRequestInteractorProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            tordaVanProvider: a_2<TordaVan>,
            explicitBmwSdkRequestInteractorProvider: a_2<ExplicitBmwSdkRequestInteractor>,
        ): GarraRioRetryHandlerFactory {
            return GarraRioRetryHandlerFactory(
                tordaVanProvider,
                explicitBmwSdkRequestInteractorProvider
            )
        }

        /**
         * Builds a handler straight from ready instances, without going through the providers.
         */
        fun newHandler(
            tordaVan: TordaVan,
            explicitBmwSdkRequestInteractor: ExplicitBmwSdkRequestInteractor,
        ): GarraRioRetryHandler {
            return GarraRioRetryHandler(
                tordaVan, explicitBmwSdkRequestInteractor
            )
        }
    }
}
