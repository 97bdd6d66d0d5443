package rental.f2m_rent.ui

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

class F2MRentWebViewActivityInjector_Factory(
  private val injector: Provider3<MembersInjector<F2MRentWebViewActivity>>
) : Factory2<F2MRentWebViewActivityInjector> {
  /**
   * Builds a new wrapper per call from the current members injector.
   */
  override fun `get`(): F2MRentWebViewActivityInjector = newInjector(injector.get())

  companion object {
    @JvmStatic
    fun create(injector: Provider3<MembersInjector<F2MRentWebViewActivity>>):
        F2MRentWebViewActivityInjector_Factory = F2MRentWebViewActivityInjector_Factory(injector)

    // Direct construction from an already resolved members injector.
    fun newInjector(injector: MembersInjector<F2MRentWebViewActivity>):
        F2MRentWebViewActivityInjector = F2MRentWebViewActivityInjector(injector)
  }
}
