/*
 * Wraps the credit balances of a response and parcels them as a count followed by each balance.
 * Every element is handed to CreditBalanceDto, so the nested layouts stay in step.
 */
package com.prironia.payment.data.dto

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import sysalio.velbetia.sdk.parcel.ParcelModel

@Keep
@ParcelModel
internal data class CreditBalancesResponseDto(
    val balances: List<CreditBalanceDto>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) =
        with(dest) {
            writeInt(balances.size)
            balances.forEach { it.writeToParcel(dest, flags) }
        }

    companion object CREATOR : Parcelable.Creator<CreditBalancesResponseDto> {
        override fun createFromParcel(parcel: Parcel): CreditBalancesResponseDto =
            CreditBalancesResponseDto(
                List(parcel.readInt()) { CreditBalanceDto.createFromParcel(parcel) }
            )

        override fun newArray(size: Int): Array<CreditBalancesResponseDto?> = arrayOfNulls(size)
    }
}
