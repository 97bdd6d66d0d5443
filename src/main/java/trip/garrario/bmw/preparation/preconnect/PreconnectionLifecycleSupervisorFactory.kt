/*
 * Dagger factory that builds the lifecycle supervisor from four providers. get reads each provider
 * only when it is called, so dependencies are resolved at build time and not when the factory is
 * made. create just wraps the providers. newInstance takes dependencies that are already resolved.
 * Both pass their arguments to the constructor in the same order.
 */
package trip.garrario.bmw.preparation.preconnect

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.GarraRioInteractor
import trip.bmw.BmwSdkRepository

class PreconnectionLifecycleSupervisorFactory(
    private val preconnectionHandleRepository: Provider<PreconnectionHandleHolder>,
    private val bmwSdkRepository: Provider<BmwSdkRepository>,
    private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
    private val ioScheduler: Provider<Scheduler>
) : Factory<PreconnectionLifecycleSupervisor> {

    /**
     * Every call constructs a new supervisor, so any single-instance scoping has to come from
     * whatever wraps this factory.
     */
    override fun get(): PreconnectionLifecycleSupervisor {
        return PreconnectionLifecycleSupervisor(
            preconnectionHandleRepository = preconnectionHandleRepository.get(),
            bmwSdkRepository = bmwSdkRepository.get(),
            userInGarraRioFlowProvider = userInGarraRioFlowProvider.get(),
            ioScheduler = ioScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            preconnectionHandleRepository: Provider<PreconnectionHandleHolder>,
            bmwSdkRepository: Provider<BmwSdkRepository>,
            userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
            ioScheduler: Provider<Scheduler>
        ): PreconnectionLifecycleSupervisorFactory = PreconnectionLifecycleSupervisorFactory(
            preconnectionHandleRepository,
            bmwSdkRepository,
            userInGarraRioFlowProvider,
            ioScheduler
        )

        /**
         * Unlike create, this is not marked JvmStatic, so Java callers reach it through the
         * Companion object.
         */
        fun newInstance(
            preconnectionHandleRepository: PreconnectionHandleHolder,
            bmwSdkRepository: BmwSdkRepository,
            userInGarraRioFlowProvider: GarraRioInteractor,
            ioScheduler: Scheduler
        ): PreconnectionLifecycleSupervisor = PreconnectionLifecycleSupervisor(
            preconnectionHandleRepository,
            bmwSdkRepository,
            userInGarraRioFlowProvider,
            ioScheduler
        )
    }
}
