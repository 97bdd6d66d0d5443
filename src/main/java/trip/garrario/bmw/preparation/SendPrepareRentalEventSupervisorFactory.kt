package trip.garrario.bmw.preparation

import cow.cow_client.CowClient
import cow.lifecycle.CowDriverStateRepository
import io.reactivex.rxjava3.core.Scheduler as v_2
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import app.vehicle.GarraRioInteractor
import trip.garrario.bmw.UsageCorrelationIdProvider
import trip.garrario.bmw.service.DeviceIdentifiable

class SendPrepareRentalEventSupervisorFactory(
        private val cowDriverStateRepository: a_2<CowDriverStateRepository>,
        private val cowClient: a_2<CowClient>,
        private val userInGarraRioFlowProvider: a_2<GarraRioInteractor>,
        private val usageCorrelationIdProvider: a_2<UsageCorrelationIdProvider>,
        private val velbeTiaDeviceIdProvider: a_2<DeviceIdentifiable>,
        private val ioScheduler: a_2<v_2>
) : e_2<SendPrepareRentalEventSupervisor> {
    override fun get(): SendPrepareRentalEventSupervisor {
        // Every call resolves each provider again and builds a new supervisor, so two get() calls
        // return two separate instances.
        return newSupervisor(cowDriverStateRepository.get(),
                cowClient.get(),
                userInGarraRioFlowProvider.get(),
                usageCorrelationIdProvider.get(),
                velbeTiaDeviceIdProvider.get(),
                ioScheduler.get())
    }


    companion object {

        /**
         * Static entry point for Java callers; it only stores the providers and resolves none of
         * them until get().
         */
        @JvmStatic
        fun create(
            cowDriverStateRepository: a_2<CowDriverStateRepository>,
            cowClient: a_2<CowClient>,
            userInGarraRioFlowProvider: a_2<GarraRioInteractor>,
            usageCorrelationIdProvider: a_2<UsageCorrelationIdProvider>,
            velbeTiaDeviceIdProvider: a_2<DeviceIdentifiable>,
            ioScheduler: a_2<v_2>
        ): SendPrepareRentalEventSupervisorFactory {
            // The arguments pass through in constructor order, and several share no type, so a
            // swap here fails to compile.
            return SendPrepareRentalEventSupervisorFactory(cowDriverStateRepository,
                cowClient,
                userInGarraRioFlowProvider,
                usageCorrelationIdProvider,
                velbeTiaDeviceIdProvider,
                ioScheduler
            )
        }

        /**
         * Takes already resolved dependencies, so a supervisor can be built without going through
         * the providers; get() uses this same path.
         */
        fun newSupervisor(
            cowDriverStateRepository: CowDriverStateRepository,
            cowClient: CowClient,
            userInGarraRioFlowProvider: GarraRioInteractor,
            usageCorrelationIdProvider: UsageCorrelationIdProvider,
            velbeTiaDeviceIdProvider: DeviceIdentifiable,
            ioScheduler: v_2
        ): SendPrepareRentalEventSupervisor {
            // The arguments must stay in the supervisor constructor's order.
            return SendPrepareRentalEventSupervisor(cowDriverStateRepository,
                    cowClient,
                    userInGarraRioFlowProvider,
                    usageCorrelationIdProvider,
                    velbeTiaDeviceIdProvider,
                    ioScheduler)
        }
    }
}
