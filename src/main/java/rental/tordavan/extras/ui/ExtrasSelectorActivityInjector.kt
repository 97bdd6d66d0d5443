/*
 * Wraps the Dagger members injector for ExtrasSelectorActivity in the shared InjectorWrapper type.
 */
package rental.tordavan.extras.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class ExtrasSelectorActivityInjector
constructor(injector: MembersInjector<ExtrasSelectorActivity>) : InjectorWrapper(injector)
