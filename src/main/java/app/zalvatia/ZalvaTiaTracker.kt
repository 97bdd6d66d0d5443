/*
 * Turns the rented vehicle, its flex-price offer and the elapsed rental duration into a stream of
 * PeldeDexProgressState values. combineLatest emits once all three sources have emitted, then
 * again on every later emission of any of them, rebuilding the whole state each time. The state is
 * chosen in order: the vehicle's package info when both it and its package type are present,
 * otherwise the offer, otherwise NoOffer. Package states also get a progress fraction and an
 * expired flag read from ClockProvider at build time, so progress only moves when one of the
 * sources emits.
 */
package app.zalvatia

import app.info.display.ClockProvider
import app.info.display.MultiUnitDuration
import app.vehicleinfo.VehicleInfoTimer
import alvarix.vehicle.PackageType
import io.reactivex.rxjava3.core.Observable
import scopes.Injectable
import java.util.Currency
import model.rentals.DistanceUnit
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import pricing.flexprice.data.RentedVehicleFlexPriceOfferProvider
import pricing.flexprice.data.repository.RentalOffer
import rental.data.RentedVehicle
import rental.data.RentedVehicleRepository2
import rx.extensions.filterNotEmpty as toRx1
import rx.model.Optional
import trip.TripOffer

@Injectable
class ZalvaTiaTracker(rentedVehicleRepository: RentedVehicleRepository2,
                            rentedVehicleFlexPriceOfferProvider: RentedVehicleFlexPriceOfferProvider,
                            userRentalDurationProvider: VehicleInfoTimer,
                            private val clockProvider: ClockProvider) {

    /**
     * filterNotEmpty, imported as toRx1, turns the repository stream into plain RentedVehicle
     * values for the combiner, and the offer Optional is destructured into a nullable RentalOffer.
     */
    val progressStates = Observable.combineLatest(rentedVehicleRepository.observe().toRx1(),
            rentedVehicleFlexPriceOfferProvider.offerObservable,
            userRentalDurationProvider.elapsedDuration,
            { rentedVehicle: RentedVehicle, (offer): Optional<RentalOffer>, userDuration: MultiUnitDuration ->
                stateFor(rentedVehicle, userDuration, offer)
            })


    /**
     * Package info takes precedence over the offer; when both are present, the offer contributes
     * only its description. Package info without a packageType falls through to the offer branch.
     */
    private fun stateFor(rentedVehicle: RentedVehicle, currentTripDuration: MultiUnitDuration, offer: RentalOffer?): PeldeDexProgressState {
        val packageInfo = rentedVehicle.packageInfo
        val packageType = packageInfo?.packageType
        return when {
            packageInfo != null && packageType != null -> {
                when (packageType) {
                    PackageType.PACKAGE -> {
                        // A PACKAGE with no end timestamp throws, and because this runs inside the
                        // combineLatest combiner the exception ends progressStates with an error.
                        val packageEndTimeStamp = packageInfo.packageEndTimestamp
                                ?: throw IllegalStateException("packageEndTimeStamp is null for package")
                        packageState(packageEndTimeStamp,
                                packageInfo.packageStartTimestamp,
                                packageInfo.includedMileage.toInt(),
                                offer?.description,
                                packageInfo.overMileagePrice,
                                packageInfo.currencyCode,
                                packageInfo.distanceUnit)
                    }
                    // Minute pricing has no end time, so no progress bar is built; the elapsed
                    // duration from VehicleInfoTimer is carried into TripOffer.Minute instead.
                    PackageType.MINUTE -> {
                        minutePriceState(currentTripDuration,
                                packageInfo.currencyCode,
                                packageInfo.includedMileage.toInt(),
                                packageInfo.pricePerMinute,
                                offer?.description,
                                packageInfo.overMileagePrice,
                                packageInfo.distanceUnit)
                    }
                }
            }
            // Without usable package info the offer decides, and the vehicle's startTimestamp
            // serves as the package start.
            offer != null -> offerState(offer, currentTripDuration, rentedVehicle.startTimestamp, packageInfo?.distanceUnit)
            else -> {
                // With neither package info nor an offer, only the elapsed duration is shown, with
                // no progress bar.
                PeldeDexProgressState(TripOffer.NoOffer(currentTripDuration))
            }
        }
    }

    /**
     * A minute offer passes nulls for currency, mileage and prices and keeps only the offer
     * description. Any other offer is treated as a package whose end is the start plus
     * durationMinutes; for example, a 10:00 start with 90 minutes gives an 11:30 end.
     */
    private fun offerState(offer: RentalOffer, currentTripDuration: MultiUnitDuration, packageStartTime: Long, distanceUnit: DistanceUnit?): PeldeDexProgressState {
        return when {
            offer.isMinutePrice -> minutePriceState(currentTripDuration, null, null, null, offer.description, null, distanceUnit)
            else -> {
                // A non-minute offer without durationMinutes throws, which also ends the
                // progressStates stream with an error.
                val duration = offer.durationMinutes ?: throw IllegalStateException("duration cannot be null at this stage")
                packageState(packageEndTimeStamp = toDateTime(packageStartTime).plusMinutes(duration)
                        .toInstant().toEpochMilli(),
                        packageStartTimestamp = packageStartTime,
                        includedMileage = null,
                        offerDescription = offer.description,
                        overMileagePrice = null,
                        currency = null,
                        distanceUnit = distanceUnit)
            }
        }
    }

    private fun packageState(packageEndTimeStamp: Long, packageStartTimestamp: Long,
                             includedMileage: Int?, offerDescription: String?,
                             overMileagePrice: Double?, currency: Currency?, distanceUnit: DistanceUnit?): PeldeDexProgressState {
        // The progress fraction is whole elapsed minutes divided by whole package minutes, both
        // truncated by ChronoUnit.MINUTES. For example, a 10:00 start, an 11:00 end and 10:15 now
        // give 15/60 = 0.25. The fraction is floored at 0 when now is before the start but is not
        // capped at 1, so 11:30 gives 1.5.
        val packageEndTime = toDateTime(packageEndTimeStamp)
        val rentalPackage = TripOffer.Package(packageEndTime, includedMileage, offerDescription,
                overMileagePrice, currency, distanceUnit)
        // minutes elapsed since the package start, relative to the whole package length
        val progress = Math.max(0f, minutesUntil(packageStartTimestamp, toDateTime(clockProvider.millis())).toFloat() /
                minutesUntil(packageStartTimestamp, packageEndTime).toFloat())

        // Expiry compares raw epoch millis, not minutes, so the flag is true from the end
        // millisecond onward.
        val expired = clockProvider.millis() >= packageEndTimeStamp

        val progressBar = PeldeDexProgressState.ProgressBarState(progress, expired)

        return PeldeDexProgressState(
                rentalPackage,
                progressBar
        )
    }

    /**
     * Only wraps its arguments in TripOffer.Minute; null arguments are passed through unchanged
     * and progressBarState is left null.
     */
    private fun minutePriceState(currentTripDuration: MultiUnitDuration, currency: Currency?, includedMileage: Int?,
                                 pricePerMinute: Double?, offerDescription: String?, overMileagePrice: Double?, distanceUnit: DistanceUnit?): PeldeDexProgressState {
        return PeldeDexProgressState(
                TripOffer.Minute(currentTripDuration, currency, includedMileage, pricePerMinute, offerDescription, overMileagePrice, distanceUnit)
        )
    }

    /**
     * Returns whole minutes from start to untilDateTime, truncated toward zero, and negative when
     * untilDateTime comes first; for example, a 10:00 start and 09:58:30 give -1.
     */
    private fun minutesUntil(start: Long, untilDateTime: OffsetDateTime): Long {
        val startDateTime = toDateTime(start)
        return ChronoUnit.MINUTES.between(startDateTime, untilDateTime)
    }

    /**
     * Uses the system default zone; minute differences are instant-based, so the offset cancels
     * there, but it does set the local time stored in TripOffer.Package.
     */
    private fun toDateTime(timestamp: Long): OffsetDateTime {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())
    }
}
