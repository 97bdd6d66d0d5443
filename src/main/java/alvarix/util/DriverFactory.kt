/*
 * Converts incoming driver data into the app's driver model. toDriver maps each account through
 * toAccount, which turns nullable fields into empty defaults, maps the account type through
 * convertAccountType, and turns string codes into enums with toEnumOrUnknown. Missing or unmatched
 * codes become the enum's UNKNOWN item.
 */
package alvarix.util

import commonutils.extension.equalsIgnoreCase
import alvarix.model.CowAccount
import alvarix.model.CowAccountCardType
import alvarix.model.CowAccountProfileType
import alvarix.model.CowAccountSepaType
import alvarix.model.CowAccountType
import alvarix.model.CowDriver
import cow.driver.incoming.AccountDto
import cow.driver.incoming.AccountTypeDto
import cow.driver.incoming.DriverDto
import payment.data.dto.PaymentType

/**
 * A null accounts list gives an empty account list.
 */
fun DriverDto.toDriver(): CowDriver {
    return CowDriver(
        accounts = accounts
            ?.map { accountDto ->
                accountDto.toAccount()
            }.orEmpty(),
        isPinLocked = isPinLocked,
        age = age
    )
}

private fun AccountDto.toAccount(): CowAccount {
    return CowAccount(
        driverAccountId = accountId,
        driverAccountType = convertAccountType(accountType),
        description = displayName ?: "",
        grantedLocationIds = grantedLocationIds ?: setOf(),
        paymentProfileUuid = paymentProfileUuid,
        paymentProfileType = profileType.toEnumOrUnknown<CowAccountProfileType>(),
        costCenters = costCenters ?: listOf(),
        paymentType = paymentType.toEnumOrUnknown<PaymentType>(),
        cardType = cardType.toEnumOrUnknown<CowAccountCardType>(),
        sepaType = sepaProvider.toEnumOrUnknown<CowAccountSepaType>(),
        isRentalNoteRequired = isRentalNoteRequired
    )
}

/**
 * Only SERVICE and ALIEN keep their own type; null and any other value become OWNER.
 */
private fun convertAccountType(accountType: AccountTypeDto?): CowAccountType {
    return when (accountType) {
        AccountTypeDto.SERVICE -> CowAccountType.SERVICE
        AccountTypeDto.ALIEN -> CowAccountType.ALIEN
        else -> CowAccountType.OWNER
    }
}

/* Finds the enum item whose name matches this string, falling back to the enum's UNKNOWN item. */
private inline fun <reified T : Enum<T>> String?.toEnumOrUnknown(): T {
    // An enum with no UNKNOWN item throws here, even for a matching name, so each target enum must
    // declare one; for example, a null profileType yields CowAccountProfileType's UNKNOWN item.
    val unknown = enumValues<T>().firstOrNull { it.name.equalsIgnoreCase("UNKNOWN") }
        ?: throw IllegalArgumentException("Enum should have UNKNOWN item")
    // Null or unmatched names fall back to UNKNOWN; names are compared ignoring case.
    return enumValues<T>().firstOrNull { this != null && it.name.equalsIgnoreCase(this) } ?: unknown
}
