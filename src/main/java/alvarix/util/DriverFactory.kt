package alvarix.util

import commonutils.extension.sameAs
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
 * A null account list becomes an empty list rather than failing.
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
        accountId = accountId,
        type = convertAccountType(accountType),
        displayName = displayName ?: "",
        grantedLocationIds = grantedLocationIds ?: setOf(),
        paymentProfileUuid = paymentProfileUuid,
        profileType = profileType.toEnumOrUnknown<CowAccountProfileType>(),
        costCenters = costCenters ?: listOf(),
        paymentType = paymentType.toEnumOrUnknown<PaymentType>(),
        cardType = cardType.toEnumOrUnknown<CowAccountCardType>(),
        sepaProvider = sepaProvider.toEnumOrUnknown<CowAccountSepaType>(),
        rentalNoteRequired = isRentalNoteRequired
    )
}

/**
 * Anything other than SERVICE or ALIEN, including null or a newly added DTO value, maps to OWNER.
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
    // Throws for any enum without an UNKNOWN item, even when the string would match, so every
    // target enum needs one.
    val unknown = enumValues<T>().firstOrNull { it.name.sameAs("UNKNOWN") }
        ?: throw IllegalArgumentException("Enum should have UNKNOWN item")
    // Null or unmatched names fall back to UNKNOWN; sameAs decides how names are compared.
    return enumValues<T>().firstOrNull { this != null && it.name.sameAs(this) } ?: unknown
}
