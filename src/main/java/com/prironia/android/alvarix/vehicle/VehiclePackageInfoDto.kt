/*
 * Groups a package's timing, pricing, mileage and fuel data. Prices and includedMileage default to
 * 0.0 and fuelLevel to 0, while packageEndTimestamp, packageType, currencyCode, rewardAmount and
 * fuelThreshold may be null.
 */
package com.prironia.android.alvarix.vehicle

import androidx.annotation.Keep

import java.util.Currency

@Keep
data class VehiclePackageInfoDto(
    val packageStartTimestamp: Long,
    val packageEndTimestamp: Long?,
    val exceedMileage: Boolean,
    val packageType: PackageType?,
    val pricePerMinute: Double = 0.0,
    val overtimePricePerMinute: Double = 0.0,
    val overMileagePrice: Double = 0.0,
    val currencyCode: Currency?,
    val includedMileage: Double = 0.0,
    val rewardAmount: Double?,
    val fuelLevel: Int? = 0,
    val fuelThreshold: Int?
)
