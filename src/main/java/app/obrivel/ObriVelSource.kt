/*
 * Publishes an optional ObriVel panel that pairs the reserved vehicle with the user's loyalty
 * tier. Each reservation emission from ReservationRepository2 starts a fresh subscription to the
 * DalnoTraSource loyalty stream. Each loyalty emission is then turned into a panel by
 * ObriVelMapper. A panel is produced only when a vehicle is reserved and the status is a Member
 * with a tier; every other combination emits empty. Consecutive panels that compare equal reach
 * subscribers once.
 */
package app.obrivel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import javax.inject.Singleton
import loyalty.data.LoyaltyMembershipStatus
import loyalty.data.LoyaltyTierDto
import dalnotra.DalnoTraSource
import map.panel.OvernightReservationWrapper as ObriVel
import reservation.model.ReservedVehicle
import reservation2.ReservationRepository2
import rx.model.Optional
import rx.model.toOptional

@Singleton
class ObriVelSource(
  private val reservationRepository: ReservationRepository2,
  private val loyaltyTierProvider: DalnoTraSource
 ) {

  companion object {
    private fun createPanelStream(source: ObriVelSource): Observable<Optional<ObriVel>> {
      val reservedVehicles = source.reservationRepository.observableGet()
      // switchMap disposes the loyalty subscription for the previous reservation as soon as a new
      // one arrives, so a panel never pairs an outdated vehicle with a newer tier.
      val disabled = reservedVehicles.switchMap(VehicleLoyaltyMapper(source))
      return disabled.distinctUntilChanged()
    }
  }

  /**
   * Built lazily via Observable.C, so the repository is only observed once a subscriber arrives.
   */
  val panelStream: Observable<Optional<ObriVel>> = Observable.defer { createPanelStream(this) }

  private class VehicleLoyaltyMapper(
    private val source: ObriVelSource
  ) : Function<Optional<ReservedVehicle>, ObservableSource<out Optional<ObriVel>>> {

    override fun apply(t: Optional<ReservedVehicle>): ObservableSource<out Optional<ObriVel>> {
      return this.loyaltyForVehicle(t)
    }

    private fun loyaltyForVehicle(optional: Optional<ReservedVehicle>): ObservableSource<out Optional<ObriVel>> {
      // The vehicle may be null when nothing is reserved; ObriVelMapper then emits only empty
      // panels.
      val vehicle = optional.component1()
      val vehicles = source.loyaltyTierProvider.observe()
      val mapper = ObriVelMapper(vehicle)
      return vehicles.map(mapper)
    }

    /**
     * Captures the vehicle from one reservation emission and applies it to every loyalty emission
     * until the next reservation replaces this mapper.
     */
    private class ObriVelMapper(
      private val vehicle: ReservedVehicle?
      ) : Function<Optional<out LoyaltyMembershipStatus>, Optional<ObriVel>> {

      override fun apply(t: Optional<out LoyaltyMembershipStatus>): Optional<ObriVel> {
        return this.toPanel(t)
      }

      private fun toPanel(optional: Optional<out LoyaltyMembershipStatus>): Optional<ObriVel> {
        val status = optional.component1()
        val isMember = status is LoyaltyMembershipStatus.Member
        // Any non-Member status, or an empty Optional, leaves both member and tier null.
        val member: LoyaltyMembershipStatus.Member? = if (isMember) status as LoyaltyMembershipStatus.Member else null
        val tier: LoyaltyTierDto? = member?.tier
        // Both values are needed. A Member with a tier but no reservation yields empty, and so
        // does a reservation with a non-member status.
        if (vehicle != null && tier != null) {
          return ObriVel(vehicle, tier).toOptional()
        }
        return Optional.Companion.empty()
      }
    }

  }
}
