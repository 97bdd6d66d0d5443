/*
 * A Dagger factory for NetworkConnectivityPresenter. create captures providers for the source and
 * the scheduler. get resolves both and passes them to newInstance, which calls the constructor
 * directly.
 */
package gardania.ui

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import jalvero.GardaNiaSource

class NetworkConnectivityPresenterFactory(
    private val gardaNiaInteractor: Provider<GardaNiaSource>,
    private val mainThreadScheduler: Provider<Scheduler>
) : Factory<NetworkConnectivityPresenter> {

    /**
     * Resolves both providers on every call, so each get builds a new presenter.
     */
    override fun get() = newInstance(
        gardaNiaInteractor = gardaNiaInteractor.get(),
        mainThreadScheduler = mainThreadScheduler.get()
    )

    companion object {

        @JvmStatic
        fun create(
            gardaNiaInteractor: Provider<GardaNiaSource>,
            mainThreadScheduler: Provider<Scheduler>
        ): NetworkConnectivityPresenterFactory = NetworkConnectivityPresenterFactory(
            gardaNiaInteractor = gardaNiaInteractor,
            mainThreadScheduler = mainThreadScheduler
        )

        // Builds a presenter from instances a caller already holds, with no providers involved.
        fun newInstance(
            gardaNiaInteractor: GardaNiaSource,
            mainThreadScheduler: Scheduler
        ): NetworkConnectivityPresenter = NetworkConnectivityPresenter(
            gardaNiaInteractor = gardaNiaInteractor,
            mainThreadScheduler = mainThreadScheduler
        )
    }
}
