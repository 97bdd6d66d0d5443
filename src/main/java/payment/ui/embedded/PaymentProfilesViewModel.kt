/*
 * Backs the embedded payment profiles section. Its state stream and its refresh events both come
 * straight from PaymentProfilesSource. editProfile chooses which screen to open from two
 * onboarding flags, which are combined once at construction.
 */
package payment.ui.embedded

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import navigation2.Navigator2
import onboarding.data.ReggieOnBoardingStepName
import onboarding.reggie.ReggieOnboardingInteractor
import framework.compose.ComposeViewModel
import payment.profiles.domain.PaymentProfilesSource
import payment.ui.refresh.RefreshableView
import rx.observers.subscribeStrictly
import io.reactivex.rxjava3.functions.BiFunction

class PaymentProfilesViewModel(
    private val paymentProfilesInteractor: PaymentProfilesSource,
    reggieOnBoardingInteractor: ReggieOnboardingInteractor,
    val screenFlow: Navigator2,
    private val scheduler: Scheduler
) : ComposeViewModel<PaymentProfilesState>(
    paymentProfilesInteractor.embeddedState,
    scheduler
),
    RefreshableView {

    /**
     * combineLatest emits only after both sources have emitted, then emits again with the latest
     * pair on each change.
     */
    private val onboardedFlow: Observable<Boolean> = Observable
        .combineLatest(
            reggieOnBoardingInteractor.completed,
            reggieOnBoardingInteractor.observeStepCompleted(ReggieOnBoardingStepName.ADD_PAYMENT_PROFILE),
            EitherFlagCombiner
        )

    override fun refreshEvents(): Completable {
        return paymentProfilesInteractor.refreshEvents()
    }

    fun editProfile() {
        // Only the first combined value is taken, so each call navigates at most once;
        // firstOrError signals an error if the flow completes without emitting.
        onboardedFlow.firstOrError()
            .subscribeStrictly { onboarded ->
                if (onboarded) {
                    screenFlow.launch(
                        Navigator2.Destination.EditPaymentProfilesScreen
                    )
                } else {
                    screenFlow.launch(
                        Navigator2.Destination.OnboardPaymentProfilesScreen
                    )
                }
            }
    }

    private object EitherFlagCombiner : BiFunction<Boolean, Boolean, Boolean> {
        /**
         * The result is false only when completed is true and the add-payment-profile step is
         * false, which opens the onboarding screen; any other pair, such as completed=false, opens
         * the edit screen.
         */
        override fun apply(t1: Boolean, t2: Boolean) = !t1 || t2
    }
}
