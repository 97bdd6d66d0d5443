/*
 * Derives one ConnectionState stream from three inputs: whether connectivity is enabled, the COW
 * connection attempt state and whether the map is zoomed out. When connectivity is disabled the
 * stream emits NoNetworkState. When it is enabled, attempt states become ConnectionAttemptOutcome
 * values, with unreliable ones held back three seconds, and these map to ReliableState or
 * UnreliableState. Each unreliable outcome is also reported for audit. switchMap at both levels
 * makes every newer input cancel pending work from an older one.
 */
package trip

import androidUtils.LogScope
import audit.AuditReporter
import app.audit.CowCommunicationAuditData
import app.config.EnabledStateSource
import cow.lifecycle.CowConnectionAttemptState
import cow.lifecycle.CowConnectionAttemptStateInteractor
import dagger.Lazy
import javax.inject.Singleton
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import app.logging3.Logger2
import ui.contracts.BooleanStateSource
import rx.extensions.shareLatest

@Singleton
class RentalConnectivityMonitor(
    private val mapViewPortModel: Lazy<BooleanStateSource>,
    private val cowConnectionAttemptStateInteractor: Lazy<CowConnectionAttemptStateInteractor>,
    private val connectivityProvider: Lazy<EnabledStateSource>,
    private val auditSupervisor: AuditReporter,
    private val delayScheduler: Scheduler,
) {

    /**
     * defer postpones resolving the Lazy dependencies until the first subscription rather than at
     * construction.
     */
    val connectionStates: Observable<ConnectionState> = Observable.defer {
        createConnectivityStates()
    }.shareLatest()

    /**
     * Turning connectivity off disposes the inner chain through switchMap, so any pending delayed
     * Unreliable outcome is dropped and NoNetworkState is emitted instead.
     */
    private fun createConnectivityStates(): Observable<ConnectionState> {
        return connectivityProvider.get().enabledState()
            .switchMap { enabled: Boolean ->
                if (enabled) {
                    // No outcome appears until both the attempt state and the zoom flag have
                    // emitted at least once, because combineLatest waits for each source.
                    buildConnectionStates()
                        .switchMap { connectionState: ConnectionAttemptOutcome ->
                            when (connectionState) {
                                // NotConnectedOutcome is reported as ReliableState.
                                ConnectionAttemptOutcome.NotConnectedOutcome -> {
                                    Observable.just(ConnectionState.ReliableState)
                                }
                                is ConnectionAttemptOutcome.Unreliable -> {
                                    // The audit runs before the final distinctUntilChanged: two
                                    // Unreliable outcomes with different reasons both pass the
                                    // inner filter and are both audited, but the second
                                    // UnreliableState is dropped as a repeat.
                                    Observable.just(ConnectionState.UnreliableState)
                                        .doOnNext { auditUnreliable(connectionState.failureReason) }
                                }
                            }
                        }
                } else {
                    Observable.just(ConnectionState.NoNetworkState)
                        .doOnNext { Logger2.info(LogScope.RENTAL_CONNECTIVITY, "Rental connectivity mode: No network") }
                }
            }
            .distinctUntilChanged()
    }

    // Unreliable outcomes are delayed, so a state change within 3 seconds replaces them via switchMap.
    private fun buildConnectionStates(): Observable<ConnectionAttemptOutcome> =
        Observable.combineLatest(
            cowConnectionAttemptStateInteractor.get().distinctState,
            mapViewPortModel.get().observeZoomedOut()
        ) { connectionState: CowConnectionAttemptState, mapEnabled: Boolean -> connectionState to mapEnabled }
            .switchMap { (connectionState: CowConnectionAttemptState, mapEnabled: Boolean) ->
                when (connectionState) {
                    // The zoom flag also feeds this switchMap, so any zoom change restarts the
                    // three-second wait. For example, InProgress at 0 s followed by a zoom change
                    // at 2 s emits Unreliable at 5 s. The log line runs only when the delayed
                    // value is actually emitted.
                    CowConnectionAttemptState.InProgress -> {
                        Observable.just(ConnectionAttemptOutcome.Unreliable("Rental connectivity mode: Unreliable (COW connection timed out)"))
                            .delay(3, TimeUnit.SECONDS, delayScheduler)
                            .doOnNext { Logger2.info(LogScope.RENTAL_CONNECTIVITY, "Rental connectivity mode: Unreliable (COW connection timed out)") }
                    }
                    CowConnectionAttemptState.ReceivingConfiguration -> {
                        // While the map is zoomed out, receiving configuration counts as
                        // NotConnectedOutcome at once. Otherwise it becomes Unreliable after the
                        // same three-second delay.
                        if (!mapEnabled) {
                            Observable.just(ConnectionAttemptOutcome.Unreliable("Rental connectivity mode: Unreliable (COW configuration timed out)"))
                                .delay(3, TimeUnit.SECONDS, delayScheduler)
                                .doOnNext { Logger2.info(LogScope.RENTAL_CONNECTIVITY, "Rental connectivity mode: Unreliable (COW configuration timed out)") }
                        } else {
                            Observable.just(ConnectionAttemptOutcome.NotConnectedOutcome)
                        }
                    }
                    // Both completed states give the same outcome and the same log line.
                    CowConnectionAttemptState.Done,
                    CowConnectionAttemptState.DoneAnonymous -> {
                        Observable.just(ConnectionAttemptOutcome.NotConnectedOutcome)
                            .doOnNext { Logger2.info(LogScope.RENTAL_CONNECTIVITY, "Rental connectivity mode: Reliable (COW connected)") }
                    }
                    CowConnectionAttemptState.NotConnecting -> {
                        Observable.just(ConnectionAttemptOutcome.NotConnectedOutcome)
                            .doOnNext { Logger2.info(LogScope.RENTAL_CONNECTIVITY, "Rental connectivity mode: Reliable (COW not connected)") }
                    }
                }
            }
            .distinctUntilChanged()

    /**
     * Unreliable is a data class, so the inner distinctUntilChanged treats two outcomes as equal
     * only when their reasons match.
     */
    private sealed class ConnectionAttemptOutcome {
        object NotConnectedOutcome : ConnectionAttemptOutcome()
        data class Unreliable(val failureReason: String) : ConnectionAttemptOutcome()
    }

    /**
     * Sends the reason to the audit reporter under the single key Unreliable.
     */
    private fun auditUnreliable(reason: String) {
        auditSupervisor.report(
            CowCommunicationAuditData(
                details = mapOf("Unreliable" to reason)
            )
        )
    }

    companion object
}
