/*
 * Carries one driver account as received from the server, and @Keep stops the shrinker from
 * renaming it; only accountId, paymentProfileUuid and isRentalNoteRequired are non-nullable.
 */
package com.prironia.cow.driver.incoming

import androidx.annotation.Keep
import com.prironia.android.alvarix.model.CowAccountCardType
import com.prironia.android.alvarix.model.CowAccountPaymentType
import com.prironia.android.alvarix.model.CowAccountProfileType

@Keep
data class AccountDto(
    val accountId: Long,
    val profileType: CowAccountProfileType?,
    val displayName: String?,
    val accountType: AccountTypeDto?,
    val grantedLocationIds: Set<Int>?,
    val paymentProfileUuid: String,
    val paymentType: CowAccountPaymentType?,
    val cardType: CowAccountCardType?,
    val isRentalNoteRequired: Boolean
)
