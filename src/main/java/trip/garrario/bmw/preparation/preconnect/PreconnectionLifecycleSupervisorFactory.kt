package trip.garrario.bmw.preparation.preconnect

import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.vehicle.GarraRioInteractor
import trip.bmw.BmwSdkRepository

/**
 * Holds providers only, so building the factory resolves no dependency.
 */
class PreconnectionLifecycleSupervisorFactory(
    private val preconnectionHandleRepository: a_2<PreconnectionHandleHolder>,
    private val bmwSdkRepository: a_2<BmwSdkRepository>,
    private val userInGarraRioFlowProvider: a_2<GarraRioInteractor>,
    private val ioScheduler: a_2<v_2>
) : e_2<PreconnectionLifecycleSupervisor> {

    /**
     * Calls get() on every provider each time, so each call builds a new supervisor.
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
            preconnectionHandleRepository: a_2<PreconnectionHandleHolder>,
            bmwSdkRepository: a_2<BmwSdkRepository>,
            userInGarraRioFlowProvider: a_2<GarraRioInteractor>,
            ioScheduler: a_2<v_2>
        ): PreconnectionLifecycleSupervisorFactory = PreconnectionLifecycleSupervisorFactory(
            preconnectionHandleRepository,
            bmwSdkRepository,
            userInGarraRioFlowProvider,
            ioScheduler
        )

        /**
         * Takes ready-made dependencies and bypasses the providers; create, in contrast, only
         * wraps providers and resolves nothing until get().
         */
        fun newInstance(
            preconnectionHandleRepository: PreconnectionHandleHolder,
            bmwSdkRepository: BmwSdkRepository,
            userInGarraRioFlowProvider: GarraRioInteractor,
            ioScheduler: v_2
        ): PreconnectionLifecycleSupervisor = PreconnectionLifecycleSupervisor(
            preconnectionHandleRepository,
            bmwSdkRepository,
            userInGarraRioFlowProvider,
            ioScheduler
        )
    }
}
