package com.melbebex.hw43provision

import app.connection.state.ConnectionState
import bluetooth.sdk.InversBluetoothDevice
import com.jakewharton.rxrelay3.BehaviorRelay
import com.melbebex.hw43provision.connection.DelegatingVehicleConnectionManager
import com.melbebex.hw43provision.requests.InversBluetoothSdkClearRequestsSupervisor.EvaluationData
import com.melbebex.hw43provision.requests.InversBluetoothSdkClearRequestsSupervisor.GarraRioFlowVehicleState
import com.melbebex.hw43provision.requests.InversBluetoothSdkClearRequestsSupervisor.ReasonEvaluator
import com.melbebex.hw43provision.requests.SdkCleanupReason
import com.melbebex.invers.bluetooth.command.InversCommand
import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import devicefactory.InversBluetoothDeviceFactory
import hw43.connection.factories.ConnectionManagerFactory
import hw43connection.Hw43VehicleConnectionManagerRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.model.Optional
import singletons.InversBluetoothSdkRepository

@RunWith(RobolectricTestRunner::class)
class InversBluetoothSdkProvisioningTest {

    @Test
    fun aVehicleCodeProvisionsADeviceThatIsDestroyedOnceItSettlesWithoutACode() {
        val codes = ProvisionedVehicleCodeRepository()
        val sdks = InversBluetoothSdkRepository()
        val managers = Hw43VehicleConnectionManagerRepository()
        val devices = mutableListOf<Box>()
        InversBluetoothSdkProvisioningSupervisor(
            sdks,
            managers,
            DelegatingVehicleConnectionManager.create(ConnectionManagerFactory.create()).get(),
            InversBluetoothDeviceFactory { name -> Box(name).also { devices += it } },
            codes,
            Schedulers.trampoline(),
            TestScheduler(),
        ).start()

        codes.setCode("HW43-7")
        val box = devices.single()
        assertEquals("HW43-7", box.deviceName)
        assertSame(box, sdks.getSdk())
        managers.getConnectionManager()!!.registerClient("trip")
        assertEquals(ConnectionState.ConnectionActive, box.state.value)

        codes.setCode(null)
        assertEquals(ConnectionState.NoConnection, box.state.value)
        assertTrue(box.destroyed)
        assertNull(sdks.getSdk())
        assertNull(managers.getConnectionManager())
    }

    @Test
    fun loggingOutOutranksEveryCleanupReasonAndIdlingClearsOnlyOutsideTheStartRentalFlow() {
        val loggedOut = EvaluationData(true, true, false, GarraRioFlowVehicleState.UnsuitableVehicle)
        assertEquals(SdkCleanupReason.DRIVER_LOGGED_OUT, ReasonEvaluator.evaluate(loggedOut))
        assertEquals(SdkCleanupReason.NON_HW43_RENTAL, ReasonEvaluator.evaluate(loggedOut.copy(userLoggedIn = true)))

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
        override fun sendCommands(commands: List<InversCommand>): Completable = Completable.never()
        override fun destroy() {
            destroyed = true
        }
        override fun isDestroyed() = destroyed
    }
}
