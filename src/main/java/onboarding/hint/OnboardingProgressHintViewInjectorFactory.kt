/*
 * Dagger factory for the view injector wrapper, where get takes a member injector from the
 * provider and wraps it through newInstance, and create builds the factory from that provider.
 */
package onboarding.hint

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class OnboardingProgressHintViewInjectorFactory(private val injector: Provider<MembersInjector<OnboardingProgressHintView>>) : Factory<OnboardingProgressHintViewInjector> {
    override fun get(): OnboardingProgressHintViewInjector {
        // Builds a new wrapper on every get call.
        return newInstance(injector.get())
    }

    companion object {

        @JvmStatic
        fun create(injector: Provider<MembersInjector<OnboardingProgressHintView>>): OnboardingProgressHintViewInjectorFactory {
            return OnboardingProgressHintViewInjectorFactory(injector)
        }

        fun newInstance(injector: MembersInjector<OnboardingProgressHintView>): OnboardingProgressHintViewInjector {
            return OnboardingProgressHintViewInjector(injector)
        }
    }
}
