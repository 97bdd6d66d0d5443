/*
 * Sets the presenter on a hint view during Dagger member injection. injectMembers asks the
 * provider for a presenter on each call and assigns it through injectPresenter, which must run
 * before the view's onStart reads its lateinit field.
 */
package onboarding.hint

import dagger.MembersInjector
import javax.inject.Provider

class OnboardingProgressHintPresenterInjector(private val presenterProvider: Provider<OnboardingProgressHintPresenter>) : MembersInjector<OnboardingProgressHintView> {
    override fun injectMembers(instance: OnboardingProgressHintView) {
        injectPresenter(instance, presenterProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(presenterProvider: Provider<OnboardingProgressHintPresenter>): MembersInjector<OnboardingProgressHintView> {
            return OnboardingProgressHintPresenterInjector(presenterProvider)
        }

        fun injectPresenter(instance: OnboardingProgressHintView, presenter: OnboardingProgressHintPresenter) {
            instance.presenter = presenter
        }
    }
}
