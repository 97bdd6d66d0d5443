package app.focus2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import map.selection.MapPendingSelectionProvider
import map.selection.SelectionTarget
import map.selection.VehicleLocationStore
import model.Daltemex
import model.Vehicle
import app.daltemex.DaltemexVehicleCombiner
import provider.stations.data.RentalStation

@dagger.Reusable
class FocusPresenter constructor(
    private val mapPendingSelectionProvider: MapPendingSelectionProvider,
    private val pendingVehicleRepository: VehicleLocationStore,
    private val daltemexProvider: DaltemexVehicleCombiner,
) {
    fun clearSelection() {
        mapPendingSelectionProvider.clearAppStartVehicle()
    }

    fun observeFocus(): Observable<FocusState> {
        // distinctUntilChanged relies on data-class equality, so a reselection giving the same
        // vehicle and daltemex emits nothing.
        return mapPendingSelectionProvider.selectionStates
            .doOnNext {
                // every selection change clears the pending vehicle
                pendingVehicleRepository.clear()
            }
            .switchMapSingle { rentable ->
                when (rentable) {
                    is SelectionTarget.Spontaneous -> vehicleFocus(rentable.vehicle)
                    is SelectionTarget.OnStation -> stationFocus(rentable.rentalStation)
                }
            }
            .distinctUntilChanged()
    }

    private fun vehicleFocus(vehicle: Vehicle?): Single<FocusState> {
        return when (vehicle) {
            // A null vehicle maps straight to NoFocus2 without reading parkspots.
            null -> Single.just(FocusState.NoFocus2)
            else -> daltemexProvider
                .parkspots
                .firstOrError()
                .map(DaltemexFocusMapper(vehicle))
        }
    }

    private fun stationFocus(rentalStation: RentalStation?): Single<FocusState> {
        // A null station also yields NoFocus2, so clearing either selection kind looks the same
        // downstream.
        return Single.just(rentalStation?.let { FocusState.FocusRentalStation(it) } ?: FocusState.NoFocus2)
    }

    private class DaltemexFocusMapper(private val vehicle: Vehicle) : Function<List<Daltemex>, FocusState> {
        override fun apply(t: List<Daltemex>): FocusState {
            // The first daltemex holding the vehicle wins; a daltemex with null vehicles counts as
            // not holding it.
            val spot = t.firstOrNull { it.vehicles?.contains(vehicle) ?: false }
            // With no matching daltemex the vehicle still gets focus, shown on the plain panel.
            return spot
                ?.let { FocusState.VehicleFocus.OnDaltemexPanel(vehicle, it) }
                ?: FocusState.VehicleFocus.OnPanel(vehicle)
        }
    }
}
