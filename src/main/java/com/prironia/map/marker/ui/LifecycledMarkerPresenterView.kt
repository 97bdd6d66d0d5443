/*
 * Connects seven marker presenters to the map while the screen is started. A MarkerPresenterView
 * is built for each presenter from its interactor when the object is constructed. At onStart each
 * presenter receives its view, and at onStop all seven are stopped. When a presenter pushes a
 * MarkerUpdate, its view applies the update to the map through applyMarkerUpdate and forwards the
 * resulting markers and removed keys to the matching interactor. The companion's applyMarkerUpdate
 * is shared with the radar view, which passes callbacks to decorate markers.
 */
package com.prironia.map.marker.ui

import sysalio.velbetia.sdk.gasstation.GasStation
import sysalio.velbetia.sdk.gasstationmarker.GasStationMarkerInteractor
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.locationmarker.LocationMarkerInteractor
import sysalio.velbetia.sdk.markers.CustomMarkerComposer
import sysalio.velbetia.sdk.markers.DefaultMarkerComposer
import sysalio.velbetia.sdk.markers.MarkerInteractor
import sysalio.velbetia.sdk.markers.MarkerPresenterView
import sysalio.velbetia.sdk.markers.MarkerResources
import sysalio.velbetia.sdk.daltemex.Daltemex
import sysalio.velbetia.sdk.parkspotmarker.DaltemexMarkerInteractor
import sysalio.velbetia.sdk.rentalstation.RentalStation
import sysalio.velbetia.sdk.rentalstationmarker.RentalStationsMarkerInteractor
import sysalio.velbetia.sdk.searchresultmarker.SearchResultMarkerInteractor
import sysalio.velbetia.sdk.vehicle.Vehicle
import sysalio.velbetia.sdk.vehiclemarker.RentedVehicleMarkerInteractor
import sysalio.velbetia.sdk.vehiclemarker.VehicleMarkerInteractor
import com.prironia.map.marker.domain.MarkerPresenter
import com.prironia.map.marker.model.MarkerUpdate
import com.prironia.map.marker.radar.ui.LifecycledRadarMarkerPresenterView
import com.prironia.maps.AnyMap
import com.prironia.maps.model.Marker
import com.prironia.model.Location
import com.prironia.rental.data.RentedVehicle
import com.prironia.search.SearchResult

class LifecycledMarkerPresenterView(
    lifecycleDispatcher: LifecycleDispatcher,
    vehicleMarkerInteractor: VehicleMarkerInteractor,
    rentedVehicleMarkerInteractor: RentedVehicleMarkerInteractor,
    gasStationMarkerInteractor: GasStationMarkerInteractor,
    searchResultMarkerInteractor: SearchResultMarkerInteractor,
    locationMarkerInteractor: LocationMarkerInteractor,
    daltemexMarkerInteractor: DaltemexMarkerInteractor,
    rentalStationsMarkerInteractor: RentalStationsMarkerInteractor,
    // Not used directly; the radar view registers itself with the dispatcher
    lifecycledRadarMarkerPresenter: LifecycledRadarMarkerPresenterView,
    private val vehicleMarkerPresenter: MarkerPresenter<Vehicle, DefaultMarkerComposer<Vehicle, MarkerResources>, MarkerResources>,
    private val rentedVehicleMarkerPresenter: MarkerPresenter<RentedVehicle, CustomMarkerComposer<RentedVehicle, MarkerResources>, MarkerResources>,
    private val gasStationMarkerPresenter: MarkerPresenter<GasStation, *, *>,
    private val searchResultMarkerPresenter: MarkerPresenter<SearchResult, *, *>,
    private val locationMarkerPresenter: MarkerPresenter<Location, *, *>,
    private val daltemexMarkerPresenter: MarkerPresenter<Daltemex, *, *>,
    private val rentalStationsMarkerPresenter: MarkerPresenter<RentalStation, *, *>
) : LifecycleListener2 {

    /**
     * Each listener captures its interactor in a closure. Keeping them as fields means onStart
     * passes the same instance on every start.
     */
    private val gasStationMarkers = createMarkerUpdateListener(gasStationMarkerInteractor)
    private val vehicleMarkers = createMarkerUpdateListener(vehicleMarkerInteractor)
    private val rentedVehicleMarkers = createMarkerUpdateListener(rentedVehicleMarkerInteractor)
    private val searchResultMarkers = createMarkerUpdateListener(searchResultMarkerInteractor)
    private val locationMarkers = createMarkerUpdateListener(locationMarkerInteractor)
    private val daltemexMarkers = createMarkerUpdateListener(daltemexMarkerInteractor)
    private val rentalStationsMarkers = createMarkerUpdateListener(rentalStationsMarkerInteractor)

    // Registered after all listeners are initialized
    init {
        lifecycleDispatcher.addListener(this)
    }

    /**
     * Uses the default no-op add and remove callbacks, so only the markers themselves change on
     * the map.
     */
    private fun <T> applyUpdateToMap(markerUpdate: MarkerUpdate<T>, map: AnyMap): Map<T, Marker> {
        return applyMarkerUpdate(markerUpdate, map)
    }

    private fun <T> createMarkerUpdateListener(interactor: MarkerInteractor<T, *, *>): MarkerPresenterView<T> {
        return object : MarkerPresenterView<T> {
            override fun updateMarkers(markerUpdate: MarkerUpdate<T>, map: AnyMap) {
                val currentMarkers = applyUpdateToMap(markerUpdate, map)
                // The interactor gets only the markers created by this update, keyed by item, not
                // every marker on the map, plus the keys whose markers were removed.
                interactor.onMarkersUpdated(currentMarkers, markerUpdate.toRemove.keys)
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The presenters start in this fixed order, and onStop stops them in the same order rather
     * than in reverse.
     */
    override fun onStart() {
        gasStationMarkerPresenter.onStart(gasStationMarkers)
        searchResultMarkerPresenter.onStart(searchResultMarkers)
        vehicleMarkerPresenter.onStart(vehicleMarkers)
        rentedVehicleMarkerPresenter.onStart(rentedVehicleMarkers)
        locationMarkerPresenter.onStart(locationMarkers)
        daltemexMarkerPresenter.onStart(daltemexMarkers)
        rentalStationsMarkerPresenter.onStart(rentalStationsMarkers)
    }

    override fun onStop() {
        gasStationMarkerPresenter.onStop()
        searchResultMarkerPresenter.onStop()
        vehicleMarkerPresenter.onStop()
        rentedVehicleMarkerPresenter.onStop()
        locationMarkerPresenter.onStop()
        daltemexMarkerPresenter.onStop()
        rentalStationsMarkerPresenter.onStop()
    }

    companion object {

        /**
         * Removes and reports each marker in toRemove, then adds, tags and reports a marker for
         * each toAdd entry, and returns the key-to-marker pairs. Example: an update with 2 to
         * remove and 3 to add removes 2, adds 3 and returns a map of size 3. With both maps empty,
         * nothing on the map changes and the result is empty.
         */
        fun <T> applyMarkerUpdate(
            markerUpdate: MarkerUpdate<T>, map: AnyMap,
            onAdd: (T, Marker) -> Unit = { _, _ -> },
            onRemove: (Marker) -> Unit = {}
        ): Map<T, Marker> {
            // Removal runs first, so onRemove sees a marker already off the map; the keys of
            // toRemove are not used here.
            for ((_, marker) in markerUpdate.toRemove) {
                marker.remove()
                onRemove(marker)
            }
            return markerUpdate.toAdd.map { (id, markerOptions) ->
                val marker = map.addMarker(markerOptions)
                // Tagging the marker with its key lets code that holds only the Marker find which
                // item it belongs to.
                marker.setTag(id)
                onAdd(id, marker)
                // Keys cannot collide in toMap because toAdd is already a Map with unique keys.
                id to marker
            }.toMap()
        }
    }
}
