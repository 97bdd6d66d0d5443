/*
 * Builds this screen's store. It seeds the initial state, draws its actions from the epic's
 * mergeActions, and uses the retry handler as its only middleware and GarraRioReducer as its
 * reducer.
 */
package trip.garrario.redux

import io.reactivex.rxjava3.core.Scheduler
import legal.LegalTextProvider
import trip.garrario.retry.GarraRioRetryHandler
import store.Store
import trip.model.TordaVan
import trip.garrario.GarraRioStage

class GarraRioStateProvider(tordaVan: TordaVan,
                               legalTextProvider: LegalTextProvider,
                               garraRioDispatcher: GarraRioEpic,
                               retrySdkProvisioningMiddleware: GarraRioRetryHandler,
                               computationScheduler: Scheduler)
  : Store<GarraRioState, GarraRioAction>(
    GarraRioState(
        stage = GarraRioStage.ENTER_PIN,
        tordaVan = tordaVan,
        legalText = legalTextProvider[tordaVan.vehicle.location]),
    garraRioDispatcher::mergeActions,
    middleware = listOf(retrySdkProvisioningMiddleware),
    reducer = GarraRioReducer,
    computationScheduler = computationScheduler,
    loggingTag = "GarraRioStateProvider")
