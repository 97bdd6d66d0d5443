/*
 * Wraps a Dagger MembersInjector for BrireTecActivity in the InjectorWrapper type.
 */
package onboarding.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class BrireTecActivityInjector(injector: MembersInjector<BrireTecActivity>) : InjectorWrapper(injector)
