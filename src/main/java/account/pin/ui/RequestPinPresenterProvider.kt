package account.pin.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import pin.PinRepository
import javax.inject.Provider as Provider3

/**
 * Resolves both dependencies on every get, so each presenter gets whatever the providers supply
 * then.
 */
class RequestPinPresenterProvider(
    private val requestApiClientProvider: Provider3<PinRepository>,
    private val mainThreadProvider: Provider3<Scheduler>
) : Factory2<RequestPinPresenter> {

    override fun get(): RequestPinPresenter {
        return newPresenter(requestApiClientProvider.get(), mainThreadProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            requestApiClient: Provider3<PinRepository>,
            mainThread: Provider3<Scheduler>
        ): RequestPinPresenterProvider = RequestPinPresenterProvider(requestApiClient, mainThread)

        /**
         * Direct construction used by get; callable with already-resolved dependencies.
         */
        fun newPresenter(requestApiClient: PinRepository, mainThread: Scheduler) =
            RequestPinPresenter(requestApiClient, mainThread)
    }
}
