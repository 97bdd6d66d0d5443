/*
 * Publishes the same reservation twice through the interactor, first with no plate and then with a
 * plate, and expects an Upcoming state followed by a Ready state, in that order.
 */
package app.reservation5

import org.junit.Test
import vehicle.Engine

class ReservedVehicleInteractorTest {

    @Test
    fun `a reserved vehicle without a licence plate is upcoming, one with a plate is ready`() {
        val interactor = ReservedVehicleInteractor()
        val states = interactor.states.test()
        val booked = StationReservedVehicle("WBY1", " ", null, "i3", "B", true, 4, "A", Engine.ELECTRIC)

        interactor.publishVehicle(booked)
        interactor.publishVehicle(booked.copy(licencePlate = "M-AB 1"))

        // assertValues needs exactly these two values in this order, so the interactor must emit
        // nothing on subscription and must emit once for each published vehicle.
        states.assertValues(ReservedVehicleState.Upcoming(booked), ReservedVehicleState.Ready(booked.copy(licencePlate = "M-AB 1")))
    }
}
