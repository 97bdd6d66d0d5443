/*
 * Wraps the legal menu activity's member injector in an InjectorWrapper subclass.
 */
package menu.legal.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class LegalMenuInjectedBase(injector: MembersInjector<LegalMenuActivity>): InjectorWrapper(injector)
