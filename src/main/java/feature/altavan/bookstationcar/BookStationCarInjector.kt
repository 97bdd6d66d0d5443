/*
 * Wraps the Dagger members injector for BookStationCarWebView in an InjectorWrapper.
 */
package feature.altavan.bookstationcar

import dagger.MembersInjector
import app.injection2.InjectorWrapper

class BookStationCarInjector(injector: MembersInjector<BookStationCarWebView>) : InjectorWrapper(injector)
