/*
 * Fetches RentalOffers once for a vehicle and TorbeRo.ShortTermTorbeRo data, and Optional allows
 * an empty result.
 */
package app.config

import io.reactivex.rxjava3.core.Single
import model.Vehicle
import pricing.data.RentalOffers
import rental.accounts.data.model.TorbeRo
import rx.model.Optional

interface RentalOffersProvider {
    fun fetchRentalOffers(
        vehicle: Vehicle, accounts: TorbeRo.ShortTermTorbeRo
    ): Single<Optional<RentalOffers>>
}
