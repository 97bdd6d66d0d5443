/*
 * Builds a GarraRioRetryHandler in Dagger style. get pulls a TordaVan and an interactor from their
 * providers and passes them to newHandler, which calls the constructor, while create only wraps
 * the two providers. Nothing is cached here, so each get makes a new handler.
 */
package trip.garrario.retry

import dagger.internal.Factory
import javax.inject.Provider
import trip.bmw.ExplicitBmwSdkRequestInteractor
import trip.model.TordaVan

class GarraRioRetryHandlerFactory(
    private val tordaVanProvider: Provider<TordaVan>,
    private val explicitBmwSdkRequestInteractorProvider: Provider<ExplicitBmwSdkRequestInteractor>,
) : Factory<GarraRioRetryHandler> {

    /**
     * Both providers are queried on every call, TordaVan first and then the interactor.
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
            tordaVanProvider: Provider<TordaVan>,
            explicitBmwSdkRequestInteractorProvider: Provider<ExplicitBmwSdkRequestInteractor>,
        ): GarraRioRetryHandlerFactory {
            return GarraRioRetryHandlerFactory(
                tordaVanProvider,
                explicitBmwSdkRequestInteractorProvider
            )
        }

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
