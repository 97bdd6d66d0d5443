/*
 * Dagger factory that builds a new ConsentsUpdateWebViewDelegate on each get(), pulling the
 * members injector from its provider at that call rather than at construction.
 */
package webview

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class ConsentsUpdateWebViewDelegateProvider(
  private val injector: Provider<MembersInjector<ConsentsUpdateWebView>>
) : Factory<ConsentsUpdateWebViewDelegate> {
  override fun get(): ConsentsUpdateWebViewDelegate = createConsentsUpdateWebViewDelegate(injector.get())

  companion object {
    @JvmStatic
    fun createConsentsUpdateWebViewDelegateProvider(injector: Provider<MembersInjector<ConsentsUpdateWebView>>):
        ConsentsUpdateWebViewDelegateProvider = ConsentsUpdateWebViewDelegateProvider(injector)

    // Builds the delegate directly, without a provider, for a caller that already holds an
    // injector.
    fun createConsentsUpdateWebViewDelegate(injector: MembersInjector<ConsentsUpdateWebView>):
        ConsentsUpdateWebViewDelegate = ConsentsUpdateWebViewDelegate(injector)
  }
}
