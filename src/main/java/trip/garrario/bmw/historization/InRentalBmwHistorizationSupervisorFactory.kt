package trip.garrario.bmw.historization

import android.content.Context
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import trip.ble.ConnectionStateStore
import trip.bmw.BmwSdkRepository

/**
 * Holds providers rather than instances so each dependency is resolved only when get() is called.
 */
class InRentalBmwHistorizationSupervisorFactory(
    
    private val bmwSdkRepository: a_2<BmwSdkRepository>,
    
    private val offlineDriverStateRepository: a_2<OfflineDriverStateRepository>,
    
    private val context: a_2<Context>,
    
    private val directCarConnectionStatusRepository: a_2<ConnectionStateStore>,
    
    private val inRentalBmwHistorizationEnabledRepository: a_2<InRentalBmwHistorizationEnabledRepository>,
    
    private val timeoutScheduler: a_2<v_2>,
    
    private val ioScheduler: a_2<v_2>
) : e_2<trip.garrario.bmw.historization.InRentalBmwHistorizationSupervisor> {
    /**
     * Resolves every provider on each call and returns a new supervisor; two calls give two
     * supervisors, each needing its own start().
     */
    override fun get(): InRentalBmwHistorizationSupervisor =
        createSupervisor(
            bmwSdkRepository.get(),
            offlineDriverStateRepository.get(),
            context.get(),
            directCarConnectionStatusRepository.get(),
            inRentalBmwHistorizationEnabledRepository.get(),
            timeoutScheduler.get(),
            ioScheduler.get()
        )

    /**
     * create wraps the providers into a factory; createSupervisor builds a supervisor straight
     * from resolved dependencies.
     */
    public companion object {
        @JvmStatic

        public fun create(
            bmwSdkRepository: a_2<BmwSdkRepository>,
            offlineDriverStateRepository: a_2<OfflineDriverStateRepository>,
            context: a_2<Context>,
            directCarConnectionStatusRepository: a_2<ConnectionStateStore>,
            inRentalBmwHistorizationEnabledRepository: a_2<InRentalBmwHistorizationEnabledRepository>,
            timeoutScheduler: a_2<v_2>,
            ioScheduler: a_2<v_2>
        ): InRentalBmwHistorizationSupervisorFactory =
            InRentalBmwHistorizationSupervisorFactory(
                bmwSdkRepository,
                offlineDriverStateRepository,
                context,
                directCarConnectionStatusRepository,
                inRentalBmwHistorizationEnabledRepository,
                timeoutScheduler,
                ioScheduler
            )

        // Argument order must match the supervisor constructor, since both schedulers share the
        // type v_2 and swapping them compiles silently.
        public fun createSupervisor(
            bmwSdkRepository: BmwSdkRepository,
            offlineDriverStateRepository: OfflineDriverStateRepository,
            context: Context,
            directCarConnectionStatusRepository: ConnectionStateStore,
            inRentalBmwHistorizationEnabledRepository: InRentalBmwHistorizationEnabledRepository,
            timeoutScheduler: v_2,
            ioScheduler: v_2
        ): InRentalBmwHistorizationSupervisor =
            InRentalBmwHistorizationSupervisor(
                bmwSdkRepository, offlineDriverStateRepository, context,
                directCarConnectionStatusRepository, inRentalBmwHistorizationEnabledRepository,
                timeoutScheduler, ioScheduler
            )
    }
}
