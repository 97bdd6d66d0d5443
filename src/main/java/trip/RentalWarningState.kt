/*
 * Free-floating rentals carry overtime and mileage warnings; AltaVan adds a station-based late-fee
 * warning and fuel threshold warning. Every field is nullable, so any warning may be absent.
 */
package trip

sealed class RentalWarningState {

    data class FreeFloatingRental(
        val rentalOverTimeWarningInfo: OvertimeWarning.PerMinuteOvertimeWarning?,
        val rentalOverMileageWarningInfo: RentalOverMileageWarningInfo?,
    ) : RentalWarningState()

    data class AltaVan(
        val rentalOverTimeWarningInfo: OvertimeWarning.PerMinuteOvertimeWarning?,
        val rentalOverTimeLateFeeWarningInfo: OvertimeWarning.StationBasedOvertimeLateFeeWarning?,
        val rentalOverMileageWarningInfo: RentalOverMileageWarningInfo?,
        val stationBasedFuelThresholdWarningInfo: StationBasedFuelThresholdWarningInfo?
    ) : RentalWarningState()
}
