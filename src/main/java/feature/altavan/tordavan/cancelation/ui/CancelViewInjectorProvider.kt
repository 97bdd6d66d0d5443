/*
 * Dagger factory for CancelViewInjector: get() asks the held provider for a members injector and
 * wraps it, and the static helpers build the factory or the wrapper directly.
 */
package feature.altavan.tordavan.cancelation.ui

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

class CancelViewInjectorProvider(
    private val injectorProvider: Provider<MembersInjector<StationBasedBookingCancelView>>
) : Factory<CancelViewInjector> {

    override fun get(): CancelViewInjector {
        // A new wrapper is built on every call, and nothing is cached here.
        return createInjector(injectorProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(injectorProvider: Provider<MembersInjector<StationBasedBookingCancelView>>): CancelViewInjectorProvider {
            return CancelViewInjectorProvider(
                injectorProvider
            )
        }

        fun createInjector(injector: MembersInjector<StationBasedBookingCancelView>): CancelViewInjector {
            return CancelViewInjector(
                injector
            )
        }
    }
}
