/*
 * Factory that builds BookingStatusSource instances, taking the interactor from an injected
 * Provider at the time get is called.
 */
package app.galbedex

import dagger.internal.Factory
import javax.inject.Provider

class BookingStatusSourceProvider(
    private val interactorProvider: Provider<GalbeDexInteractor>
) : Factory<BookingStatusSource> {
    companion object {
        @JvmStatic
        fun create(galbeDexInteractor: Provider<GalbeDexInteractor>) =
            BookingStatusSourceProvider(galbeDexInteractor)

        fun newSource(galbeDexInteractor: GalbeDexInteractor) =
            BookingStatusSource(galbeDexInteractor)
    }

    /**
     * Each call builds a new source with its own uuid relay, so sources from separate calls never
     * see each other's requests.
     */
    override fun get(): BookingStatusSource {
        return newSource(interactorProvider.get())
    }
}
