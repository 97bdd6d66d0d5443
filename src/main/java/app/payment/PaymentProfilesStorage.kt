/*
 * Singleton storage of PaymentProfilesResponseDto that passes ReactiveStorage, the string
 * PAYMENT_PROFILES and the DTO class to BaseStorage; it adds no members, so all its behaviour
 * comes from BaseStorage.
 */
package app.payment

import javax.inject.Singleton
import payment.data.dto.PaymentProfilesResponseDto
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class PaymentProfilesStorage constructor(
        reactiveStorage: ReactiveStorage
) : BaseStorage<PaymentProfilesResponseDto>(
        reactiveStorage,
        "PAYMENT_PROFILES",
        PaymentProfilesResponseDto::class.java
)
