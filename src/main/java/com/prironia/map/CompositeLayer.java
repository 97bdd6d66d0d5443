/*
 * Owns the map's layers and routes map events to them. initializeLayers builds each layer from its
 * adapter, addMapToLayers attaches the layers to a map, subscribeToLayers starts the marker
 * layers' update streams, and onCameraChange sets visibility by zoom level. Marker clicks are
 * resolved to the layer that owns the marker, and each selection or deselection is broadcast
 * through a subject. initializeLayers must run before every other layer method, because the layer
 * fields are null until then; only reset and updateLayerSettings check the initialized flag.
 */
package com.prironia.map;

import android.content.Context;

import com.prironia.adapter.DaltemexAdapter;
import com.prironia.adapter.SpecialZoneAdapter;
import com.prironia.adapter.VehicleMapAdapter;
import com.prironia.adapter.ZoneAdapter;
import com.prironia.any2go.api.Any2GoVehicle;
import com.prironia.any2go.map.Any2GoVehicleMapAdapter;
import com.prironia.location.Region;
import com.prironia.model.Location;
import com.prironia.model.Radar;
import com.prironia.persist.Settings;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

import java.util.Arrays;
import java.util.List;

import net.syvodor.maps.AnyMap;
import net.syvodor.maps.model.CameraPosition;
import net.syvodor.maps.model.Marker;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Composite of all map layers.
 */
public class CompositeLayer {

    /**
     * This list holds only the marker layers. The zone and special zone layers are left out, so
     * deselectMarker never touches them.
     */
    private List<Layer<?>> markerLayers;
    private Layer<VehicleMapAdapter.VehicleState> vehicleLayer;
    private Layer<DaltemexAdapter.DaltemexState> daltemexLayer;
    private Layer<Location> locationLayer;
    private RadarLayer radarLayer;
    private Layer<Any2GoVehicle> amgVehicleLayer;
    private SpecialZoneLayer specialZoneLayer;
    private ZoneLayer zoneLayer;
    /**
     * Emits on every selection and every deselection. A deselection emits a holder with a null
     * marker and NONE.
     */
    private final PublishSubject<MarkerAndTypeHolder> selectedMarkerHolderSubject = PublishSubject.a();
    /**
     * After reset this flag is false, but the layer fields still point at the reset layers.
     * Calling initializeLayers again replaces them.
     */
    private boolean layersInitialized = false;
    private final SharedPreferenceWrapper sharedPreferenceWrapper;

    public CompositeLayer(SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
    }

    public void initializeLayers(Context context,
                                 Layer.MarkerAdapter<VehicleMapAdapter.VehicleState> vehicleMarkerAdapter,
                                 Layer.MarkerAdapter<DaltemexAdapter.DaltemexState> daltemexMarkerAdapter,
                                 Layer.MarkerAdapter<Location> locationMarkerAdapter,
                                 Layer.MarkerAdapter<Radar> radarLayerMarkerAdapter,
                                 ZoneAdapter zoneAdapter,
                                 SpecialZoneAdapter specialZoneAdapter,
                                 Any2GoVehicleMapAdapter amgMarkerAdapter) {

        vehicleLayer = new Layer<>(vehicleMarkerAdapter);
        amgVehicleLayer = new Layer<>(amgMarkerAdapter);
        daltemexLayer = new Layer<>(daltemexMarkerAdapter);
        locationLayer = new Layer<>(locationMarkerAdapter);
        radarLayer = new RadarLayer(radarLayerMarkerAdapter);
        // The radar, zone and special zone layers need the context for their resources, so it is
        // handed over right after each one is built.
        radarLayer.initializeResources(context);
        zoneLayer = new ZoneLayer(zoneAdapter);
        zoneLayer.setContext(context);
        specialZoneLayer = new SpecialZoneLayer(specialZoneAdapter);
        specialZoneLayer.setContext(context);
        // This list is fixed-size. Its order does not decide marker lookup; getMarkerType uses its
        // own order.
        markerLayers = Arrays.asList(vehicleLayer, amgVehicleLayer, daltemexLayer, locationLayer, radarLayer);
        layersInitialized = true;
    }

    public void reset() {
        // A second reset without initializing again does nothing.
        if (layersInitialized) {
            resetLayers();
            layersInitialized = false;
        }
    }

    private void resetLayers() {
        vehicleLayer.reset();
        amgVehicleLayer.reset();
        locationLayer.reset();
        radarLayer.reset();
        daltemexLayer.reset();
        zoneLayer.reset();
        specialZoneLayer.reset();
    }

    public void addMapToLayers(AnyMap map) {
        vehicleLayer.setMap(map);
        amgVehicleLayer.setMap(map);
        daltemexLayer.setMap(map);
        locationLayer.setMap(map);
        radarLayer.setMap(map);
        zoneLayer.setMap(map);
        // The saved region name defaults to INTERNATIONAL. The special zone layer gets the map
        // only when the saved value is not CHINA.
        String selectedRegion = sharedPreferenceWrapper.getString("SELECTED_REGION",
            Region.INTERNATIONAL.name());
        if (!selectedRegion.equals(Region.CHINA.name())) {
            specialZoneLayer.setMap(map);
        }
    }

    /**
     * The caller owns the returned subscription and must unsubscribe it. The zone layers have no
     * update stream to subscribe to here.
     */
    public CompositeSubscription subscribeToLayers() {
        CompositeSubscription compositeSubscription = new CompositeSubscription();
        compositeSubscription.a(vehicleLayer.observableUpdate().subscribe());
        compositeSubscription.a(amgVehicleLayer.observableUpdate().subscribe());
        compositeSubscription.a(daltemexLayer.observableUpdate().subscribe());
        compositeSubscription.a(locationLayer.observableUpdate().subscribe());
        compositeSubscription.a(radarLayer.observableUpdate().subscribe());
        return compositeSubscription;
    }

    public void onCameraChange(CameraPosition position, boolean hideVehicles) {
        // The zoom thresholds work like this. At zoom 9.5 the zones and vehicles are hidden and
        // locations are shown. At 10.5 the zones appear, vehicles are still hidden and locations
        // are still shown. At 12 the vehicle layers and radar appear and locations are hidden.
        if (position.zoom < 10.0F) {
            zoneLayer.setVisibility(false);
            specialZoneLayer.setVisibility(false);
        } else {
            zoneLayer.setVisibility(true);
            specialZoneLayer.setVisibility(true);
        }
        if (position.zoom < 11.0F) {
            vehicleLayer.setVisibility(false);
            amgVehicleLayer.setVisibility(false);
            daltemexLayer.setVisibility(false);
            radarLayer.setVisibility(false);
            locationLayer.setVisibility(true);
        } else {
            // hideVehicles affects only the main vehicle layer. The AMG, daltemex and radar layers
            // are always shown above zoom 11.
            boolean visibleState = !hideVehicles;
            vehicleLayer.setVisibility(visibleState);
            amgVehicleLayer.setVisibility(true);
            daltemexLayer.setVisibility(true);
            radarLayer.setVisibility(true);
            locationLayer.setVisibility(false);
        }
    }

    public void deselectMarker(Marker marker) {
        // Every marker layer is checked, rather than stopping at the first match.
        for (Layer<?> layer : markerLayers){
            if (layer.hasMarker(marker)){
                layer.unselectMarker(marker);
            }
        }
        // NONE is emitted even when no layer held the marker.
        selectedMarkerHolderSubject.onNext(new MarkerAndTypeHolder(null, MarkerType.NONE));
    }

    public MarkerType selectMarker(Marker marker) {
        // This throws IllegalArgumentException for an unknown marker, so nothing is selected and
        // nothing is emitted.
        MarkerType markerType = getMarkerType(marker);
        selectMarkerPerLayer(marker, markerType);
        MarkerAndTypeHolder markerAndTypeHolder = new MarkerAndTypeHolder(marker, markerType);
        selectedMarkerHolderSubject.onNext(markerAndTypeHolder);
        return markerType;
    }

    public void updateLayerSettings() {
        if (layersInitialized) {
            // Only the special zone layer reacts to settings. Before initialization the call is
            // ignored.
            specialZoneLayer.setActive(sharedPreferenceWrapper.getBoolean(Settings.BooleanPreference.LAYERS_SPECIAL_HOMEAREA.key, Settings.BooleanPreference.LAYERS_SPECIAL_HOMEAREA.defaultState));
        }
    }

    public VehicleMapAdapter.VehicleState getVehicleForMarker(Marker marker) {
        return vehicleLayer.getObject(marker);
    }

    public Any2GoVehicle getAmgVehicleForMarker(Marker marker) {
        return amgVehicleLayer.getObject(marker);
    }

    public DaltemexAdapter.DaltemexState getDaltemexForMarker(Marker marker) {
        return daltemexLayer.getObject(marker);
    }

    public Radar getRadarForMarker(Marker marker) {
        return radarLayer.getObject(marker);
    }

    public Marker getMarkerForVehicle(VehicleMapAdapter.VehicleState vehicle) {
        return vehicleLayer.getMarker(vehicle);
    }

    public Marker getMarkerForDaltemex(DaltemexAdapter.DaltemexState daltemex) {
        return daltemexLayer.getMarker(daltemex);
    }

    public void setVehicleLayerVisibility(boolean visible) {
        vehicleLayer.setVisibility(visible);
    }

    public boolean isInitialized() {
        return layersInitialized;
    }

    public Marker getMarkerForRadar(Radar radar){
        return radarLayer.getMarker(radar);
    }

    public void setVehicleHighlightingMask(Location.LocationFilterSet mask) {
        vehicleLayer.setHighlightMask(mask);
        daltemexLayer.setHighlightMask(mask);
    }

    public PublishSubject<MarkerAndTypeHolder> getSelectedMarkerObservable() {
        return selectedMarkerHolderSubject;
    }

    public boolean hasVehicleMarkers() {
        return vehicleLayer.getMarkersListSize() > 0;
    }

    public Observable<Radar> getSelectedRadars() {
        // Only radar selections get through. Each marker is mapped to its Radar through radarLayer
        // at the time it is emitted.
        return selectedMarkerHolderSubject.filter(holder -> holder.getMarkerType().equals(MarkerType.RADAR))
                .map(MarkerAndTypeHolder::getMarker)
                .map(this::getRadarForMarker);
    }

    private void selectMarkerPerLayer(Marker marker, MarkerType markerType) {
        // NONE matches no branch, but getMarkerType never returns it.
        if (markerType == MarkerType.LOCATION) {
            locationLayer.selectMarker(marker);
        } else if (markerType == MarkerType.VEHICLE) {
            vehicleLayer.selectMarker(marker);
        } else if (markerType == MarkerType.DALTEMEX) {
            daltemexLayer.selectMarker(marker);
        } else if (markerType == MarkerType.RADAR) {
            radarLayer.selectMarker(marker);
        } else if (markerType == MarkerType.AMG_VEHICLE) {
            amgVehicleLayer.selectMarker(marker);
        }
    }

    /**
     * The lookup order is daltemex, vehicle, location, radar, then AMG. The first layer that holds
     * the marker decides its type.
     */
    private MarkerType getMarkerType(Marker marker) {
        MarkerType type;

        if (daltemexLayer.hasMarker(marker)) {
            type = MarkerType.DALTEMEX;
        } else if (vehicleLayer.hasMarker(marker)) {
            type = MarkerType.VEHICLE;
        } else if (locationLayer.hasMarker(marker)) {
            type = MarkerType.LOCATION;
        } else if (radarLayer.hasMarker(marker)) {
            type = MarkerType.RADAR;
        } else if (amgVehicleLayer.hasMarker(marker)) {
            type = MarkerType.AMG_VEHICLE;
        } else {
            throw new IllegalArgumentException("No marker found on any layer.");
        }
        return type;
    }

    public RadarLayer getRadarLayer(){
        return radarLayer;
    }

    public Layer<VehicleMapAdapter.VehicleState> getVehicleLayer() {
        return vehicleLayer;
    }
}
