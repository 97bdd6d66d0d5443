/*
 * Builds map marker options for vehicles and swaps marker icons between selected and default
 * looks. Icon drawing is delegated to a MarkerIconRenderer, which the constructor creates through
 * initMarkerRenderer. setFilterSet gives the same filter set both to this adapter, where it sets
 * marker z-order, and to the renderer. publishStates pushes lists of VehicleState into a subject
 * that getStates exposes to observers. VehicleState bundles a vehicle with its location and
 * optional reservation, and is Parcelable so it can be passed between Android components.
 */
package com.prironia.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.prironia.map.marker.MarkerIconRenderer;
import com.prironia.map.marker.VehicleMarkerRenderer;
import com.prironia.map.adapter.MapMarkerAdapter;
import com.prironia.model.Location;
import com.prironia.model.Reservation;
import com.prironia.model.Vehicle;

import java.util.List;

import net.syvodor.maps.model.Marker;
import net.syvodor.maps.model.MarkerOptions;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Vehiclemarker class to create marker options and update marker states in vehicle maps
 */
public class VehicleMapAdapter implements MapMarkerAdapter<VehicleMapAdapter.VehicleState> {

    private MarkerIconRenderer<VehicleState> markerRenderer;

    /**
     * Stays null until setFilterSet is called, and createMarkerOptions passes it on as is to
     * getZIndex.
     */
    private Location.LocationFilterSet filterSet;
    /**
     * A PublishSubject replays nothing, so an observer sees only the lists published after it
     * subscribed.
     */
    private PublishSubject<List<VehicleState>> stateSubject = PublishSubject.create();

	/**
	 * Creates a vehicle map adapter.
	 *
	 * @param context context
	 * @param map map instance
	 */
	public VehicleMapAdapter(Context context, net.syvodor.maps.b_2 map) {
		// This runs while the base constructor executes, so an override runs before any subclass
		// field initializers.
		initMarkerRenderer(context, map);
	}
	
	/**
	 * Creates a map marker renderer instance. Override this method to use a custom renderer.
	 *
	 * @param context context
	 * @param map map instance
	 */
	public void initMarkerRenderer(Context context, net.syvodor.maps.b_2 map) {
		markerRenderer = new VehicleMarkerRenderer(context, map);
	}

    /**
     * Expects a non-null vehicle with coordinates. An anchor of (0.5, 0.8) puts the point 80% down
     * the icon and centred on the coordinate. The float z-index is cast to int, so a priority of
     * 2.7 becomes 2.
     */
    public MarkerOptions createMarkerOptions(VehicleState vehicleState, boolean visible) {
        Vehicle vehicle = vehicleState.vehicle;

        return new MarkerOptions()
                .position(vehicle.coordinates)
                .visible(visible)
                .anchor(0.5f, 0.8f)
                .icon(markerRenderer.getIcon(vehicleState, false))
                .z((int) vehicleState.getZIndex(filterSet));
    }

    public void setSelectedIcon(Marker marker, VehicleState vehicleState) {
        // The true flag asks the renderer for the selected variant, and setDefaultIcon passes
        // false to restore the look that createMarkerOptions uses.
        marker.setIcon(markerRenderer.getIcon(vehicleState, true));
    }

    public void setDefaultIcon(Marker marker, VehicleState vehicleState) {
        marker.setIcon(markerRenderer.getIcon(vehicleState, false));
    }

    public void publishStates(List<VehicleState> vehicleStates) {
        this.stateSubject.onNext(vehicleStates);
    }

    @Override
    public void setFilterSet(Location.LocationFilterSet filterSet) {
        this.filterSet = filterSet;
        // The renderer needs the same filter set as getZIndex, so that icons and z-order follow
        // the same filters.
        markerRenderer.setFilterSet(filterSet);
    }

    @Override
    public Observable<List<VehicleState>> getStates() {
        // Returns the subject itself, typed as Observable, so every publishStates call reaches
        // current subscribers.
        return stateSubject;
    }

    public static class VehicleState implements Parcelable {
        public final Vehicle vehicle;
        public final Location location;
        public final Reservation reservation;

        public VehicleState(Vehicle vehicle, Location location, Reservation reservation) {
            this.vehicle = vehicle;
            this.location = location;
            this.reservation = reservation;
        }

        /**
         * Reads the fields in the same order that writeToParcel writes them: vehicle, location,
         * then reservation.
         */
        VehicleState(Parcel parcel) {
            vehicle = parcel.readParcelable(Vehicle.class.getClassLoader());
            location = parcel.readParcelable(Location.class.getClassLoader());
            reservation = parcel.readParcelable(Reservation.class.getClassLoader());
        }

        public static final Parcelable.Creator<VehicleState> CREATOR = new Parcelable.Creator<VehicleState>() {
            @Override
            public VehicleState createFromParcel(Parcel in) {
                return new VehicleState(in);
            }

            @Override
            public VehicleState[] newArray(int size) {
                return new VehicleState[size];
            }
        };

        public boolean hasReservation() {
            return reservation != null;
        }

        public float getZIndex(Location.LocationFilterSet filterSet) {
            // A reserved vehicle always gets 15. Any other vehicle gets its priority for the
            // filter set, so a reserved vehicle is drawn above one of priority 10.
            return hasReservation() ? 15 : vehicle.getPriority(filterSet);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            VehicleState that = (VehicleState) o;

            // Vehicle coordinates are compared in addition to the vehicle itself, so two states
            // whose vehicles differ only in position are unequal. A null vehicle throws here.
            return com.google.common.base.Objects.equal(vehicle, that.vehicle) &&
                    com.google.common.base.Objects.equal(location, that.location) &&
                    com.google.common.base.Objects.equal(vehicle.coordinates, that.vehicle.coordinates) &&
                    com.google.common.base.Objects.equal(reservation, that.reservation);
        }

        @Override
        public int hashCode() {
            // Hashes the same four values that equals compares, which keeps equal states at equal
            // hashes.
            return com.google.common.base.Objects.hashCode(vehicle, location, vehicle.coordinates, reservation);
        }

        @Override
        public String toString() {
            return com.google.common.base.MoreObjects.toStringHelper(this)
                    .add("vehicle", vehicle)
                    .add("location", location)
                    .add("reservation", reservation)
                    .toString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(vehicle, flags);
            dest.writeParcelable(location, flags);
            dest.writeParcelable(reservation, flags);
        }
    }

}
