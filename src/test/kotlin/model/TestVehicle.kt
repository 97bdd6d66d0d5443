/*
 * Builds one Vehicle for tests from fixed values. The build series is electric with HW43 hardware
 * and the convertible flag off. The city Location has a legal entity in country DE with the first
 * Region, and that series is the only one it lists. The vehicle itself has every optional field
 * set to null.
 */
package model

import com.google.android.gms.maps.model.LatLng
import location.Region
import location.countries.Country
import location.legalentities.LegalEntity
import org.threeten.bp.ZoneOffset
import vehicle.BuildSeries
import vehicle.Engine
import vehicle.HardwareVersion

/** A free-floating HW43 vehicle in a German city, for tests that need one but read little of it. */
fun testVehicle(): Vehicle {
    val series = BuildSeries("i3", "B", "", "", Engine.ELECTRIC, 4, "i3", 1, HardwareVersion.HW43, "", emptyList(), true, "i3", false, false, false)
    val city = Location(
        1, "City", LegalEntity(10, Country("DE", "EUR", Region.values().first())), LatLng(48.1, 11.5), "city", emptyList(),
        ZoneOffset.UTC, "tcp://localhost", emptyList(), listOf(series), emptyList(), emptyList(), emptyList(),
        seriesInfo = emptyList(), reenergizeThresholds = null, isBleCommunicationSupportedForHW43Vehicles = false,
    )
    // The vehicle gets the same LatLng as its city, so both share one position.
    return Vehicle(city, "WBY0000000000001", "M-AB 1", LatLng(48.1, 11.5), "Main street 1", 80, null, null, series,
        imageUrl = null, hardwareVersion = null, driveMinutePrice = null, parkingId = null, transmission = null, rank = null,
        macAddress = null, vehicleCode = null, stationId = null)
}
