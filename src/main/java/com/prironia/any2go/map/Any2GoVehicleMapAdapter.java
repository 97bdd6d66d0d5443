/*
 * Adapts lists of Any2GoVehicle to a map layer. setData pushes each list into a PublishSubject
 * that the layer reads through observeData. The marker methods build options for a vehicle or swap
 * its icon between the plain and highlighted variants from the composer. A PublishSubject stores
 * nothing, so a subscriber sees only the lists sent after it subscribed.
 */
package com.prironia.any2go.map;

import android.content.Context;

import com.prironia.any2go.api.Any2GoVehicle;
import com.prironia.map.Layer;
import com.prironia.map.composer.BitmapDescriptorComposer;
import com.prironia.model.Location;

import java.util.List;

import net.syvodor.maps.BitmapDescriptorFactory;
import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

import rx.Observable;
import rx.subjects.PublishSubject;

public class Any2GoVehicleMapAdapter implements Layer.MarkerAdapter<Any2GoVehicle> {

    private PublishSubject<List<Any2GoVehicle>> dataSubject;
    private BitmapDescriptorComposer<Any2GoVehicle> composer;

    public Any2GoVehicleMapAdapter(Context context, BitmapDescriptorFactory bitmapDescriptorFactory) {
        dataSubject = PublishSubject.a();
        setComposer(context, bitmapDescriptorFactory);
    }

    /**
     * Replacing the composer starts a new, empty icon cache, and markers already on the map keep
     * their current icons until they are selected or unselected.
     */
    public void setComposer(Context context, BitmapDescriptorFactory bitmapDescriptorFactory) {
        composer = new Any2GoVehicleBitmapDescriptorComposer(context, bitmapDescriptorFactory);
    }

    @Override
    public MarkerOptions getMarkerOptions(Any2GoVehicle vehicle, boolean visible) {
        // New markers always get the plain icon, whatever the visible flag is; the highlighted
        // icon is applied only through selectMarker.
        return new MarkerOptions()
                .position(vehicle.coordinates)
                .visible(visible)
                .anchor(0.5f, 0.8f)
                .icon(composer.compose(vehicle, false));
    }

    @Override
    public void selectMarker(Marker marker, Any2GoVehicle vehicle) {
        marker.setIcon(composer.compose(vehicle, true));
    }

    @Override
    public void unselectMarker(Marker marker, Any2GoVehicle vehicle) {
        marker.setIcon(composer.compose(vehicle, false));
    }

    public void setData(List<Any2GoVehicle> vehicles) {
        dataSubject.onNext(vehicles);
    }

    @Override
    public void setHighlightMask(Location.LocationFilterSet highlightMask) {
        // Any2GoVehicleBitmapDescriptorComposer ignores the mask, so this call changes no icon.
        composer.setHighlightMask(highlightMask);
    }

    @Override
    public Observable<List<Any2GoVehicle>> observeData() {
        return dataSubject;
    }
}
