/*
 * Builds a live vehicle list from an initial list stream plus a stream of per-vehicle deltas. The
 * first combined snapshot applies every delta seen so far to the list, and from then on each new
 * delta is applied to the previous result.
 */
package cow.common

import cow.DeltaVehicleUpdate
import cow.common.vehicle.applyAllDeltas
import cow.common.vehicle.applyDelta
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import model.Vehicle

fun gatherDeltas(deltaObservable: Observable<DeltaVehicleUpdate>): Observable<List<DeltaVehicleUpdate>> {
  // Seeded with an empty list, so it emits [] on subscription and then the running history, e.g.
  // d1, d2 gives [], [d1], [d1, d2]. This lets combineLatest fire as soon as the list stream
  // emits.
  return deltaObservable.scan(emptyList<DeltaVehicleUpdate>()) { deltas, delta ->
    deltas + delta
  }
}

fun observeVehiclesWithDeltaUpdates(
    listObservable: Observable<List<Vehicle>>,
    deltaObservable: Observable<DeltaVehicleUpdate>,
    scheduler: Scheduler
): Observable<List<Vehicle>> {

  // Shared so that the delta history and the later per-delta scan read from one upstream
  // subscription.
  val connectedDeltaObservable = deltaObservable.share()

  // The first combined snapshot becomes the base onto which every later delta is applied.
  val vehicleUpdates = Observable.combineLatest(
      listObservable.observeOn(scheduler),
      gatherDeltas(connectedDeltaObservable).observeOn(scheduler)) { vehicles: List<Vehicle>, deltas: List<DeltaVehicleUpdate> ->
      applyAllDeltas(vehicles, deltas)
  }
      .firstOrError()
      .flatMapObservable {
          // Later list emissions are ignored here. The scan emits the snapshot first and then one
          // list per delta.
          connectedDeltaObservable.scan(it) { vehicles: List<Vehicle>, delta: DeltaVehicleUpdate ->
            applyDelta(vehicles, delta)
          }
      }

  return vehicleUpdates
}
