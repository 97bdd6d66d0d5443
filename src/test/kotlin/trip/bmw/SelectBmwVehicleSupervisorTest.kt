/*
 * Checks how SelectBmwVehicleSupervisor picks the VIN it puts in the VinHolder from the start
 * rental flow, the offline rented vehicle and explicit provisioning requests. Both repositories
 * are objects backed by subjects the test pushes into. The holder is subscribed before the
 * supervisor starts, so its empty first value is recorded. The expected values show that a rented
 * HW42 vehicle wins over the flow's vehicle, a rental of other hardware falls back to the flow's
 * vehicle, and an explicit request is taken as it comes.
 */
package trip.bmw

import app.vehicle.GarraRioInteractor
import app.vehicle.OfflineRentedVehicleRepository
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import model.testVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import rental.data.RentedVehicle
import rx.model.Optional
import trip.garrario.GarraRioState
import trip.garrario.GarraRioVehicleInfo
import trip.garrario.bmw.VinHolder
import vehicle.FuelType
import vehicle.Generation
import vehicle.HardwareVersion

class SelectBmwVehicleSupervisorTest {
    /**
     * It starts empty, so the supervisor sees no rental until the test pushes one.
     */
    private val rentedVehicle = BehaviorSubject.createDefault(Optional.empty<RentedVehicle>())
    /**
     * It has no first value, so the flow gives the supervisor nothing until the first onNext.
     */
    private val flowState = BehaviorSubject.create<GarraRioState>()

    /**
     * The test drives only observe. The other members return fixed values.
     */
    private val rented = object : OfflineRentedVehicleRepository {
        override fun saveRentedVehicle(vehicle: RentedVehicle?) = Unit
        override fun hasPendingUpdate() = Observable.just(false)
        override fun observe(): Observable<Optional<RentedVehicle>> = rentedVehicle
        override fun observeIsConnected() = Observable.just(true)
    }
    private val flow = object : GarraRioInteractor {
        override fun observe(): Observable<GarraRioState> = flowState
        override fun garraRio(info: GarraRioVehicleInfo) = Unit
        // These calls never emit, whether or not the supervisor subscribes to them.
        override fun fetchRentalQuote(vararg hardwareVersion: HardwareVersion) = Observable.never<GarraRioState.ActiveFlowState.GoingThroughFlow>()
        override fun getGarraRioState() = Observable.never<Optional<GarraRioState.ActiveFlowState>>()
    }

    /**
     * Only the VIN and the hardware version vary. The other constructor values are fixed.
     */
    private fun rented(vin: String, hardwareVersion: HardwareVersion) = RentedVehicle(
        "M-AB 1", null, 80, 1200, hardwareVersion, Generation.CS4, FuelType.GASOLINE, 1, vin,
        null, 0L, null, false, null, false, false, null, true, null,
    )

    /**
     * The start rental flow under way for an HW42 vehicle with the given VIN.
     */
    private fun inFlow(vin: String) = GarraRioState.ActiveFlowState.GoingThroughFlow(
        "flow", GarraRioVehicleInfo(vin, HardwareVersion.HW42, null, 1, null, LatLng(48.1, 11.5), testVehicle().buildSeries), false, true,
    )

    @Test
    fun `the rented HW42 vehicle is selected before the start rental flow's, and explicit requests are selected as they come`() {
        val vins = VinHolder()
        val explicit = ExplicitBmwSdkRequestInteractor()
        // An absent VIN is recorded as an empty string, which gives the first expected value.
        val selected = vins.observeVin().map { it.value ?: "" }.test()
        SelectBmwVehicleSupervisor(flow, rented, explicit, vins).start()

        // With no rental yet, the flow's HW42 vehicle is selected.
        flowState.onNext(inFlow("FLOW42"))
        // A rented HW42 vehicle replaces the flow's vehicle.
        rentedVehicle.onNext(Optional(rented("RENTED42", HardwareVersion.HW42)))
        // A rental of another hardware leaves the flow's vehicle; losing both keeps the last VIN.
        rentedVehicle.onNext(Optional(rented("RENTED43", HardwareVersion.HW43)))
        // Moving to the background adds no value, so FLOW42 stays selected.
        flowState.onNext(GarraRioState.AppVisibilityState.InBackground)
        // An explicit request is selected at once, although neither the flow nor the rental offers
        // a vehicle now.
        explicit.requestProvisioning("EXPLICIT", ExplicitSdkRequestReason.START_RENTAL_RETRY)

        selected.assertValues("", "FLOW42", "RENTED42", "FLOW42", "EXPLICIT")
    }
}
