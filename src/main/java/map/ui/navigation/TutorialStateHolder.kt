/*
 * Decides whether the navigation button is shown, and with which flag, from the tutorial setting,
 * the last known location and whether the driver is in a rental. A relay seeded with one item
 * re-reads the setting on each reset. Each switchMap drops the previous inner stream, so only the
 * newest setting and its location stream count. Location presence is paired with the setting, and
 * the pair is mapped to a NavigationState. combinedState then forces HideButton whenever the
 * driver is in a rental.
 */
package map.ui.navigation

import dagger.Lazy
import app.location2.CurrentLocationSource
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import cow.lifecycle.CowDriverStateRepository
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import model.Location
import rx.model.Optional
import tutorial.NavigationTutorialSetting

class TutorialStateHolder(
        currentCityProvider: CurrentLocationSource,
        showTutorialRepository: Lazy<NavigationTutorialSetting>,
        cowDriverStateRepository: CowDriverStateRepository
) {

    private val tutorialRepository = showTutorialRepository
    private val resetRelay = PublishRelay.create<Unit>()
    /**
     * startWithItem makes the chain read the setting once at subscription, before any reset
     * arrives.
     */
    private val tutorialState: Observable<NavigationState> = resetRelay
        .startWithItem(Unit)
        .switchMap(Function { tutorialRepository.get().observableGet() })
        .switchMap(LocationFlatMapper(currentCityProvider))
        .map(PairToStateMapper)
    val combinedState = Observable.combineLatest(
        tutorialState,
        cowDriverStateRepository.isDriverInRentalObservable,
        StateMerger)

    /**
     * Stores false first, then pushes a reset so the chain subscribes to the setting again.
     */
    fun resetTutorial() {
        tutorialRepository.get().put(false)
        resetRelay.accept(Unit)
    }

    private object PairToStateMapper : Function<Pair<Boolean, Boolean>, NavigationState> {

        /**
         * Example: (true, false) gives ShowButton(false); (false, true) gives HideButton, because
         * the first value is whether a location is present.
         */
        override fun apply(pair: Pair<Boolean, Boolean>) =
                if (pair.first) NavigationState.ShowButton(pair.second) else NavigationState.HideButton
    }

    private class LocationFlatMapper(private val currentCityProvider: CurrentLocationSource) :
            Function<Optional<Boolean>, ObservableSource<Pair<Boolean, Boolean>>> {

        private class SelectionPairMapper(private val flag: Boolean?) :
                Function<Optional<Location>, Pair<Boolean, Boolean>> {
            /**
             * A null flag counts as true, so a present location with no flag gives (true, true).
             */
            override fun apply(selectedLocation: Optional<Location>) =
                selectedLocation.isNotEmpty to (flag ?: true)
        }

        override fun apply(tutorialState: Optional<Boolean>): ObservableSource<Pair<Boolean, Boolean>> {
            val (selected) = tutorialState
            return currentCityProvider
                .observeLastLocation()
                .map(SelectionPairMapper(selected))
        }
    }

    // The button stays hidden while the driver is in a rental.
    private object StateMerger : BiFunction<NavigationState, Boolean, NavigationState> {

        override fun apply(tutorialState: NavigationState, driverInRental: Boolean) =
            if (driverInRental) NavigationState.HideButton else tutorialState
    }
}
