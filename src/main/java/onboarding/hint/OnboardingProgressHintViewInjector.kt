/*
 * Wraps the hint view's member injector in the fragment injector wrapper type.
 */
package onboarding.hint

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class OnboardingProgressHintViewInjector(injector: MembersInjector<OnboardingProgressHintView>) :
    FragmentInjectorWrapper(injector)
