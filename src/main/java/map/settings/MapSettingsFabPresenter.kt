/*
 * Decides whether the map settings button may be shown by combining the map's zoomed-out flag with
 * whether the driver is in a rental. bind subscribes and delivers each result to the view on the
 * main thread, and unbind disposes of that subscription.
 */
package map.settings

import io.reactivex.rxjava3.core.Scheduler
import cow.lifecycle.CowDriverStateRepository
import scopes.Injectable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.Observables
import rx.observers.subscribeStrictly
import ui.contracts.BooleanStateSource

@Injectable
class MapSettingsFabPresenter(
    mapViewPortModel: BooleanStateSource,
    private val cowDriverStateRepository: CowDriverStateRepository,
    private val mainThread: Scheduler
) {

    private val mapZoomedOut = mapViewPortModel.observeZoomedOut()
    /**
     * Assigned in bind. Calling unbind before bind throws, because the lateinit property is still
     * uninitialized.
     */
    private lateinit var disposable: Disposable

    fun bind(view: MapSettingsFabView) {
        val showing = Observables.combineLatest(mapZoomedOut, cowDriverStateRepository.isDriverInRentalObservable)
            .observeOn(mainThread)

        // Shown only when the map is zoomed in and the driver is in a rental.
        disposable = showing.subscribeStrictly { (viewPortEnabled, driverInRental) ->
            view.setAllowShowing(!viewPortEnabled && driverInRental)
        }
    }

    fun unbind() {
        disposable.dispose()
    }

}
