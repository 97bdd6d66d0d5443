/*
 * Dagger factory that takes a provided members injector for BookStationCarWebView and wraps it in
 * a BookStationCarInjector.
 */
package feature.altavan.bookstationcar

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

@Suppress("DEPRECATION", "GrazieInspection")
class BookStationCarInjectorProvider(
  private val injector: Provider<MembersInjector<BookStationCarWebView>>
) : Factory<BookStationCarInjector> {
  /**
   * Nothing is cached here: each get resolves the injector provider again and returns a new
   * wrapper.
   */
  override fun `get`(): BookStationCarInjector = newInstance(injector.get())

  public companion object {
    @JvmStatic
    public fun create(injector: Provider<MembersInjector<BookStationCarWebView>>):
        BookStationCarInjectorProvider = BookStationCarInjectorProvider(injector)

    public fun newInstance(injector: MembersInjector<BookStationCarWebView>): BookStationCarInjector
        = BookStationCarInjector(injector)
  }
}
