package gardania.ui

import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler as v_2
import javax.inject.Provider as a_2
import jalvero.GardaNiaSource

class NetworkConnectivityPresenterFactory(
    private val gardaNiaInteractor: a_2<GardaNiaSource>,
    private val mainThreadScheduler: a_2<v_2>
) : Factory<NetworkConnectivityPresenter> {

    /**
     * Resolves both providers on each call, so every get builds a new presenter.
     */
    override fun get() = newInstance(
        gardaNiaInteractor = gardaNiaInteractor.get(),
        mainThreadScheduler = mainThreadScheduler.get()
    )

    companion object {

        // Wraps the providers without resolving them; nothing is fetched until get.
        @JvmStatic
        fun create(
            gardaNiaInteractor: a_2<GardaNiaSource>,
            mainThreadScheduler: a_2<v_2>
        ): NetworkConnectivityPresenterFactory = NetworkConnectivityPresenterFactory(
            gardaNiaInteractor = gardaNiaInteractor,
            mainThreadScheduler = mainThreadScheduler
        )

        // Builds a presenter directly from resolved dependencies.
        fun newInstance(
            gardaNiaInteractor: GardaNiaSource,
            mainThreadScheduler: v_2
        ): NetworkConnectivityPresenter = NetworkConnectivityPresenter(
            gardaNiaInteractor = gardaNiaInteractor,
            mainThreadScheduler = mainThreadScheduler
        )
    }
}
