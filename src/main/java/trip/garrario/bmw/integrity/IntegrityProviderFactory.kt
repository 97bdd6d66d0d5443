/*
 * Dagger factory for AppIntegrityStatusProvider. Its get resolves all four providers eagerly, with
 * none wrapped lazily, and passes the values to createProvider.
 */
package trip.garrario.bmw.integrity

import io.reactivex.rxjava3.core.Scheduler
import app.config.VehicleActionStatus
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.bmw.velbetia.VelbeTiaInitializedStatusRepository

class IntegrityProviderFactory(
    private val velbeTiaIntegrity: Provider<VelbeTiaIntegrityChecker>,
    private val velbeTiaInitializedStatusRepository: Provider<VelbeTiaInitializedStatusRepository>,
    private val mockedData: Provider<VehicleActionStatus>,
    private val ioScheduler: Provider<Scheduler>,
) : Factory<AppIntegrityStatusProvider> {

    /**
     * Builds a new AppIntegrityStatusProvider on every call, since this factory caches nothing
     * itself.
     */
    override fun get(): AppIntegrityStatusProvider = createProvider(
        velbeTiaIntegrity = velbeTiaIntegrity.get(),
        velbeTiaInitializedStatusRepository = velbeTiaInitializedStatusRepository.get(),
        mockedData = mockedData.get(),
        ioScheduler = ioScheduler.get(),
    )

    companion object {
        // Only stores the four providers, and nothing is resolved until get is called. JvmStatic
        // lets Java call it without Companion.
        @JvmStatic
        fun create(
            velbeTiaIntegrity: Provider<VelbeTiaIntegrityChecker>,
            velbeTiaInitializedStatusRepository: Provider<VelbeTiaInitializedStatusRepository>,
            mockedData: Provider<VehicleActionStatus>,
            ioScheduler: Provider<Scheduler>,
        ): IntegrityProviderFactory = IntegrityProviderFactory(
            velbeTiaIntegrity = velbeTiaIntegrity,
            velbeTiaInitializedStatusRepository = velbeTiaInitializedStatusRepository,
            mockedData = mockedData,
            ioScheduler = ioScheduler,
        )

        // Lets callers pass ready instances, for example any Scheduler in place of the injected IO
        // one, without going through providers.
        fun createProvider(
            velbeTiaIntegrity: VelbeTiaIntegrityChecker,
            velbeTiaInitializedStatusRepository: VelbeTiaInitializedStatusRepository,
            mockedData: VehicleActionStatus,
            ioScheduler: Scheduler,
        ): AppIntegrityStatusProvider = AppIntegrityStatusProvider(
            velbeTiaIntegrity = velbeTiaIntegrity,
            velbeTiaInitializedStatusRepository = velbeTiaInitializedStatusRepository,
            mockedData = mockedData,
            ioScheduler = ioScheduler,
        )
    }
}
