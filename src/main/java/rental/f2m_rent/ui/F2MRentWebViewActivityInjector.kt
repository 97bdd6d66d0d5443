/*
 * Wraps the Dagger MembersInjector for F2MRentWebViewActivity in an InjectorWrapper.
 */
package rental.f2m_rent.ui

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class F2MRentWebViewActivityInjector(injector: MembersInjector<F2MRentWebViewActivity>
) : InjectorWrapper(injector)
