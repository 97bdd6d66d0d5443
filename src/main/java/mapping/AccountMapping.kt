package mapping

import alvarix.model.CowAccount
import rental.accounts.data.model.Account
import rental.accounts.data.model.AccountPaymentIcon

/**
 * The COW driver accounts as the rental's accounts; the payment icon follows the payment type and,
 * for cards and SEPA, the card or SEPA type.
 */
fun List<CowAccount>.toAccounts(): List<Account> = map { account ->
    Account(
        driverAccountId = account.driverAccountId,
        driverAccountType = account.driverAccountType,
        driverAccountProfileType = account.paymentProfileType,
        costCenters = account.costCenters,
        description = account.description,
        grantedLocationIds = account.grantedLocationIds,
        paymentProfileUuid = account.paymentProfileUuid,
        driverAccountPaymentType = account.paymentType,
        accountPaymentIcon = AccountPaymentIcon.parse(account.paymentType, account.cardType, account.sepaType),
        isRentalNoteRequired = account.isRentalNoteRequired,
    )
}
