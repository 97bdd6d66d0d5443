/*
 * Creates PreauthLoggerWorker instances by combining the two per-worker arguments, context and
 * worker parameters, with three dependencies taken from providers. The instance method resolves
 * the providers at call time and forwards everything to the companion's five-argument builder,
 * while create only stores the providers for later use.
 */
package rental.tordavan.preauthLogging

import selection.SelectedDriverAccountRepository
import android.content.Context
import android_base.AppIdentifiers
import androidx.work.WorkerParameters
import audit.AuditSender
import javax.inject.Provider

class PreauthLoggerWorkerFactory constructor(
    private val appIdentifiers: Provider<AppIdentifiers>,
    private val selectedDriverAccountRepository: Provider<SelectedDriverAccountRepository>,
    private val auditSender: Provider<AuditSender>
) {

    /**
     * Each call resolves the providers again, so every worker receives whatever the providers
     * return at that moment rather than a value captured when the factory was built.
     */
    fun createPreauthLoggerWorker(
        context: Context,
        workerParameters: WorkerParameters
    ): PreauthLoggerWorker = createPreauthLoggerWorker(
        context,
        workerParameters,
        appIdentifiers.get(),
        selectedDriverAccountRepository.get(),
        auditSender.get()
    )

    companion object {
        @JvmStatic
        fun create(
            appIdentifiers: Provider<AppIdentifiers>,
            selectedDriverAccountRepository: Provider<SelectedDriverAccountRepository>,
            auditSender: Provider<AuditSender>
        ): PreauthLoggerWorkerFactory = PreauthLoggerWorkerFactory(appIdentifiers, selectedDriverAccountRepository, auditSender)

        // Takes the resolved dependencies and passes them to the worker constructor in the same
        // order it receives them.
        fun createPreauthLoggerWorker(
            context: Context,
            workerParameters: WorkerParameters,
            appIdentifiers: AppIdentifiers,
            selectedDriverAccountRepository: SelectedDriverAccountRepository,
            auditSender: AuditSender
        ): PreauthLoggerWorker {
            return PreauthLoggerWorker(context, workerParameters, appIdentifiers, selectedDriverAccountRepository, auditSender)
        }
    }
}
