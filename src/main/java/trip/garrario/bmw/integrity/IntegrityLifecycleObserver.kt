/*
 * Runs the integrity check each time the app comes to the foreground, stores the result, then
 * files an audit record with it. Going to the background disposes the running chain.
 */
package trip.garrario.bmw.integrity

import audit.AuditReporter
import app.audit.AppIntegrityAuditData
import io.reactivex.rxjava3.core.Completable
import javax.inject.Singleton
import dagger.Lazy
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.AppLifecycleListener
import rx.observers.subscribeStrictly
import trip.garrario.bmw.service.DeviceIdentifiable

@Singleton
class IntegrityLifecycleObserver(
    private val auditSupervisor: AuditReporter,
    private val appIntegrityStatusProvider: Lazy<AppIntegrityStatusProvider>,
    private val velbeTiaDeviceIdProvider: Lazy<DeviceIdentifiable>,
    private val appIntegrityStatusRepository: Lazy<IntegrityStatusStorage>,
) : AppLifecycleListener {
    private var disposable: Disposable? = null

    override fun onBackground() {
        disposable?.dispose()
        disposable = null
    }

    override fun onForeground() {
        // The audit runs only after the put completes, and toSingleDefault passes the same flag
        // on. A failing check or put ends the chain before any audit is filed.
        disposable = appIntegrityStatusProvider.get()
            .isIntegrityCompromised()
            .flatMap { appIntegrityStatusRepository.get().completablePut(it).toSingleDefault(it) }
            .flatMapCompletable { buildAudit(it) }
            .subscribeStrictly()
    }

    private fun buildAudit(compromised: Boolean): Completable {
        // Any exception from resolving the provider or reading deviceId falls back to the string
        // unknown.
        val safeDeviceId = runCatching { velbeTiaDeviceIdProvider.get().deviceId }.getOrDefault("unknown")
        return Completable.fromAction { auditSupervisor.report(AppIntegrityAuditData(compromised, safeDeviceId)) }
    }
}
