/*
 * Adapts one UserInGarraRioFlowProvider to two interfaces. provideFlow returns an anonymous
 * GarraRioStateStreamProvider: its garraRio call starts the flow, and its state streams are read
 * from the provider's stateStream. provideListener returns a TripPartsListener that forwards the
 * focused vehicle to LastFocusedVehicleRestorer and forwards part additions and removals to the
 * flow provider.
 */
package trip.garrario

import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import model.Vehicle
import app.vehicle.GarraRioInteractor as GarraRioStateStreamProvider
import app.vehicle.TripPartsListener
import rx.model.Optional
import trip.garrario.GarraRioState as GarraRioFlowState
import rx.model.toOptional
import vehicle.HardwareVersion

class GarraRioFlowModule {
    @Singleton
    fun provideFlow(it: UserInGarraRioFlowProvider): GarraRioStateStreamProvider {
        return object : GarraRioStateStreamProvider {
            override fun garraRio(info: GarraRioVehicleInfo) {
                it.startFlow(vehicleInfo = info)
            }

            override fun fetchRentalQuote(
                vararg hardwareVersion: HardwareVersion
            ): Observable<GarraRioFlowState.ActiveFlowState.GoingThroughFlow> {
                // The spread operator passes each hardware version as a separate vararg element
                // rather than as a single array argument.
                return observeForHardwareVersions(*hardwareVersion)
            }

            override fun getGarraRioState(): Observable<Optional<GarraRioFlowState.ActiveFlowState>> =
                it.stateStream.map { state -> (state as? GarraRioFlowState.ActiveFlowState).toOptional() }

            override fun observe(): Observable<GarraRioFlowState> {
                // Returns the provider's stream unchanged, including states that are not active.
                return it.stateStream
            }
        }
    }

    @Singleton
    fun provideListener(
        restore: LastFocusedVehicleRestorer,
        flow: UserInGarraRioFlowProvider
    ): TripPartsListener {
        return object : TripPartsListener {
            override fun setVehicle(vehicle: Vehicle) {
                restore.restoreFocusedVehicle(vehicle)
            }

            override fun addPart(part: GarraRioStateSource) {
                flow.addPart(part)
            }

            override fun removePart(part: GarraRioStateSource) {
                flow.removePart(part)
            }
        }
    }
}
