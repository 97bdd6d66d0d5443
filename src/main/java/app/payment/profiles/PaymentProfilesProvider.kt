/*
 * Exposes the user's payment profiles as an Observable. On subscription it fetches a response from
 * the payments repository, runs it through cache together with the profile storage, and turns the
 * DTO into PaymentProfile models.
 */
package app.payment.profiles

import javax.inject.Singleton
import app.payment.PaymentProfilesStorage
import app.payment.PaymentsRepository
import dagger.Lazy
import io.reactivex.rxjava3.core.Observable
import payment.data.dto.PaymentProfilesResponseDto
import payment.profiles.model.PaymentProfile
import rx.extensions.cache
import rx.extensions.shareReplay

@Singleton
class PaymentProfilesProvider(
    billingApi: Lazy<PaymentsRepository>,
    repository: PaymentProfilesStorage
) {
    /**
     * Because of defer, billingApi.get() and the fetch do not run when the object is built; they
     * run only when something subscribes to the wrapped stream.
     */
    val paymentProfiles: Observable<List<PaymentProfile>> = Observable.defer {
        billingApi.get().fetchPaymentProfiles()
            .cache(repository)
            .map { it.toPaymentProfiles() }
    }.shareReplay()

    companion object {
        // Profiles without payment data are skipped.
        fun PaymentProfilesResponseDto.toPaymentProfiles(): List<PaymentProfile> =
            this.body.paymentProfiles.mapNotNull {
                val profile = it.payment
                if (profile != null) {
                    // The id, name and default, own and valid flags come from the outer entry,
                    // while number and type come from its payment block.
                    PaymentProfile(
                        it.paymentProfileId,
                        it.profileName,
                        profile.number,
                        profile.type,
                        it.defaultProfile,
                        it.ownProfile,
                        it.valid
                    )
                } else {
                    null
                }
            }
    }
}
