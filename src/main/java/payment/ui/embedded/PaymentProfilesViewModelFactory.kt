package payment.ui.embedded

import dagger.internal.Factory as Factory2
import navigation2.Navigator2
import onboarding.reggie.ReggieOnboardingInteractor
import io.reactivex.rxjava3.core.Scheduler
import payment.profiles.domain.PaymentProfilesSource
import javax.inject.Provider as Provider3

class PaymentProfilesViewModelFactory(
    private val paymentProfilesInteractorProvider: Provider3<PaymentProfilesSource>,
    private val reggieOnBoardingInteractorProvider: Provider3<ReggieOnboardingInteractor>,
    private val screenFlowProvider: Provider3<Navigator2>,
    private val schedulerProvider: Provider3<Scheduler>
) : Factory2<PaymentProfilesViewModel> {
    /**
     * Each call pulls fresh instances from the providers and builds a new view model from them.
     */
    override fun get(): PaymentProfilesViewModel {
        return createViewModel(
            paymentProfilesInteractorProvider.get(),
            reggieOnBoardingInteractorProvider.get(),
            screenFlowProvider.get(),
            schedulerProvider.get())
    }

    companion object {
        /**
         * JvmStatic lets Java callers use create without going through Companion.
         */
        @JvmStatic
        fun create(
            paymentProfilesInteractorProvider: Provider3<PaymentProfilesSource>,
            reggieOnBoardingInteractorProvider: Provider3<ReggieOnboardingInteractor>,
            screenFlowProvider: Provider3<Navigator2>,
            schedulerProvider: Provider3<Scheduler>
        ): PaymentProfilesViewModelFactory {
            return PaymentProfilesViewModelFactory(
                paymentProfilesInteractorProvider,
                reggieOnBoardingInteractorProvider,
                screenFlowProvider,
                schedulerProvider)
        }

        /**
         * Builds the view model from ready dependencies, so callers that already hold them can
         * skip the providers.
         */
        fun createViewModel(
            paymentProfilesInteractor: PaymentProfilesSource,
            reggieOnBoardingInteractor: ReggieOnboardingInteractor,
            screenFlow: Navigator2,
            scheduler: Scheduler
        ): PaymentProfilesViewModel {
            return PaymentProfilesViewModel(
                paymentProfilesInteractor,
                reggieOnBoardingInteractor,
                screenFlow,
                scheduler)
        }
    }
}
