/*
 * Answers a station car availability request by checking its dates locally first and asking
 * RentalStationRepository only when that check gives no verdict. getAvailability calls
 * resolveUnavailable, which is built on the two date helpers. A non-null Outcome is emitted at
 * once; otherwise the repository's boolean is mapped through AvailabilityMapper.
 */
package map.panel.ui.altaVan.domain

import io.reactivex.rxjava3.core.Single
import map.panel.ui.altaVan.domain.AvailabilityResult.Outcome
import roles.stationbased.RentalStationRepository

@javax.inject.Singleton
class RentalStationAvailabilityInteractor(
    private val provider: RentalStationRepository,
) {

    fun getAvailability(request: StationCarAvailabilityRequest): Single<AvailabilityResult> {
        val unavailable = request.resolveUnavailable()
        return if (unavailable != null) {
            Single.just(unavailable)
        } else {
            // An error signalled by the repository's Single becomes EmptyState instead of reaching
            // subscribers.
            fetchAvailability(request).onErrorReturnItem(AvailabilityResult.EmptyState)
        }
    }

    private fun fetchAvailability(request: StationCarAvailabilityRequest): Single<AvailabilityResult> =
        provider.submitRequest(request)
            .map(AvailabilityMapper(request)::apply)

    // A non-null outcome means the request can be answered without asking the repository.
    private fun StationCarAvailabilityRequest.resolveUnavailable(): Outcome? {
        val startsAfterNow = isStartAfterNow()
        val endsAfterMinimumRental = isEndAfterMinimumRental()
        val outcome = when {
            // A null helper result never equals false, so a missing date reaches an outcome only
            // through the other flag or the null check. When both dates are present and both flags
            // are true, the repository is asked.
            startsAfterNow == false && endsAfterMinimumRental == false -> Outcome.Available
            startsAfterNow == false -> Outcome.PickupUnavailable
            endsAfterMinimumRental == false -> Outcome.ReturnUnavailable
            fromDateAlias == null || toDateAlias == null -> Outcome.Unavailable
            else -> null
        }
        return outcome
    }

    private fun StationCarAvailabilityRequest.isStartAfterNow(): Boolean? =
        this.fromDateAlias?.isAfter(this.nowDate)

    private fun StationCarAvailabilityRequest.isEndAfterMinimumRental(): Boolean? {
        val start = this.fromDateAlias ?: return null
        // Returns null if either date is missing. For example, a start of 10:00 needs an end after
        // 10:15, so an end of exactly 10:15 gives false.
        return this.toDateAlias?.isAfter(start.plusMinutes(15L))
    }

    private companion object
}
