package map.route.ui

import scopes.Injectable
import io.reactivex.rxjava3.disposables.Disposable
import app.overlay2.MapLifecycle
import rx.observers.subscribeStrictly
import app.map.target.RouteTargetProvider

/**
 * Keeps the calculated route stream subscribed while attached; the emitted values are ignored.
 */
@Injectable
class RoutePresenter(
    private val calculatedRouteInteractor: RouteTargetProvider
) : MapLifecycle {

    /**
     * Set only in onAttach; calling onDetach before any onAttach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: Disposable

    override fun onAttach() {
        // Each attach replaces the stored subscription, so a second attach without a detach leaves
        // the earlier one undisposed.
        this.disposable = calculatedRouteInteractor.observeRoute()
            .subscribeStrictly { }
    }

    override fun onDetach() {
        disposable.dispose()
    }

}
