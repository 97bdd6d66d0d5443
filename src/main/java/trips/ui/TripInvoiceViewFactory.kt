/*
 * Dagger factory for TripInvoiceViewBase that takes a MembersInjector from the held provider on
 * each get call and wraps it through createInstance.
 */
package trips.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class TripInvoiceViewFactory(
    private val injector: Provider<MembersInjector<TripInvoiceView>>) : Factory<TripInvoiceViewBase> {

  override fun get(): TripInvoiceViewBase = createInstance(injector.get())

  companion object {
    @JvmStatic
    fun create(
        injector: Provider<MembersInjector<TripInvoiceView>>): TripInvoiceViewFactory = TripInvoiceViewFactory(injector)

    // Builds the wrapper from an injector directly, with no provider involved.
    fun createInstance(injector: MembersInjector<TripInvoiceView>): TripInvoiceViewBase = TripInvoiceViewBase(injector)
  }
}
