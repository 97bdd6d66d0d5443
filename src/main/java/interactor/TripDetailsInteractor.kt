package interactor

import app.config.TripRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import trips.details.ui.TripDetailsViewState

/**
 * The trip details screen's state: idle until a trip is asked for, then the trip's details from
 * the trips' repository. A trip that cannot be loaded leaves the state idle.
 */
class TripDetailsInteractor(private val tripRepository: TripRepository) {

    private val tripUuids = PublishSubject.create<String>()

    fun observeState(): Observable<TripDetailsViewState> = tripUuids
        .switchMapMaybe { uuid ->
            tripRepository.loadTripDetails(uuid)
                .map<TripDetailsViewState>(TripDetailsViewState::Show)
                .onErrorComplete()
        }
        .startWithItem(TripDetailsViewState.Idle)

    fun loadTrip(uuid: String) = tripUuids.onNext(uuid)
}
