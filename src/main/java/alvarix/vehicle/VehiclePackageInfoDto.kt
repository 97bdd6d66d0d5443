/*
 * Carries the pricing, mileage, fuel and timing terms of a vehicle rental package and passes them
 * between Android components through a Parcel. writeToParcel writes every field in constructor
 * order, and CREATOR.createFromParcel reads them back in exactly that order, so the two must
 * always change together. Most nullable fields are preceded by an int flag, 0 for null and 1 for
 * present. Enums travel as their names, the currency as a Serializable, and the options list as a
 * count followed by each item's own parcel data.
 */
package alvarix.vehicle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList
import java.util.Currency
import model.rentals.DistanceUnit

/**
 * Keeps this class from being removed or renamed by code shrinking, since it is created by
 * reflection-free Parcel code and may be referenced by name elsewhere.
 */
@Keep
data class VehiclePackageInfoDto constructor(
    val packageStartTimestamp: Long,
    val packageEndTimestamp: Long?,
    val exceedMileage: Boolean?,
    val packageType: PackageType?,
    val pricePerMinute: Double = 0.0,
    val overtimePricePerMinute: Double = 0.0,
    val overMileagePrice: Double = 0.0,
    val currencyCode: Currency?,
    val distanceUnit: DistanceUnit? = DistanceUnit.KILOMETER,
    val includedMileage: Double = 0.0,
    val rewardAmount: Double?,
    val calculatedPrice: Double?,
    val additionalOptions: List<AdditionalOptionsDto>?,
    val fuelLevel: Int? = 0,
    val lowFuelSocThreshold: Double?,
    val lateReturnFee: Double?,
    val paymentProfileId: Long?,
    val lowOnFuelFee: Double?,
    val rentalGracePeriodTimestamp: Long?,
    val legalDescription: String?
) : Parcelable {

  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(packageStartTimestamp)
    // For example, a null end timestamp writes only 0, while 5000L writes 1 and then 5000.
    packageEndTimestamp.let {
      if (it == null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        parcel.writeLong(it)
      }
    }
    exceedMileage.let {
      if (it == null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        // The Boolean is stored as 1 or 0, and the reader turns it back with readInt() != 0.
        parcel.writeInt(if (it) 1 else 0)
      }
    }
    packageType.let {
      if (it == null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        // The reader rebuilds the enum with valueOf, which throws if the name is not a constant of
        // PackageType on the receiving side.
        parcel.writeString(it.name)
      }
    }
    parcel.writeDouble(pricePerMinute)
    parcel.writeDouble(overtimePricePerMinute)
    parcel.writeDouble(overMileagePrice)
    // No presence flag is written here; a null currency relies on the Parcel's own null handling
    // in writeSerializable and readSerializable.
    parcel.writeSerializable(currencyCode)
    distanceUnit.let {
      if (it == null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        parcel.writeString(it.name)
      }
    }
    parcel.writeDouble(includedMileage)
    rewardAmount.let {
      if (it == null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        parcel.writeDouble(it)
      }
    }
    calculatedPrice.let {
      if (it == null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        parcel.writeDouble(it)
      }
    }
    additionalOptions.let {
      if (it == null) parcel.writeInt(0) else {
        parcel.writeInt(1)
        // For two options the parcel gets 1, 2, then each item's data. An empty list writes 1, 0
        // and reads back as an empty list, not null.
        parcel.writeInt(it.size)
        it.forEach {
          it.writeToParcel(parcel, flags)
        }
      }
    }
    // The constructor defaults fuelLevel to 0, but a caller can still pass null, and the flag
    // preserves that null.
    fuelLevel.let {
      if (it == null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        parcel.writeInt(it)
      }
    }
    lowFuelSocThreshold.let {
      if (it == null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        parcel.writeDouble(it)
      }
    }
    lateReturnFee.let {
      if (it == null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        parcel.writeDouble(it)
      }
    }
    paymentProfileId.let {
      if (it == null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        parcel.writeLong(it)
      }
    }
    lowOnFuelFee.let {
      if (it == null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        parcel.writeDouble(it)
      }
    }
    rentalGracePeriodTimestamp.let {
      if (it == null) parcel.writeInt(0)
      else {
        parcel.writeInt(1)
        parcel.writeLong(it)
      }
    }
    // Written with no flag, because writeString and readString carry null themselves.
    parcel.writeString(legalDescription)
  }

  /**
   * Android finds this companion through the static CREATOR field.
   */
  companion object CREATOR : Parcelable.Creator<VehiclePackageInfoDto> {
    override fun createFromParcel(parcel: Parcel): VehiclePackageInfoDto {
      // Arguments are positional and must match the write order. A missing or extra readInt()
      // shifts every later field.
      return VehiclePackageInfoDto(
          parcel.readLong(),
          parcel.readInt().let { if (it != 0) parcel.readLong() else null },
          parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
          parcel.readInt().let { if (it != 0) PackageType.valueOf(parcel.readString()!!) else null },
          parcel.readDouble(),
          parcel.readDouble(),
          parcel.readDouble(),
          parcel.readSerializable() as Currency?,
          parcel.readInt().let { if (it!= 0) DistanceUnit.valueOf(parcel.readString()!!) else null },
          parcel.readDouble(),
          parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
          parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
          parcel.readInt().let {
            // A flag of 0 gives a null list. Otherwise the next int is the item count, and that
            // many items are read.
            if (it == 0) null
            else ArrayList<AdditionalOptionsDto>().apply {
              repeat(parcel.readInt()) { add(AdditionalOptionsDto.CREATOR.createFromParcel(parcel)) }
            }
          },
          parcel.readInt().let { if (it != 0) parcel.readInt() else null },
          parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
          parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
          parcel.readInt().let { if (it != 0) parcel.readLong() else null },
          parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
          parcel.readInt().let { if (it != 0) parcel.readLong() else null },
          parcel.readString())
    }

    /**
     * Returns an array of nulls for the Parcel machinery to fill.
     */
    override fun newArray(size: Int): Array<VehiclePackageInfoDto?> {
      return arrayOfNulls(size)
    }
  }
}
