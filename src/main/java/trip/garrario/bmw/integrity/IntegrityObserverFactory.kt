/*
 * Dagger factory that builds IntegrityLifecycleObserver instances from providers. The audit
 * reporter is resolved at once on each get. The other three providers are wrapped in
 * DoubleCheck.lazy, so each is resolved only on first use and then reused by that observer.
 */
package trip.garrario.bmw.integrity

import audit.AuditReporter
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import dagger.Lazy
import javax.inject.Provider
import trip.garrario.bmw.service.DeviceIdentifiable

class IntegrityObserverFactory(
    private val auditSupervisor: Provider<AuditReporter>,
    private val appIntegrityStatusProvider: Provider<AppIntegrityStatusProvider>,
    private val velbeTiaDeviceIdProvider: Provider<DeviceIdentifiable>,
    private val appIntegrityStatusRepository: Provider<IntegrityStatusStorage>,
) : Factory<IntegrityLifecycleObserver> {

    /**
     * Each call builds a new observer with new Lazy wrappers.
     */
    override fun get(): IntegrityLifecycleObserver = createObserver(
        auditSupervisor = auditSupervisor.get(),
        appIntegrityStatusProvider = DoubleCheck.lazy(appIntegrityStatusProvider),
        velbeTiaDeviceIdProvider = DoubleCheck.lazy(velbeTiaDeviceIdProvider),
        appIntegrityStatusRepository = DoubleCheck.lazy(appIntegrityStatusRepository),
    )

    companion object {
        // JvmStatic exposes create as a static method for Java callers. It only stores the
        // providers and resolves none of them.
        @JvmStatic
        fun create(
            auditSupervisor: Provider<AuditReporter>,
            appIntegrityStatusProvider: Provider<AppIntegrityStatusProvider>,
            velbeTiaDeviceIdProvider: Provider<DeviceIdentifiable>,
            appIntegrityStatusRepository: Provider<IntegrityStatusStorage>,
        ): IntegrityObserverFactory = IntegrityObserverFactory(
            auditSupervisor = auditSupervisor,
            appIntegrityStatusProvider = appIntegrityStatusProvider,
            velbeTiaDeviceIdProvider = velbeTiaDeviceIdProvider,
            appIntegrityStatusRepository = appIntegrityStatusRepository,
        )

        // Builds the observer directly from already resolved or lazy dependencies, bypassing the
        // providers. It lacks JvmStatic, so Java reaches it through Companion.
        fun createObserver(
            auditSupervisor: AuditReporter,
            appIntegrityStatusProvider: Lazy<AppIntegrityStatusProvider>,
            velbeTiaDeviceIdProvider: Lazy<DeviceIdentifiable>,
            appIntegrityStatusRepository: Lazy<IntegrityStatusStorage>,
        ): IntegrityLifecycleObserver = IntegrityLifecycleObserver(
            auditSupervisor = auditSupervisor,
            appIntegrityStatusProvider = appIntegrityStatusProvider,
            velbeTiaDeviceIdProvider = velbeTiaDeviceIdProvider,
            appIntegrityStatusRepository = appIntegrityStatusRepository
        )
    }
}
