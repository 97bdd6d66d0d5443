/*
 * Factory for RequestPinPresenter. get reads the repository and the scheduler from their providers
 * at call time and passes them to newPresenter. Every get therefore returns a new presenter with
 * its own disposables and view slot. create builds the factory from the two providers, and the
 * Scheduler it supplies is the one the presenter observes results on.
 */
package account.pin.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import pin.PinRepository
import javax.inject.Provider

class RequestPinPresenterProvider(
    private val requestApiClientProvider: Provider<PinRepository>,
    private val mainThreadProvider: Provider<Scheduler>
) : Factory<RequestPinPresenter> {

    override fun get(): RequestPinPresenter {
        return newPresenter(requestApiClientProvider.get(), mainThreadProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            requestApiClient: Provider<PinRepository>,
            mainThread: Provider<Scheduler>
        ): RequestPinPresenterProvider = RequestPinPresenterProvider(requestApiClient, mainThread)

        fun newPresenter(requestApiClient: PinRepository, mainThread: Scheduler) =
            RequestPinPresenter(requestApiClient, mainThread)
    }
}
