package app.rental.fuel

import app.location2.LocationListSource
import app.staticfiles.StaticFilesApi
import di.Injectable
import fa.o_2
import fa.s_2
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
) {

    val state = o_2.C(this::createState)

    /**
     * The cached value comes first, then the server result, which is also saved before it is
     * passed on.
     */
    private fun fetchNoCardsInCarReasons(): o_2<Optional<List<NoCardInCarReason>>> {
        val fromServer = staticFilesApi
            .getCountryFuelInformation()
            .t {
                noCardsInCarReasonsRepository
                    .save(it.toOptional())
            }
            .F(OptionalReasonsMapper)
        val fromCache = noCardsInCarReasonsRepository.observe().h0()

        // an error yields an empty value
        return fromCache.i(fromServer).k0().W0(Optional.empty())
    }

    /**
     * Built lazily per subscriber; Idle is emitted before the three sources have all produced a
     * value.
     */
    private fun createState(): s_2<FuelingInfoState> {
        return o_2.k(
            fetchNoCardsInCarReasons(),
            rentedVehicleRepository.observe(),
            citiesProvider.observe(),
            FuelingStateCombiner
        ).s1(FuelingInfoState.Idle)
    }
}
