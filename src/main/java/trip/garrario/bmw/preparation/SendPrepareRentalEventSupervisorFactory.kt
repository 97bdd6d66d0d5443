/*
 * Builds SendPrepareRentalEventSupervisor instances for dependency injection. The factory stores a
 * javax.inject Provider for each of the six dependencies. get() resolves every provider at call
 * time and hands the results to newSupervisor, which calls the constructor. create() is the static
 * entry point that wraps the providers into a factory.
 */
package trip.garrario.bmw.preparation

import cow.cow_client.CowClient
import cow.lifecycle.CowDriverStateRepository
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import app.vehicle.GarraRioInteractor
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.bmw.service.DeviceIdentifiable

class SendPrepareRentalEventSupervisorFactory(
        private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
        private val cowClient: Provider<CowClient>,
        private val userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
        private val usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
        private val velbeTiaDeviceIdProvider: Provider<DeviceIdentifiable>,
        private val ioScheduler: Provider<Scheduler>
) : Factory<SendPrepareRentalEventSupervisor> {
    /**
     * The factory keeps no instance of its own, so each call resolves the providers again and
     * returns a newly constructed supervisor.
     */
    override fun get(): SendPrepareRentalEventSupervisor {
        return newSupervisor(cowDriverStateRepository.get(),
                cowClient.get(),
                userInGarraRioFlowProvider.get(),
                usageCorrelationIdProvider.get(),
                velbeTiaDeviceIdProvider.get(),
                ioScheduler.get())
    }


    /**
     * The companion holds both ways of building: from providers through create, and from plain
     * instances through newSupervisor.
     */
    companion object {

        /**
         * JvmStatic exposes create as a static method on the factory class for Java callers.
         */
        @JvmStatic
        fun create(
            cowDriverStateRepository: Provider<CowDriverStateRepository>,
            cowClient: Provider<CowClient>,
            userInGarraRioFlowProvider: Provider<GarraRioInteractor>,
            usageCorrelationIdProvider: Provider<UsageCorrelationIdProvider>,
            velbeTiaDeviceIdProvider: Provider<DeviceIdentifiable>,
            ioScheduler: Provider<Scheduler>
        ): SendPrepareRentalEventSupervisorFactory {
            return SendPrepareRentalEventSupervisorFactory(cowDriverStateRepository,
                cowClient,
                userInGarraRioFlowProvider,
                usageCorrelationIdProvider,
                velbeTiaDeviceIdProvider,
                ioScheduler
            )
        }

        /**
         * Takes dependencies that are already resolved, so a supervisor can be built without
         * providers. The argument order must match the supervisor constructor, which takes them
         * positionally.
         */
        fun newSupervisor(
            cowDriverStateRepository: CowDriverStateRepository,
            cowClient: CowClient,
            userInGarraRioFlowProvider: GarraRioInteractor,
            usageCorrelationIdProvider: UsageCorrelationIdProvider,
            velbeTiaDeviceIdProvider: DeviceIdentifiable,
            ioScheduler: Scheduler
        ): SendPrepareRentalEventSupervisor {
            return SendPrepareRentalEventSupervisor(cowDriverStateRepository,
                    cowClient,
                    userInGarraRioFlowProvider,
                    usageCorrelationIdProvider,
                    velbeTiaDeviceIdProvider,
                    ioScheduler)
        }
    }
}
