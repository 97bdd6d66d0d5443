/*
 * Checks ReservedVehicleMapper, which turns a server reservation DTO into a reserved vehicle for a
 * city, given the known build series. It returns null when the DTO's hardware version or series is
 * not among them. The first test follows one overnight DTO field by field. The second shows that a
 * single unknown DTO gives null and that the list mapping drops such entries while keeping the
 * others in order.
 */
package reservation2

import appconfig.AllBuildSeries
import model.VehicleAttrs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reservation.model.SpecialReservation
import reservation2.Reservations.city
import reservation2.Reservations.reservationDto
import reservation2.Reservations.series
import vehicle.HardwareVersion

@RunWith(RobolectricTestRunner::class)
class ReservedVehicleMapperTest {

    private val allSeries = AllBuildSeries(listOf(series))

    @Test
    fun `a server reservation becomes the reserved vehicle with its reservation, overnight ones with their hours and minutes`() {
        // The overnight duration and both extras are set, so the attributes and the overnight span
        // are filled in.
        val dto = reservationDto(durationType = cow.reservation.DurationType.OVERNIGHT, childSeat = true, bikeRack = true)
        // The end is 9 h 30 min after creation, which the mapper reports as Overnight(9, 30).
        val overnight = dto.copy(reservationEndDate = dto.creationDate.plusHours(9).plusMinutes(30))

        val reserved = ReservedVehicleMapper.toReservedVehicle(city, overnight, allSeries)!!

        with(reserved.vehicle) {
            assertEquals(listOf("WBY0000000000001", "M-AB 1", "Main street 1"), listOf(vin, numberPlate, address))
            assertEquals(72, fuelLevel)
            assertEquals(series, buildSeries)
            assertEquals(HardwareVersion.HW43, hardwareVersion)
            // The attributes come in this order: child seat, then bike rack.
            assertEquals(listOf(VehicleAttrs.CHILD_SEAT, VehicleAttrs.BIKE_RACK), attributes)
        }
        with(reserved.reservation) {
            assertEquals(overnight.creationDate, reservationDate)
            assertEquals(overnight.reservationEndDate, expirationDate)
            assertEquals(0.19, rolloverPricePerMinute!!, 0.0)
            assertEquals(SpecialReservation.Overnight(9, 30), specialReservation)
        }
        // A default DTO has duration type REGULAR, which gives no special reservation.
        assertNull(ReservedVehicleMapper.toReservedVehicle(city, reservationDto(), allSeries)!!.reservation.specialReservation)
    }

    @Test
    fun `reservations whose hardware version or build series is unknown are dropped`() {
        // Only the series' hardware version differs from the DTO's HW43, and that alone makes the
        // result null.
        val otherHardware = AllBuildSeries(listOf(series.copy(hardwareVersion = HardwareVersion.HW42)))
        assertNull(ReservedVehicleMapper.toReservedVehicle(city, reservationDto(), otherHardware))

        val reserved = ReservedVehicleMapper.mapReservations(
            city,
            listOf(reservationDto(vin = "A", hardwareVersion = "HW99"), reservationDto(vin = "B"), reservationDto(vin = "C", buildSeries = "x5")),
            allSeries,
        )
        // A, with unknown HW99, and C, with unknown series x5, are dropped, leaving only B.
        assertEquals(listOf("B"), reserved.map { it.vehicle.vin })
    }
}
