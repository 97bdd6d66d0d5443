/*
 * Supplies RoutePresenter instances as a Dagger Factory. get() resolves the RouteTargetProvider
 * from its Provider and passes it to createPresenter, which builds a new presenter on every call.
 * create() only wraps the Provider, while createPresenter serves callers that already hold a
 * resolved instance.
 */
package map.route.ui

import dagger.internal.Factory
import javax.inject.Provider
import app.map.target.RouteTargetProvider

class RoutePresenterFactory(
    private val calculatedRouteInteractorProvider: Provider<RouteTargetProvider>
) : Factory<RoutePresenter> {

    override fun get(): RoutePresenter {
        return RoutePresenterCreator.createPresenter(
            calculatedRouteInteractorProvider.get()
        )
    }

    companion object RoutePresenterCreator {
        @JvmStatic
        fun create(calculatedRouteInteractor: Provider<RouteTargetProvider>): RoutePresenterFactory {
            return RoutePresenterFactory(calculatedRouteInteractor)
        }

        fun createPresenter(
            calculatedRouteInteractor: RouteTargetProvider
        ): RoutePresenter {
            return RoutePresenter(
                calculatedRouteInteractor = calculatedRouteInteractor
            )
        }
    }

}
