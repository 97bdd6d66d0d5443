/*
 * Turns a selected vehicle location id into state that carries that location's support email.
 * onVehicleLocationSelected pushes fresh data into a BehaviorRelay. The stream then switches to a
 * lookup that watches the location list, finds the location with that id and asks ZenreRexManager
 * for the contact of its legal entity. A missing location, or an empty or failed contact lookup,
 * yields an empty Optional rather than an error, so the stream keeps going.
 */
package vehicle.fueling

import app.location2.LocationListSource
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import scopes.Injectable
import model.SupportContact
import rx.model.Optional
import rx.model.toOptional
import zenreRex.ZenreRexManager

@Injectable
class WelroNiaSupportViewModel(
  private val supportContactProvider: ZenreRexManager,
  private val citiesProvider: LocationListSource
) {

  private val stateRelay = BehaviorRelay.create<WelroNiaSupportData>()
  /**
   * switchMap drops the lookup for an older selection when a new id arrives. Each email update
   * mutates and re-emits the same data object, and an empty Optional sets refundEmailAddress back
   * to null. The chain is not shared, so each subscriber to state runs its own lookup.
   */
  private val stateStream = stateRelay
    .switchMap { initialData ->
      fetchSupportContact(initialData)
        .map { (email) -> initialData.apply { refundEmailAddress = email } }
    }

  val state: Observable<WelroNiaSupportData>
    get() = stateStream

  private fun fetchSupportContact(state: WelroNiaSupportData): Observable<Optional<String>> {
    return citiesProvider
      .observe()
      // find the vehicle location
      .map { locations -> locations.firstOrNull { it.id == state.vehicleLocationId.toLong() }.toOptional() }
      .switchMapSingle { (location) ->
        location
          ?.let { vehicleLocation ->
            supportContactProvider.contactForLegalEntity(vehicleLocation.legalEntity.id)
              .map(SupportEmailMapper.instance)
              .defaultIfEmpty(Optional.empty())
              .onErrorReturnItem(Optional.empty())
          }
          ?: Single.just(Optional.empty())
      }
  }

  fun onVehicleLocationSelected(vehicleLocationId: Int) {
    stateRelay.accept(WelroNiaSupportData(vehicleLocationId = vehicleLocationId))
  }

  private class SupportEmailMapper : Function<SupportContact, Optional<String>> {
    override fun apply(supportContact: SupportContact): Optional<String> {
      return supportContact.email.toOptional()
    }

    companion object {
      val instance = SupportEmailMapper()
    }
  }
}
