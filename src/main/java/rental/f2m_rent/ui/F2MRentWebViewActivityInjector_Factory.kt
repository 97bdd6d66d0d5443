/*
 * Dagger factory for the injector wrapper. get() resolves the MembersInjector provider when it is
 * called and wraps the result through newInjector. create stores the provider without resolving
 * it.
 */
package rental.f2m_rent.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class F2MRentWebViewActivityInjector_Factory(
  private val injector: Provider<MembersInjector<F2MRentWebViewActivity>>
) : Factory<F2MRentWebViewActivityInjector> {
  override fun `get`(): F2MRentWebViewActivityInjector = newInjector(injector.get())

  companion object {
    @JvmStatic
    fun create(injector: Provider<MembersInjector<F2MRentWebViewActivity>>):
        F2MRentWebViewActivityInjector_Factory = F2MRentWebViewActivityInjector_Factory(injector)

    // Wraps an injector the caller already has, with no provider lookup.
    fun newInjector(injector: MembersInjector<F2MRentWebViewActivity>):
        F2MRentWebViewActivityInjector = F2MRentWebViewActivityInjector(injector)
  }
}
