/*
 * Describes one account of a driver as received: most fields are nullable, while accountId,
 * paymentProfileUuid and isRentalNoteRequired are always set.
 */
package cow.driver.incoming

import androidx.annotation.Keep
import model.CostCenter

@Keep data class AccountDto(
    val accountId: Long,
    val profileType: String?,
    val costCenters: List<CostCenter>?,
    val displayName: String?,
    val accountType: AccountTypeDto?,
    val grantedLocationIds: Set<Int>?,
    val paymentProfileUuid: String,
    val paymentType: String?,
    val cardType: String?,
    val sepaProvider: String?,
    val isRentalNoteRequired: Boolean
)
