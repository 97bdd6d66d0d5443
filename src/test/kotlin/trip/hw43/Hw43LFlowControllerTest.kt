/*
 * Drives the L-flow controller and the status interactor with stub ports. The COW port records
 * each published status with its VIN, the toggles enable LFLOW, and the repository holds one
 * rented HW43 vehicle. The Box device replays one value on each stream. Time comes from a
 * TestScheduler, so statuses appear only when a test advances it. The first test follows
 * onForeground through to publication after three seconds; the second pushes new positions to the
 * status interactor and counts what it emits.
 */
package trip.hw43

import app.config.FeatureToggles
import app.connection.state.ConnectionState
import app.privilor.CowStatusPort
import app.vehicle.OfflineRentedVehicleRepository
import bluetooth.sdk.InversBluetoothDevice
import com.melbebex.invers.bluetooth.command.InversCommand
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import com.melbebex.invers.bluetooth.vehicle.DrivingInformation
import com.melbebex.invers.bluetooth.vehicle.GpsPosition2
import com.melbebex.invers.bluetooth.vehicle.TagsStatus
import com.melbebex.invers.bluetooth.vehicle.VehicleStatus
import cow.rental.HW43OfflineVehicleStatus
import feature.config.FeatureFetchResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rental.data.RentedVehicle
import rx.model.Optional
import singletons.InversBluetoothSdkRepository
import toggle.data.Feature
import vehicle.FuelType
import vehicle.Generation
import vehicle.HardwareVersion
import java.util.concurrent.TimeUnit

/** The L-flow: in the foreground, a rented HW43 vehicle's status read over Bluetooth goes to COW. */
@RunWith(RobolectricTestRunner::class)
class Hw43LFlowControllerTest {

    /**
     * Filled only when the Completable returned by publishStatus is subscribed, so it shows the
     * publishes the controller actually ran.
     */
    private val published = mutableListOf<Pair<HW43OfflineVehicleStatus, String>>()
    /**
     * The token and PIN calls never emit or complete, so only the status path can affect the
     * assertions.
     */
    private val cow = object : CowStatusPort {
        override fun publishStatus(status: HW43OfflineVehicleStatus, hardwareVersion: HardwareVersion, vin: String) =
            Completable.fromAction { published += status to vin }
        override fun observeBtToken() = Observable.never<communication.model.BluetoothTokenUpdate>()
        override fun reportPinShown(vehicle: RentedVehicle): Completable = Completable.never()
    }
    /**
     * Every toggle query answers enabled, and the config reports a finished fetch with LFLOW,
     * whichever of these calls the controller uses.
     */
    private val toggles = object : FeatureToggles {
        override fun getFeatures() = Observable.just(setOf(Feature.LFLOW))
        override fun isEnabled(feature: Feature) = Observable.just(true)
        override fun observeEnabled(feature: Feature) = Single.just(true)
        override fun getConfig(): Observable<FeatureFetchResult> = BehaviorSubject.createDefault(FeatureFetchResult.Fetched(setOf(Feature.LFLOW)))
    }
    /**
     * One offline rented HW43 vehicle with VIN WBA0TEST, replayed to each subscriber. The VIN
     * asserted below comes from here, while its fuel 80 and mileage 1200 are not what the status
     * reports.
     */
    private val rented = object : OfflineRentedVehicleRepository {
        override fun saveRentedVehicle(vehicle: RentedVehicle?) = Unit
        override fun hasPendingUpdate() = Observable.just(false)
        override fun observe(): Observable<Optional<RentedVehicle>> = BehaviorSubject.createDefault(Optional(
            RentedVehicle(
                "M-AB 123", null, 80, 1200, HardwareVersion.HW43, Generation.CS4, FuelType.GASOLINE, 4, "WBA0TEST",
                null, 0L, null, false, "CODE", false, false, null, true, null,
            ),
        ))
        override fun observeIsConnected() = Observable.just(true)
    }

    /** A box that is connected and reports its status, position, tags and driving data once. */
    private open class Box : InversBluetoothDevice {
        override val deviceName = "box"
        override fun observeConnectionState(): Observable<ConnectionState> = BehaviorSubject.createDefault(ConnectionState.ConnectionActive)
        override fun getBluetoothState(): ConnectionState = ConnectionState.ConnectionActive
        override fun isConnected() = true
        /**
         * Key fob in and card tag 7, which the published status carries as keyFobIn true and
         * cardsIn [7].
         */
        override fun observeTagsStatus() = BehaviorSubject.createDefault(Optional(TagsStatus(TagsStatus.KeyFobStatus.In, setOf(7))))
        override fun checkAuthorization(authData: DeviceAuthorizationData) = true
        override fun connect() = Unit
        override fun disconnect() = Unit
        /**
         * Mileage 1250 here is what the status reports, not the vehicle record's 1200.
         */
        override fun observeVehicle() = BehaviorSubject.createDefault(Optional(DrivingInformation(fuelLevel = 60, mileageKm = 1250)))
        override fun observeVehicleStatus() = BehaviorSubject.createDefault(Optional(VehicleStatus(doorsLocked = true)))
        /**
         * Position 52.5f, 13.25f. 52.5 is exact as a float, so the latitude check below can use a
         * zero delta.
         */
        override fun observeVehicleData() = BehaviorSubject.createDefault(Optional(GpsPosition2(52.5f, 13.25f)))
        override fun sendCommands(commands: List<InversCommand>): Completable = Completable.complete()
        override fun destroy() = Unit
        override fun isDestroyed() = false
    }

    @Test
    fun `the connected HW43 vehicle's status reaches COW with its VIN, three seconds after it is read`() {
        val timer = TestScheduler()
        // The repository hands this Box to every status interactor built from it.
        val sdk = InversBluetoothSdkRepository().apply { setSdk(Box()) }
        // The interactor and the COW port come through factory lambdas, and both are built on the
        // same TestScheduler and recording port.
        val controller = Hw43LFlowController(
            { Hw43StatusInteractor(sdk, timer) }, rented, toggles, { cow },
        )

        controller.onForeground()
        // Nothing is published right after onForeground, because the status waits on the test
        // scheduler.
        assertTrue(published.isEmpty())
        // Moves the test clock forward by three seconds, which releases the status.
        timer.advanceTimeBy(3, TimeUnit.SECONDS)

        // single fails on zero statuses or on more than one, so exactly one publish per foreground
        // is checked.
        val (status, vin) = published.single()
        assertEquals("WBA0TEST", vin)
        assertEquals(listOf(7), status.cardsIn)
        assertEquals(true, status.keyFobIn)
        assertEquals(true, status.doorsLocked)
        assertEquals(52.5, status.latitude!!, 0.0)
        assertEquals(1250, status.mileage)
        // Ends the foreground after the checks; nothing is asserted about it.
        controller.onBackground()
    }

    @Test
    fun `each place the connected vehicle moves to gives a new status`() {
        val timer = TestScheduler()
        // A subject the test can push moves to, starting from the same position as Box.
        val positions = BehaviorSubject.createDefault(Optional(GpsPosition2(52.5f, 13.25f)))
        // The same Box except that its positions come from the subject above.
        val sdk = InversBluetoothSdkRepository().apply { setSdk(object : Box() { override fun observeVehicleData() = positions }) }
        // Subscribes to the interactor directly, without the controller or COW.
        val statuses = Hw43StatusInteractor(sdk, timer).statusObservable.test()

        positions.onNext(Optional(GpsPosition2(52.6f, 13.25f)))
        positions.onNext(Optional(GpsPosition2(52.7f, 13.25f)))
        // Releases everything the scheduler holds for the three positions.
        timer.advanceTimeBy(3, TimeUnit.SECONDS)

        // Three statuses: one for the starting position and one for each of the two pushed moves.
        assertEquals(3, statuses.values().size)
    }
}
