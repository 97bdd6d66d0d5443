/*
 * Tests HW43 box provisioning with a fake InversBluetoothDevice, Box, whose connect and disconnect
 * set its state relay at once. InversBluetoothSdkProvisioningSupervisor turns each code set in
 * ProvisionedVehicleCodeRepository into a device from the factory and publishes that device and a
 * connection manager in their repositories, then tears both down when the code goes away. The
 * third test wires the provisioning and clear requests supervisors to fake rental, rented-vehicle,
 * city and driver-state sources, and the last checks the order in which ReasonEvaluator picks a
 * cleanup reason.
 */
package com.melbebex.hw43provision

import app.connection.state.ConnectionState
import app.location2.LocationListSource
import app.privilor.DriverStateObserver
import app.vehicle.GarraRioInteractor
import app.vehicle.OfflineRentedVehicleRepository
import app.webview.login.LoginStateObservable
import bluetooth.sdk.InversBluetoothDevice
import com.jakewharton.rxrelay3.BehaviorRelay
import com.melbebex.hw43provision.connection.DelegatingVehicleConnectionManager
import com.melbebex.hw43provision.location.BleCityRepository
import com.melbebex.hw43provision.requests.ClearRequestsSupervisorFactory
import com.melbebex.hw43provision.requests.ProvisioningRequestsSupervisorFactory
import com.melbebex.hw43provision.requests.InversBluetoothSdkClearRequestsSupervisor.EvaluationData
import com.melbebex.hw43provision.requests.InversBluetoothSdkClearRequestsSupervisor.GarraRioFlowVehicleState
import com.melbebex.hw43provision.requests.InversBluetoothSdkClearRequestsSupervisor.ReasonEvaluator
import com.melbebex.hw43provision.requests.SdkCleanupReason
import com.google.android.gms.maps.model.LatLng
import com.melbebex.invers.bluetooth.command.InversCommand
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import cow.driver.incoming.DriverState
import devicefactory.InversBluetoothDeviceFactory
import diagnostics.DiagnosticFlagsProvider
import hw43.connection.factories.ConnectionManagerFactory
import hw43connection.Hw43VehicleConnectionManagerRepository
import injection.factories.BleFlagsProvider
import injection.factories.BleLocationIdsProvider
import injection.factories.RentalVehicleInfoProvider
import injection.factories.RentedVehicleInfoProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import model.Location
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.ZoneOffset
import rental.data.RentedVehicle
import rx.model.Optional
import singletons.InversBluetoothSdkRepository
import storage.SharedPreferenceWrapper
import trip.garrario.GarraRioState
import trip.garrario.GarraRioVehicleInfo
import vehicle.FuelType
import vehicle.Generation
import vehicle.HardwareVersion

@RunWith(RobolectricTestRunner::class)
class InversBluetoothSdkProvisioningTest {

    @Test
    fun aVehicleCodeProvisionsADeviceThatIsDestroyedOnceItSettlesWithoutACode() {
        val codes = ProvisionedVehicleCodeRepository()
        val sdks = InversBluetoothSdkRepository()
        val managers = Hw43VehicleConnectionManagerRepository()
        val devices = mutableListOf<Box>()
        // Schedulers.trampoline runs the supervisor's work on the calling thread, so each setCode
        // has taken effect by the next line.
        InversBluetoothSdkProvisioningSupervisor(
            sdks,
            managers,
            DelegatingVehicleConnectionManager.create(ConnectionManagerFactory.create()).get(),
            InversBluetoothDeviceFactory { name -> Box(name).also { devices += it } },
            codes,
            Schedulers.trampoline(),
            TestScheduler(),
        ).start()

        // Setting a code makes the factory build exactly one Box named after the code, and that
        // Box becomes the repository's SDK.
        codes.setCode("HW43-7")
        val box = devices.single()
        assertEquals("HW43-7", box.deviceName)
        assertSame(box, sdks.getSdk())
        // Registering a client with the published connection manager connects the Box.
        managers.getConnectionManager()!!.registerClient("trip")
        assertEquals(ConnectionState.ConnectionActive, box.state.value)

        // Clearing the code disconnects and destroys the Box and empties both repositories, and
        // all of this is visible without advancing the TestScheduler.
        codes.setCode(null)
        assertEquals(ConnectionState.NoConnection, box.state.value)
        assertTrue(box.destroyed)
        assertNull(sdks.getSdk())
        assertNull(managers.getConnectionManager())
    }

    @Test
    fun aClientThatRegistersAfterADisconnectConnectsTheDeviceAgain() {
        val box = Box("HW43-7")
        // This manager is built straight from the delegating manager for one Box, with no
        // supervisor or repositories involved.
        val manager = DelegatingVehicleConnectionManager.create(ConnectionManagerFactory.create()).get().create(box)
        manager.registerClient("trip")
        manager.disconnect()
        assertEquals(ConnectionState.NoConnection, box.state.value)

        // After disconnect, registering the same client name again reconnects the Box.
        manager.registerClient("trip")
        assertEquals(ConnectionState.ConnectionActive, box.state.value)
    }

    @Test
    fun theRentedHw43VehicleOfABleCityIsProvisionedAndClearedOnceTheDriverIsIdleAgain() {
        // The requests supervisors as the root component creates them, on the rental flow (no
        // vehicle), the rented vehicle, the cities (city 4 talks BLE to HW43 boxes) and COW.
        val rented = BehaviorRelay.createDefault(Optional(rentedHw43(locationId = 4)))
        // The driver state starts at TRIP; switching it to IDLE later is one of the conditions for
        // clearing.
        val driverState = BehaviorRelay.createDefault(DriverState.TRIP)
        // The rental-flow source never emits a flow state and reports no active flow, so only the
        // rented vehicle drives provisioning.
        val inFlowVehicle = RentalVehicleInfoProvider { object : GarraRioInteractor {
            override fun observe() = Observable.never<GarraRioState>()
            override fun garraRio(info: GarraRioVehicleInfo) = Unit
            override fun fetchRentalQuote(vararg hardwareVersion: HardwareVersion) = Observable.never<GarraRioState.ActiveFlowState.GoingThroughFlow>()
            override fun getGarraRioState() = Observable.just(Optional.empty<GarraRioState.ActiveFlowState>())
        } }
        val rentedVehicle = RentedVehicleInfoProvider(object : OfflineRentedVehicleRepository {
            override fun saveRentedVehicle(vehicle: RentedVehicle?) = Unit
            override fun hasPendingUpdate() = Observable.just(false)
            override fun observe(): Observable<Optional<RentedVehicle>> = rented
            override fun observeIsConnected() = Observable.just(true)
        })
        // City 3 has BLE for HW43 vehicles switched off and city 4 has it on; the list is emitted
        // once.
        val cities = BleLocationIdsProvider { object : LocationListSource {
            override fun observe() = Observable.just(listOf(city(3, ble = false), city(4, ble = true)))
        } }
        val bleCities = BleCityRepository(cities, BleFlagsProvider { DiagnosticFlagsProvider(SharedPreferenceWrapper(RuntimeEnvironment.getApplication())) })
        val codes = ProvisionedVehicleCodeRepository()
        val devices = mutableListOf<Box>()
        // The test advances settling by hand below, so it controls when the teardown happens.
        val settling = TestScheduler()
        InversBluetoothSdkProvisioningSupervisor(
            InversBluetoothSdkRepository(), Hw43VehicleConnectionManagerRepository(),
            DelegatingVehicleConnectionManager.create(ConnectionManagerFactory.create()).get(),
            InversBluetoothDeviceFactory { name -> Box(name).also { devices += it } }, codes, Schedulers.trampoline(), settling,
        ).start()
        ProvisioningRequestsSupervisorFactory.create({ inFlowVehicle }, { rentedVehicle }, { bleCities }, { codes }).get().start()
        ClearRequestsSupervisorFactory.create(
            { object : DriverStateObserver {
                override fun observeDriverState() = driverState
                override fun notifyIdle() = Unit
            } },
            { object : LoginStateObservable {
                override fun observe() = Observable.just(true)
            } },
            { inFlowVehicle }, { rentedVehicle }, { bleCities }, { codes },
        ).get().start()
        // With a HW43 rented in a BLE city, one device was provisioned under the rented vehicle's
        // code.
        assertEquals("CODE", devices.single().deviceName)

        // The rental ends and the driver goes IDLE; after 3 seconds on settling the Box is
        // destroyed.
        rented.accept(Optional.empty())
        driverState.accept(DriverState.IDLE)
        settling.advanceTimeBy(3, TimeUnit.SECONDS)
        assertTrue(devices.single().destroyed)

        // A rented HW43 vehicle of a city without BLE is not provisioned.
        rented.accept(Optional(rentedHw43(locationId = 3)))
        // No second device is built for the non-BLE city, so the list still holds only the
        // destroyed one.
        assertEquals(1, devices.size)
    }

    /**
     * Builds a rented HW43, CS4, gasoline vehicle in the given city with the code "CODE"; all
     * other fields are fixed values.
     */
    private fun rentedHw43(locationId: Int) = RentedVehicle(
        "M-AB 123", null, 80, 1200, HardwareVersion.HW43, Generation.CS4, FuelType.GASOLINE, locationId, "WBA0TEST",
        null, 0L, null, false, "CODE", false, false, null, true, null,
    )

    /**
     * Builds a city with the given id; apart from the id, only
     * isBleCommunicationSupportedForHW43Vehicles varies.
     */
    private fun city(id: Long, ble: Boolean) = Location(
        id, "city $id", LegalEntity(10, Country("DE", "EUR", Region.EU)), LatLng(48.1, 11.5), "c$id", listOf("c$id"), ZoneOffset.UTC,
        "tcp://localhost", emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
        seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = ble,
    )

    @Test
    fun loggingOutOutranksEveryCleanupReasonAndIdlingClearsOnlyOutsideTheStartRentalFlow() {
        // A logged-out user ranks first: once copy logs the user back in, the unsuitable flow
        // vehicle gives NON_HW43_RENTAL instead.
        val loggedOut = EvaluationData(true, true, false, GarraRioFlowVehicleState.UnsuitableVehicle)
        assertEquals(SdkCleanupReason.DRIVER_LOGGED_OUT, ReasonEvaluator.evaluate(loggedOut))
        assertEquals(SdkCleanupReason.NON_HW43_RENTAL, ReasonEvaluator.evaluate(loggedOut.copy(userLoggedIn = true)))

        // An idle driver outside the start-rental flow gives DRIVER_NOT_IN_TRIP. Inside the flow,
        // a suitable vehicle gives no reason to clean up, and an unsuitable one gives the flow's
        // own reason.
        val idle = EvaluationData(false, true, true, GarraRioFlowVehicleState.NotInGarraRioFlow)
        assertEquals(SdkCleanupReason.DRIVER_NOT_IN_TRIP, ReasonEvaluator.evaluate(idle))
        assertNull(ReasonEvaluator.evaluate(idle.copy(garraRioVehicleState = GarraRioFlowVehicleState.SuitableVehicle)))
        assertEquals(
            SdkCleanupReason.NON_HW43_START_RENTAL_FLOW,
            ReasonEvaluator.evaluate(idle.copy(garraRioVehicleState = GarraRioFlowVehicleState.UnsuitableVehicle)),
        )
    }

    /** A vehicle box that connects and disconnects at once. */
    private class Box(override val deviceName: String) : InversBluetoothDevice {
        /**
         * Starts at NoConnection; connect and disconnect push their states straight into this
         * relay, which also backs observeConnectionState and getBluetoothState.
         */
        val state = BehaviorRelay.createDefault<ConnectionState>(ConnectionState.NoConnection)
        var destroyed = false

        override fun observeConnectionState(): Observable<ConnectionState> = state
        override fun getBluetoothState(): ConnectionState = state.value!!
        override fun isConnected() = false
        override fun observeTagsStatus() = Observable.never<Optional<com.melbebex.invers.bluetooth.vehicle.TagsStatus>>()
        override fun checkAuthorization(authData: DeviceAuthorizationData) = false
        override fun connect() = state.accept(ConnectionState.ConnectionActive)
        override fun disconnect() = state.accept(ConnectionState.NoConnection)
        override fun observeVehicle() = Observable.never<Optional<com.melbebex.invers.bluetooth.vehicle.DrivingInformation>>()
        override fun observeVehicleStatus() = Observable.never<Optional<com.melbebex.invers.bluetooth.vehicle.VehicleStatus>>()
        override fun observeVehicleData() = Observable.never<Optional<com.melbebex.invers.bluetooth.vehicle.GpsPosition2>>()
        /**
         * Commands never complete and the vehicle streams never emit, because no test here sends
         * commands or reads vehicle data.
         */
        override fun sendCommands(commands: List<InversCommand>): Completable = Completable.never()
        override fun destroy() {
            destroyed = true
        }
        override fun isDestroyed() = destroyed
    }
}
