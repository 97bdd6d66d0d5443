/*
 * Creates vehicle event sessions whose failed synchronizations are logged and also reported to the
 * audit supervisor. createSession gives each session a failure callback. On every failure, that
 * callback fetches the usage correlation id once, turns it into a Completable through
 * FailureRecorder, subscribes, and then writes the error code to the log.
 */
package trip.garrario.bmw.historization

import android.annotation.SuppressLint
import androidUtils.LogScope
import app.logging3.Logger2
import audit.AuditReporter
import app.audit3.BMWHistorizationFailedAuditData as BmwHistorizationFailedAuditData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import de.sysalio.odm.techonlysdk.components.actions.VehicleAction
import de.sysalio.odm.techonlysdk.error.VelbeTiaException
import io.reactivex.rxjava3.functions.Function
import rx.model.Optional
import trip.garrario.bmw.UsageCorrelationIdProvider

class BmwNorroRia(
    private val auditSupervisor: AuditReporter,
    private val usageCorrelationIdProvider: UsageCorrelationIdProvider
) {
    /**
     * The Disposable returned by subscribe is not kept, and that unused result is what the
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    fun createSession(actions: Set<VehicleAction>): VehicleEventHandler =
        BmwNorroRiaSession(actions, { errorReason ->
            usageCorrelationIdProvider.getCorrelationIdOnce()
                .flatMapCompletable(FailureRecorder(this, errorReason))
                .subscribe()
            // This log line runs right after subscribing, so it can appear before or after the
            // audit report, depending on when the correlation id is emitted.
            Logger2.error(LogScope.BMW_SDK, "Event synchronization failed: ${errorReason.errorCode.value} ${errorReason.errorCode.name} ")
        })

    // Reports a failed event synchronization to the audit supervisor under the usage correlation id.
    private class FailureRecorder(private val historization: BmwNorroRia, private val errorReason: VelbeTiaException) :
        Function<Optional<String>, CompletableSource> {
        // RxJava calls this with the emitted id. Nothing is reported here, because the audit call
        // runs only once the returned Completable is subscribed.
        override fun apply(t: Optional<String>): CompletableSource = recordError(t)

        fun recordError(usageCorrelationId: Optional<String>): CompletableSource =
            Completable.fromAction { reportFailure(historization, usageCorrelationId, errorReason) }

        private fun reportFailure(
            historization: BmwNorroRia,
            usageCorrelationId: Optional<String>,
            errorReason: VelbeTiaException
        ) {
            // The audit record carries the correlation id together with the error code's value and
            // name, the same two fields the failure log line prints.
            historization.auditSupervisor.report(
                BmwHistorizationFailedAuditData(
                    usageCorrelationId.value,
                    errorReason.errorCode.value,
                    errorReason.errorCode.name
                )
            )
        }
    }
}
