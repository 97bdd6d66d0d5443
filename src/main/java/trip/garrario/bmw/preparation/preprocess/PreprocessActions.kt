/*
 * Turns the interactor's stream of flow states into a stream of preprocess actions. Each state is
 * debounced and paired with the state before it. The pair is turned into an action by
 * resolveAction. An action is emitted only when it differs from the last one, and every emitted
 * action is logged.
 */
package trip.garrario.bmw.preparation.preprocess

import androidUtils.LogScope
import app.vehicle.GarraRioInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import app.logging3.Logger2
import rx.extensions.CurrentAndPrevious
import rx.extensions.pairWithPrevious as commonOperators
import javax.inject.Singleton
import trip.garrario.GarraRioState
import java.util.concurrent.TimeUnit

@Singleton
class PreprocessActions(
    userInGarraRioFlowProvider: GarraRioInteractor,
    private val computationScheduler: Scheduler
) {

    companion object {
        /**
         * A visibility state waits this many milliseconds before it is passed on, so if any other
         * state arrives within those 25 ms it is dropped and never resolved.
         */
        private const val PREPROCESS_DELAY_MILLIS = 25L
    }

    /**
     * Built once per instance. distinctUntilChanged uses data class and object equality, so two
     * VinPreprocess with the same VIN in a row, or NoPreprocess twice, produce a single emission.
     */
    val actions: Observable<Preprocess> =
        userInGarraRioFlowProvider.observe().debounce { state ->
            // Active flow states pass through at once, visibility changes are held back briefly
            when (state) {
                is GarraRioState.ActiveFlowState -> Observable.empty<Long>()
                is GarraRioState.AppVisibilityState -> Observable.timer(
                    PREPROCESS_DELAY_MILLIS,
                    TimeUnit.MILLISECONDS,
                    computationScheduler
                )
            }
        }.commonOperators()
            .map { emission: CurrentAndPrevious<out GarraRioState> ->
                emission.previousEmission.resolveAction(emission.currentEmission)
            }
            .distinctUntilChanged()
            .doOnNext { action ->
                Logger2.debug(LogScope.START_RENTAL, "Preprocess action will be attempted to taken now: $action")
            }
}
