/*
 * Dagger-style factory for the supervisor. It keeps one Provider per constructor dependency and,
 * on each get, reads every provider and passes the values in constructor order to
 * createSupervisor. The companion builds the factory from providers with create, or the supervisor
 * from plain values with createSupervisor.
 */
package trip.garrario.bmw.historization

import android.content.Context
import cow.cow_client.offline_driver_state.OfflineDriverStateRepository
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trip.ble.ConnectionStateStore
import trip.bmw.BmwSdkRepository

/**
 * Providers are read only when get runs, not when the factory is built; the two Scheduler
 * providers are told apart only by position.
 */
class InRentalBmwHistorizationSupervisorFactory(
    
    private val bmwSdkRepository: Provider<BmwSdkRepository>,
    
    private val offlineDriverStateRepository: Provider<OfflineDriverStateRepository>,
    
    private val context: Provider<Context>,
    
    private val directCarConnectionStatusRepository: Provider<ConnectionStateStore>,
    
    private val inRentalBmwHistorizationEnabledRepository: Provider<InRentalBmwHistorizationEnabledRepository>,
    
    private val timeoutScheduler: Provider<Scheduler>,
    
    private val ioScheduler: Provider<Scheduler>
) : Factory<trip.garrario.bmw.historization.InRentalBmwHistorizationSupervisor> {
    /**
     * Each call builds a new supervisor from fresh provider values; timeoutScheduler must stay
     * before ioScheduler to match the constructor.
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

    public companion object {
        @JvmStatic

        public fun create(
            bmwSdkRepository: Provider<BmwSdkRepository>,
            offlineDriverStateRepository: Provider<OfflineDriverStateRepository>,
            context: Provider<Context>,
            directCarConnectionStatusRepository: Provider<ConnectionStateStore>,
            inRentalBmwHistorizationEnabledRepository: Provider<InRentalBmwHistorizationEnabledRepository>,
            timeoutScheduler: Provider<Scheduler>,
            ioScheduler: Provider<Scheduler>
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
        // type Scheduler and swapping them compiles silently.
        public fun createSupervisor(
            bmwSdkRepository: BmwSdkRepository,
            offlineDriverStateRepository: OfflineDriverStateRepository,
            context: Context,
            directCarConnectionStatusRepository: ConnectionStateStore,
            inRentalBmwHistorizationEnabledRepository: InRentalBmwHistorizationEnabledRepository,
            timeoutScheduler: Scheduler,
            ioScheduler: Scheduler
        ): InRentalBmwHistorizationSupervisor =
            InRentalBmwHistorizationSupervisor(
                bmwSdkRepository, offlineDriverStateRepository, context,
                directCarConnectionStatusRepository, inRentalBmwHistorizationEnabledRepository,
                timeoutScheduler, ioScheduler
            )
    }
}
