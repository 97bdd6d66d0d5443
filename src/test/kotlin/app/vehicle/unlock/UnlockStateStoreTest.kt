/*
 * Checks how unlockStateStream combines vehicle info events and two action flags into engine
 * states for each hardware version. Each test pushes values into the three relays and reads the
 * latest state. Both action relays start at false, so a single vehicle event already yields a
 * state. The cases cover which flag counts as immobilized for each hardware, which action counts
 * as starting, the role of the connected flag and the auto-end rental state, and that equal states
 * are not repeated.
 */
package app.vehicle.unlock

import alvarix.vehicle.VehicleRentalState
import com.jakewharton.rxrelay3.BehaviorRelay
import communication.model.VehicleInfoUpdatedEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import vehicle.BuildSeries
import vehicle.Engine
import vehicle.FuelType
import vehicle.Generation
import vehicle.HardwareVersion

class UnlockStateStoreTest {

    private val vehicleInfo = BehaviorRelay.create<VehicleInfoUpdatedEvent>()
    private val bmwActions = BehaviorRelay.createDefault(false)
    private val hw43Actions = BehaviorRelay.createDefault(false)
    /**
     * JUnit builds a new instance for each test, so every test gets fresh relays and a
     * subscription that records every state from its first event on.
     */
    private val states = UnlockStateStore.unlockStateStream(vehicleInfo, bmwActions, hw43Actions).test()

    /**
     * Only the hardware version, the secured, immobilizer and connected flags, and the rental
     * state vary; the hardware version goes into both the build series and the event.
     */
    private fun vehicle(
        hardwareVersion: HardwareVersion,
        secured: Boolean = false,
        immobilizerOn: Boolean = false,
        connectedToServer: Boolean = true,
        rentalState: VehicleRentalState = VehicleRentalState.INUSERENTED,
    ) = VehicleInfoUpdatedEvent(
        null, null, null, 80, false, 1L, "VIN1", 0L,
        BuildSeries(
            "bs", "brand", "", "", Engine.COMBUSTION, 4, "car", 0, hardwareVersion, "", emptyList(), false, "", false,
            false, false,
        ),
        FuelType.GASOLINE, connectedToServer, secured, immobilizerOn, true, false, rentalState, null, true,
        hardwareVersion, Generation.CS4, null, false, null, null, false, null,
    )

    /**
     * Only the latest state is checked, so any states emitted in between the relay pushes are left
     * unasserted.
     */
    private fun lastState() = states.values().last()

    @Test
    fun `an HW43 vehicle is starting while its immobilizer is on and an HW43 action runs, then stopped`() {
        vehicleInfo.accept(vehicle(HardwareVersion.HW43, immobilizerOn = true, connectedToServer = false))
        hw43Actions.accept(true)
        assertEquals(EngineState2.Active.Starting, lastState())
        // a BMW action does not count for an HW43 vehicle
        hw43Actions.accept(false)
        bmwActions.accept(true)
        assertEquals(EngineState2.Active.Stopped, lastState())
        // HW43 reads the immobilizer, not the secured flag
        vehicleInfo.accept(vehicle(HardwareVersion.HW43, secured = true, immobilizerOn = false))
        assertEquals(EngineState2.Inactive, lastState())
    }

    @Test
    fun `an HW42 vehicle is immobilized while secured, and starting while a BMW action runs`() {
        vehicleInfo.accept(vehicle(HardwareVersion.HW42, secured = true, immobilizerOn = false, connectedToServer = false))
        assertEquals(EngineState2.Active.Stopped, lastState())
        bmwActions.accept(true)
        assertEquals(EngineState2.Active.Starting, lastState())
        // An HW43 action does not count for HW42, so once the BMW action ends the state returns to
        // Stopped.
        hw43Actions.accept(true)
        bmwActions.accept(false)
        assertEquals(EngineState2.Active.Stopped, lastState())
    }

    @Test
    fun `another hardware is starting while immobilized and offline, and the rental's auto end makes it inactive`() {
        vehicleInfo.accept(vehicle(HardwareVersion.UNKNOWN, secured = true, connectedToServer = false))
        // For other hardware no action is needed: being secured while offline already gives
        // Starting, and the same vehicle online gives Stopped.
        assertEquals(EngineState2.Active.Starting, lastState())
        vehicleInfo.accept(vehicle(HardwareVersion.UNKNOWN, secured = true, connectedToServer = true))
        assertEquals(EngineState2.Active.Stopped, lastState())
        vehicleInfo.accept(vehicle(HardwareVersion.UNKNOWN, secured = true, rentalState = VehicleRentalState.INUSEAUTOENDRENTAL))
        assertEquals(EngineState2.Inactive, lastState())
        // a new event with the same flags gives no new state
        val count = states.values().size
        vehicleInfo.accept(vehicle(HardwareVersion.UNKNOWN, secured = true, rentalState = VehicleRentalState.INUSEAUTOENDRENTAL).copy(vin = "VIN2"))
        assertEquals(count, states.values().size)
    }
}
