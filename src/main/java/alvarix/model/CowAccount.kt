/*
 * An immutable account record combining its ID, type, granted location IDs, payment profile, cost
 * centers and payment type.
 */
package alvarix.model

import model.CostCenter

import payment.data.dto.PaymentType

data class CowAccount(
    val driverAccountId: Long,
    val driverAccountType: CowAccountType,
    val description: String,
    val grantedLocationIds: Set<Int>,
    val paymentProfileUuid: String,
    val paymentProfileType: CowAccountProfileType,
    val costCenters: List<CostCenter>,
    val paymentType: PaymentType,
    val cardType: CowAccountCardType = CowAccountCardType.UNKNOWN,
    val sepaType: CowAccountSepaType = CowAccountSepaType.UNKNOWN,
    val isRentalNoteRequired: Boolean
)
