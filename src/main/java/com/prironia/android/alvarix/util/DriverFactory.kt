/*
 * Converts an incoming driver DTO into the CowDriver model, building one CowAccount per account
 * DTO and replacing missing optional account fields with empty values or UNKNOWN. Account types go
 * through a private extension that maps the three known values directly and falls back to OWNER
 * for anything else, including null.
 */
package com.prironia.android.alvarix.util

import com.prironia.android.alvarix.model.CowAccount
import com.prironia.android.alvarix.model.CowAccountCardType
import com.prironia.android.alvarix.model.CowAccountPaymentType
import com.prironia.android.alvarix.model.CowAccountProfileType
import com.prironia.android.alvarix.model.CowAccountType
import com.prironia.android.alvarix.model.CowDriver
import com.prironia.cow.driver.incoming.AccountTypeDto
import com.prironia.cow.driver.incoming.DriverDto

/**
 * A null accounts list becomes an empty list rather than null, and an absent displayName or
 * grantedLocationIds likewise becomes empty, so callers always get non-null values there.
 */
internal fun DriverDto.toDriver(): CowDriver {
    return CowDriver(
        firstName = this.firstName,
        lastName = this.lastName,
        accounts = this.accounts?.map { accountDto ->
            CowAccount(
                identifier = accountDto.accountId,
                type = accountDto.accountType.localType,
                name = accountDto.displayName.orEmpty(),
                grantedLocationIds = accountDto.grantedLocationIds.orEmpty(),
                paymentProfileUuid = accountDto.paymentProfileUuid,
                profileType = accountDto.profileType ?: CowAccountProfileType.UNKNOWN,
                paymentType = accountDto.paymentType ?: CowAccountPaymentType.UNKNOWN,
                cardType = accountDto.cardType ?: CowAccountCardType.UNKNOWN,
                isRentalNoteRequired = accountDto.isRentalNoteRequired
            )
        }.orEmpty(),
        pin = this.isPinLocked,
        age = this.age
    )
}

/**
 * The receiver is nullable, so a null accountType also reaches the else branch and becomes OWNER.
 */
private val AccountTypeDto?.localType: CowAccountType
    get() = when (this) {
        AccountTypeDto.SERVICE -> CowAccountType.SERVICE
        AccountTypeDto.ALIEN -> CowAccountType.ALIEN
        AccountTypeDto.OWNER -> CowAccountType.OWNER
        else -> CowAccountType.OWNER // fallback
    }
