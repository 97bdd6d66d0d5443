/*
 * Audits the last known connection state of HW42 vehicles. The state stream is paired with the
 * latest usage correlation id, non-HW42 states are dropped, and each pair becomes an optional
 * report that passes on only when it changes. A report is held until requestRefresh fires, then
 * reported to the AuditReporter and kept in lastReport, so the same report is not sent twice in a
 * row. The returned stream never emits actions; it only carries completion or error of the
 * recording.
 */
package rental.offers

import audit.AuditReporter
import app.audit4.LastKnownConnectionAuditData
import com.jakewharton.rxrelay3.PublishRelay
import app.config.UpdateChannel
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleStateType
import scopes.Injectable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import rental.tordavan.domain.TordaVanState
import rental.tordavan.domain.model.TordaVanAction
import rx.model.Optional
import rx.model.toOptional
import vehicle.HardwareVersion

@Injectable
class LastKnownStateAuditor(
    private val auditSupervisor: AuditReporter,
    private val usageCorrelationIdProvider: UpdateChannel,
) : (Observable<TordaVanState>) -> Observable<TordaVanAction> {

    /**
     * A PublishRelay keeps no value, so a refresh requested while no report is waiting is lost.
     */
    private val refreshRelay: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Last report that was sent; it is shared between changedReportStream's filter and
     * persistReport.
     */
    private var lastReport: LastKnownStateReport? = null

    override fun invoke(recursiveState: Observable<TordaVanState>): Observable<TordaVanAction> {
        // combineLatest emits nothing until both sources have emitted at least once.
        return Observable.combineLatest(recursiveState, usageCorrelationIdProvider.observe()) { tripState, usageCorrelationId ->
            tripState to usageCorrelationId
        }.filter { (state, _) ->
            state.vehicle.hardwareVersion == HardwareVersion.HW42
        }.map { (state, usageCorrelationId) ->
            buildReport(state, usageCorrelationId)
        }.distinctUntilChanged()
            .switchMapMaybe { (report) -> changedReportStream(report) }
            .switchMapCompletable(::recordReport)
            .toObservable()
    }

    /**
     * Triggers recording of the currently waiting report, if any.
     */
    fun requestRefresh() {
        refreshRelay.accept(Unit)
    }

    // Emits the report on the next refresh request, unless it was already recorded
    private fun changedReportStream(lastKnownStateReport: LastKnownStateReport?): Maybe<LastKnownStateReport> = when (lastKnownStateReport) {
        // An absent report replaces any pending wait and records nothing.
        null -> Maybe.empty()
        else -> refreshRelay.firstElement()
            .filter { lastReport != lastKnownStateReport }
            .map { lastKnownStateReport }
    }

    private fun recordReport(report: LastKnownStateReport): Completable = Completable.fromAction {
        persistReport(report)
    }

    private fun persistReport(report: LastKnownStateReport) {
        auditSupervisor.report(LastKnownConnectionAuditData(report.vin, report.usageCorrelationId.value, report.state.name))
        lastReport = report
    }

    private fun buildReport(
        tordaVan: TordaVanState,
        usageCorrelationId: Optional<String>
    ): Optional<LastKnownStateReport> {
        // A report exists only when hw42ConnectionState is set and proximityState.canProceed is
        // false; e.g. a set connection state with canProceed true gives an empty Optional.
        return (
            tordaVan.hw42ConnectionState?.let { stateType ->
                LastKnownStateReport(stateType.type, tordaVan.vehicle.vin, usageCorrelationId).takeIf {
                    !tordaVan.proximityState.canProceed
                }
            }
        ).toOptional()
    }

    /**
     * Data-class equality drives both distinctUntilChanged and the comparison with lastReport.
     */
    private data class LastKnownStateReport(val state: LifecycleStateType, val vin: String, val usageCorrelationId: Optional<String>)
}
