/*
 * Turns each posted queue token into the finished destination result for that token and publishes
 * it to the result repository. start subscribes to the token relay, and switchMapSingle drops the
 * lookup for an older token as soon as a new token or a clear arrives. A lookup waits for the
 * driver state to reach TRIP and for the queue entry to leave InProgress. It yields a result only
 * for entries with exactly one start-navigation action. Otherwise it emits empty, which clears the
 * repository.
 */
package trip.garrario.bmw.destination

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import cow.driver.incoming.DriverState
import cow.lifecycle.CowDriverStateRepository
import de.sysalio.odm.techonlysdk.components.actions.StartNavigationAction
import javax.inject.Singleton
import framework.Startable
import rx.model.Optional
import rx.model.toOptional
import rx.observers.subscribeStrictly as nextAction
import trip.garrario.bmw.SendDestinationResult
import trip.garrario.bmw.service.BmwSdkCommandsQueue
import trip.garrario.bmw.service.BmwSdkQueueResult
import trip.garrario.bmw.service.BmwSdkToken

@Singleton
class SelectedDestinationExecutionResultSupervisor(
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val peldeDexAttemptQueueTokenRepository: PeldeDexAttemptQueueTokenRepository,
    private val bmwSdkCommandsQueue: BmwSdkCommandsQueue,
    private val selectedDestinationExecutionResultRepository: SelectedDestinationExecutionResultRepository
) : Startable {
    /**
     * The getter builds a new stream on each access, which waits for the first TRIP state.
     */
    private val currentDriverState: Single<DriverState>
        get() {
            return cowDriverStateRepository
                .driverState
                .filter { it == DriverState.TRIP }
                .firstOrError()
        }

    // First finished result of a queue entry that holds exactly one start-navigation action
    private fun resultFor(token: BmwSdkToken): Maybe<SendDestinationResult> {
        return bmwSdkCommandsQueue
            .observeToken(token)
            .filter { it.actions.size == 1 && it.actions.all { action -> action is StartNavigationAction } }
            .map(BmwSdkQueueResult::state)
            .filter { it !is SendDestinationResult.InProgress }
            .firstElement()
    }

    /**
     * Empty when the queue entry completes without a matching finished state, so a stale result is
     * cleared rather than kept.
     */
    private fun resultOrEmpty(token: BmwSdkToken): Single<Optional<SendDestinationResult>> {
        return Maybe
            .zip(
                currentDriverState.toMaybe(),
                resultFor(token),
                { _, result -> result.toOptional() }
            )
            .defaultIfEmpty(Optional.empty())
    }

    override fun start() {
        peldeDexAttemptQueueTokenRepository
            .observe()
            .switchMapSingle { it.value?.let { token -> resultOrEmpty(token) } ?: Single.just(Optional.empty()) }
            .nextAction {
                it.value?.let(selectedDestinationExecutionResultRepository::post)
                    ?: selectedDestinationExecutionResultRepository.clear()
            }
    }
}
