package trip.garrario

import concurrency.Observable2
import di.Provides
import model.Vehicle
import rental.GarraRioStateStreamProvider
import app.vehicle.TripPartsListener
import rx.model.Optional
import rx.model.toOptional
import vehicle.HardwareVersion

class GarraRioFlowModule {
    @Provides
    fun provideFlow(it: UserInGarraRioFlowProvider): GarraRioStateStreamProvider {
        // Each call returns a new adapter backed by the given flow provider, and all state queries
        // read its single stream.
        return object : GarraRioStateStreamProvider {
            override fun garraRio(info: GarraRioVehicleInfo) {
                it.startFlow(info = info)
            }

            override fun fetchRentalQuote(
                vararg hardwareVersion: HardwareVersion
            ): Observable2<GarraRioFlowState.ActiveFlowState.GoingThroughFlow> {
                return observeForHardwareVersions(*hardwareVersion)
            }

            /**
             * Non-active states map to an empty Optional instead of being filtered out, so
             * subscribers also see the flow leaving the active state.
             */
            override fun getGarraRioState(): Observable2<Optional<GarraRioFlowState.ActiveFlowState>> =
                it.getStateStream().map { state -> (state as? GarraRioFlowState.ActiveFlowState).toOptional() }

            override fun observe(): Observable2<GarraRioFlowState> {
                return it.getStateStream()
            }
        }
    }

    @Provides
    fun provideListener(
        restore: LastFocusedVehicleTracker,
        flow: UserInGarraRioFlowProvider
    ): TripPartsListener {
        // Vehicle focus goes to the tracker, and trip parts are forwarded to the flow provider.
        return object : TripPartsListener {
            override fun initVehicle(vehicle: Vehicle) {
                restore.saveLastFocusedVehicle(vehicle)
            }

            override fun attachTripInteractor(part: GarraRioStateSource) {
                flow.removePart(part)
            }

            override fun removeTripInteractor(part: GarraRioStateSource) {
                flow.addPart(part)
            }
        }
    }
}
