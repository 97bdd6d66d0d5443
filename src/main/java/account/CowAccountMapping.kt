package account

import alvarix.model.CowAccount
import rental.accounts.data.model.Account

/**
 * The rental's chosen account as COW's account: the same driver account, payment profile and cost
 * centers; the card and SEPA types, which the rental's account does not carry, stay unknown.
 */
fun Account.toCowAccount(): CowAccount = CowAccount(
    driverAccountId = driverAccountId,
    driverAccountType = driverAccountType,
    description = description,
    grantedLocationIds = grantedLocationIds,
    paymentProfileUuid = paymentProfileUuid,
    paymentProfileType = driverAccountProfileType,
    costCenters = costCenters,
    paymentType = driverAccountPaymentType,
    isRentalNoteRequired = isRentalNoteRequired,
)
