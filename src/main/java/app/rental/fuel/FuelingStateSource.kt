/*
 * Publishes the fueling info state by combining no-card reasons, the rented vehicle and the city
 * list through FuelingStateCombiner. Reasons come from the cache first and then from the server,
 * and each server result is saved back to storage.
 */
package app.rental.fuel

import app.location2.LocationListSource
import app.station.api.StatusObservable
import app.staticfiles.StaticFilesApi
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import fueling.info.FuelingInfoState
import model.NoCardInCarReason
import rental.data.RentedVehicleRepository2
import rx.model.Optional
import rx.model.toOptional

@Injectable
class FuelingStateSource(
    private val citiesProvider: LocationListSource,
    private val staticFilesApi: StaticFilesApi,
    private val rentedVehicleRepository: RentedVehicleRepository2,
    private val noCardsInCarReasonsRepository: NoCardInCarReasonsStorage
) : StatusObservable {

    /**
     * defer builds a new pipeline for each subscriber, so every subscription starts its own cache
     * read and server request.
     */
    val state = Observable.defer(this::createState)

    override fun observe(): Observable<FuelingInfoState> = state

    private fun fetchNoCardsInCarReasons(): Observable<Optional<List<NoCardInCarReason>>> {
        val fromServer = staticFilesApi
            .getCountryFuelInformation()
            .doOnSuccess {
                noCardsInCarReasonsRepository
                    .save(it.toOptional())
            }
            .map(OptionalReasonsMapper)
        val fromCache = noCardsInCarReasonsRepository.observe().firstOrError()

        // an error yields an empty value
        return fromCache.concatWith(fromServer).toObservable().onErrorReturnItem(Optional.empty())
    }

    private fun createState(): ObservableSource<FuelingInfoState> {
        return Observable.combineLatest(
            fetchNoCardsInCarReasons(),
            rentedVehicleRepository.observe(),
            citiesProvider.observe(),
            FuelingStateCombiner
        ).startWithItem(FuelingInfoState.Idle)
    }
}
