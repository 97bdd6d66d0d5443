/*
 * Writes a fully populated VehiclePackageInfoDto, holding one AdditionalOptionsDto, to a Parcel.
 * It then rewinds the parcel, reads it back through createFromParcel and requires the result to
 * equal the original.
 */
package alvarix.vehicle

import android.os.Parcel
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The package info written to a parcel and read back from it. */
@RunWith(RobolectricTestRunner::class)
class VehiclePackageInfoDtoTest {

    @Test
    fun `a package with additional options reads back as written`() {
        val option = AdditionalOptionsDto(
            "o1", "child-seat", "Child seat", "Child seat", 5.0, "5.00 EUR", "For small children", listOf("seat"),
        )
        val info = VehiclePackageInfoDto(
            1000L, 2000L, false, null, 0.3, 0.4, 0.25, Currency.getInstance("EUR"),
            includedMileage = 100.0, rewardAmount = null, calculatedPrice = 12.5,
            additionalOptions = listOf(option), fuelLevel = 42, lowFuelSocThreshold = 0.2, lateReturnFee = 15.0,
            paymentProfileId = 7L, lowOnFuelFee = 10.0, rentalGracePeriodTimestamp = 3000L, legalDescription = "Terms",
        )

        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        // Rewinding is needed because writing leaves the position after the written bytes, where
        // reading would start.
        parcel.setDataPosition(0)

        // Equality rests on the DTO's equals, so a field the parcel code drops or misorders shows
        // up as a mismatch. The null values given, such as rewardAmount, also go through the
        // parcel.
        assertEquals(info, VehiclePackageInfoDto.createFromParcel(parcel))
        parcel.recycle()
    }
}
