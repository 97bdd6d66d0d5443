package webview

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class ConsentsUpdateWebViewDelegateProvider(
  private val injector: Provider3<MembersInjector<ConsentsUpdateWebView>>
) : Factory2<ConsentsUpdateWebViewDelegate> {
  /**
   * A new delegate is created on every get, with the injector resolved at that time.
   */
  override fun get(): ConsentsUpdateWebViewDelegate = createConsentsUpdateWebViewDelegate(injector.get())

  companion object {
    @JvmStatic
    fun createConsentsUpdateWebViewDelegateProvider(injector: Provider3<MembersInjector<ConsentsUpdateWebView>>):
        ConsentsUpdateWebViewDelegateProvider = ConsentsUpdateWebViewDelegateProvider(injector)

    // Direct factory for callers that already hold the members injector.
    fun createConsentsUpdateWebViewDelegate(injector: MembersInjector<ConsentsUpdateWebView>):
        ConsentsUpdateWebViewDelegate = ConsentsUpdateWebViewDelegate(injector)
  }
}
