/*
 * Holds the shared fixtures: one build series, one city offering it, and a factory for server
 * reservation DTOs whose defaults match both, so a default DTO maps to a reserved vehicle. Tests
 * reach the other mapping cases by changing the VIN, dates, hardware version, series name,
 * duration type or extras through the named parameters.
 */
package reservation2

import com.google.android.gms.maps.model.LatLng
import cow.reservation.DurationType
import cow.reservation.ReservationType
import java.math.BigDecimal
import java.util.Currency
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import model.Location
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import reservation.core.dto.OpenApiVehicleDto
import reservation.core.dto.ReservationDto
import vehicle.BuildSeries
import vehicle.Engine
import vehicle.HardwareVersion

/**
 * A city, its HW43 build series and the server's reservations of vehicles in it, for the tests.
 */
object Reservations {
    /**
     * A DTO with hardware version "HW43" and series "I3" maps to this series, while "HW99" or "x5"
     * does not.
     */
    val series = BuildSeries("i3", "B", "", "", Engine.ELECTRIC, 4, "i3", 1, HardwareVersion.HW43, "", emptyList(), true, "i3", false, false, false)
    /**
     * The city has id 1, the UTC offset and only this series. Each DTO below carries city.id as
     * its location, so it belongs to this city.
     */
    val city = Location(
        1, "City", LegalEntity(10, Country("DE", "EUR", Region.values().first())), LatLng(48.1, 11.5), "city", emptyList(),
        ZoneOffset.UTC, "tcp://localhost", emptyList(), listOf(series), emptyList(), emptyList(), emptyList(),
        seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
    )

    /**
     * By default the reservation was created five minutes ago and ends twenty minutes after
     * creation, so it is running with fifteen minutes left. end is derived from created, so moving
     * created moves end with it. The fuel string "72" and the price 0.19 reappear on the mapped
     * vehicle as fuel level 72 and rollover price per minute 0.19.
     */
    fun reservationDto(
        vin: String = "WBY0000000000001",
        created: ZonedDateTime = ZonedDateTime.now().minusMinutes(5),
        end: ZonedDateTime = created.plusMinutes(20),
        hardwareVersion: String = "HW43",
        buildSeries: String = "I3",
        durationType: DurationType? = DurationType.REGULAR,
        childSeat: Boolean = false,
        bikeRack: Boolean = false,
    ) = ReservationDto(
        7, created, end, null, "Main street 1", city.id,
        OpenApiVehicleDto("Main street 1", "72", "M-AB 1", vin, 48.1, 11.5, buildSeries, "white", null, childSeat, bikeRack, hardwareVersion, "A", null),
        null, durationType, ReservationType.SPONTANEOUS, BigDecimal("0.19"), 30, Currency.getInstance("EUR"),
    )
}
