package cow.common

import cow.DeltaVehicleUpdate
import cow.common.vehicle.applyAllDeltas
import cow.common.vehicle.applyDelta
import fa.o_2
import fa.v_2
import model.Vehicle
import rx.extensions.connected

/**
 * Emits a growing list: every incoming delta is appended to all earlier ones, starting from an
 * empty list.
 */
fun gatherDeltas(deltaObservable: o_2<DeltaVehicleUpdate>): o_2<List<DeltaVehicleUpdate>> {
  return deltaObservable.i1(emptyList<DeltaVehicleUpdate>()) { deltas, delta ->
    deltas + delta
  }
}

fun observeVehiclesWithDeltaUpdates(
    listObservable: o_2<List<Vehicle>>,
    deltaObservable: o_2<DeltaVehicleUpdate>,
    scheduler: v_2
): o_2<List<Vehicle>> {

  // One shared subscription feeds both the accumulated list and the later per-delta updates.
  val connectedDeltaObservable = deltaObservable.connected()

  // The first combined snapshot becomes the base onto which every later delta is applied.
  val vehicleUpdates = o_2.l(
      listObservable.P0(scheduler),
      gatherDeltas(connectedDeltaObservable).P0(scheduler)) { vehicles: List<Vehicle>, deltas: List<DeltaVehicleUpdate> ->
      vehicles.applyAllDeltas(deltas)
  }
      .h0()
      .A {
          // After the first snapshot, each delta is applied on top of the last emitted vehicle
          // list.
          connectedDeltaObservable.i1(it) { vehicles: List<Vehicle>, delta: DeltaVehicleUpdate ->
            vehicles.applyDelta(delta)
          }
      }

  return vehicleUpdates
}
