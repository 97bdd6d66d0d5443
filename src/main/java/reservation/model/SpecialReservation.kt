/*
 * Models the special reservation kinds as one sealed type that can be passed between Android
 * components as a Parcelable and read from JSON through Moshi's sealed generator, each variant
 * picked by its OfferTypeTag label. Only StationBased turns into a RentalOffer.
 */
package reservation.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import alvarix.vehicle.VehiclePackageInfoDto
import annotations.OfferTypeTag
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.parcelize.Parcelize
import org.threeten.bp.ZonedDateTime
import pricing.flexprice.data.repository.RentalOffer
import serialization.annotation.NullFallback

@Keep
@NullFallback
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed interface SpecialReservation : Parcelable {

    @Keep
    @Parcelize
    @OfferTypeTag("Prebooked")
    data class Prebooked(
        val jwtToken: String,
        val selectedPaymentProfileId: Long,
        val expiresAt: ZonedDateTime,
    ) : SpecialReservation {
        /**
         * Read-only alias that returns selectedPaymentProfileId unchanged.
         */
        val paymentProfileId get() = selectedPaymentProfileId
    }

    /**
     * Unlike Prebooked, the token may be null here, so the null case is checked only when
     * toRentalOffer runs.
     */
    @Keep
    @Parcelize
    @OfferTypeTag("StationBased")
    data class StationBased(
        val jwtToken: String?,
        val expiresAt: ZonedDateTime,
        val vehiclePackageInfo: VehiclePackageInfoDto
    ) : SpecialReservation {

        /**
         * Converting to a RentalOffer also throws IllegalStateException when jwtToken is null;
         * the token is the offer's id. Price type, extras, texts, fallback and prebooking are
         * always set to false or empty.
         */
        fun toRentalOffer(): RentalOffer = RentalOffer(
            durationMinutes = vehiclePackageInfo.run {
                // Arguments run in order, so a null end timestamp throws IllegalArgumentException
                // before the token is checked. The difference is read as minutes, and the Duration
                // round trip keeps it: a start of 100 and an end of 160 give 60.
                val endTimestamp = requireNotNull(packageEndTimestamp) { "packageEndTimestamp is null for station based reservation" }
                (endTimestamp - packageStartTimestamp)
                    .toDuration(DurationUnit.MINUTES)
                    .toLong(DurationUnit.MINUTES)
            },
            id = jwtToken ?: error("Can't start rental without a jwt token"),
            isMinutePrice = false,
            selectedExtras = setOf(),
            name = "",
            description = "",
            isFallback = false,
            isPrebooked = false
        )
    }

    /**
     * Holds the remaining hours and minutes as separate counts, with no token or expiry.
     */
    @Keep
    @Parcelize
    @OfferTypeTag("Overnight")
    data class Overnight(
        val remainingHoursOvernight: Long,
        val remainingMinutesOvernight: Long
    ) : SpecialReservation
}
