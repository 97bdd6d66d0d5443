/*
 * Checks observeForHardwareVersions on a GarraRioInteractor: a state re-emitted with the same
 * rental flow id is dropped, and a new flow id comes through. The interactor is an object whose
 * observe returns a PublishSubject the test feeds. Its other members return Unit or observables
 * that never emit.
 */
package trip.garrario

import app.vehicle.GarraRioInteractor
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import model.testVehicle
import org.junit.Test
import rx.model.Optional
import vehicle.HardwareVersion

class HardwareVersionFilterTest {

    @Test
    fun `a flow state re-emitted for the same rental flow is one attempt, a new flow id is another`() {
        // A PublishSubject holds no value, so only states sent after the subscription below reach
        // it.
        val states = PublishSubject.create<GarraRioState>()
        val flow = object : GarraRioInteractor {
            override fun observe(): Observable<GarraRioState> = states
            override fun garraRio(info: GarraRioVehicleInfo) = Unit
            override fun fetchRentalQuote(vararg hardwareVersion: HardwareVersion) = Observable.never<GarraRioState.ActiveFlowState.GoingThroughFlow>()
            override fun getGarraRioState() = Observable.never<Optional<GarraRioState.ActiveFlowState>>()
        }
        val vehicle = GarraRioVehicleInfo("VIN42", HardwareVersion.HW42, null, 1, null, LatLng(48.1, 11.5), testVehicle().buildSeries)
        // Maps each state that passes to its rentalFlowId, so the assertion sees one id per
        // attempt.
        val attempts = flow.observeForHardwareVersions(HardwareVersion.HW42).map { it.rentalFlowId }.test()

        states.onNext(GarraRioState.ActiveFlowState.GoingThroughFlow("first", vehicle, true, true))
        // The same id "first" as the state before it, differing only in the last flag, so it is
        // the same attempt and emits nothing.
        states.onNext(GarraRioState.ActiveFlowState.GoingThroughFlow("first", vehicle, true, false))
        states.onNext(GarraRioState.ActiveFlowState.GoingThroughFlow("second", vehicle, true, true))

        // Exactly these two ids, in this order; a third value would mean the repeated "first" was
        // not dropped.
        attempts.assertValues("first", "second")
    }
}
