package menu.legal.ui

import dagger.MembersInjector as Injector
import app.injection2.InjectorWrapper

/**
 * This wraps the injector for LegalMenuActivity in the shared InjectorWrapper type.
 */
class LegalMenuInjectedBase(injector: Injector<LegalMenuActivity>): InjectorWrapper(injector)
