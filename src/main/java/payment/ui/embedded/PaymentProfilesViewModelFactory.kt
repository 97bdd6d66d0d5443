/*
 * Builds PaymentProfilesViewModel instances through Dagger's Factory interface, which the
 * injection graph calls via get(). The factory keeps one provider for each of the four
 * dependencies and resolves them only when get() runs. It then passes them in constructor order to
 * createViewModel, which calls the view model's constructor directly. @JvmStatic on create() lets
 * Java code call it as a static method of this class.
 */
package payment.ui.embedded

import dagger.internal.Factory
import navigation2.Navigator2
import onboarding.reggie.ReggieOnboardingInteractor
import io.reactivex.rxjava3.core.Scheduler
import payment.profiles.domain.PaymentProfilesSource
import javax.inject.Provider

class PaymentProfilesViewModelFactory(
    private val paymentProfilesInteractorProvider: Provider<PaymentProfilesSource>,
    private val reggieOnBoardingInteractorProvider: Provider<ReggieOnboardingInteractor>,
    private val screenFlowProvider: Provider<Navigator2>,
    private val schedulerProvider: Provider<Scheduler>
) : Factory<PaymentProfilesViewModel> {
    /**
     * Each call reads all four providers again and returns a new view model; whether the
     * dependencies themselves are shared depends on those providers.
     */
    override fun get(): PaymentProfilesViewModel {
        return createViewModel(
            paymentProfilesInteractorProvider.get(),
            reggieOnBoardingInteractorProvider.get(),
            screenFlowProvider.get(),
            schedulerProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            paymentProfilesInteractorProvider: Provider<PaymentProfilesSource>,
            reggieOnBoardingInteractorProvider: Provider<ReggieOnboardingInteractor>,
            screenFlowProvider: Provider<Navigator2>,
            schedulerProvider: Provider<Scheduler>
        ): PaymentProfilesViewModelFactory {
            return PaymentProfilesViewModelFactory(
                paymentProfilesInteractorProvider,
                reggieOnBoardingInteractorProvider,
                screenFlowProvider,
                schedulerProvider)
        }

        /**
         * Needs no providers, so a view model can be built from dependencies that are already
         * resolved.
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
