/*
 * Backs a RecyclerView list of vehicles and also supplies map markers for the same data through
 * MarkerAdapter, so list rows and marker indices share one list. setVehicleStates replaces that
 * list and updateCurrentLocation changes the reference point; both re-sort it and notify
 * observers. Each created view holder is remembered so onResume and onPause reach every row view.
 * Tapping a row starts MainActivity with the SHOW_VEHICLE action and the tapped vehicle in the
 * intent.
 */
package com.prironia.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.activity.MainActivity;
import com.prironia.map.Layer.MarkerAdapter;
import com.prironia.map.composer.BitmapDescriptorComposer;
import com.prironia.map.composer.VehicleBitmapDescriptorComposer;
import com.prironia.model.InputVehicle;
import com.prironia.model.Location;
import com.prironia.model.Reservation;
import com.prironia.model.Reservation.State;
import com.prironia.model.Vehicle;
import com.prironia.utils.GeoUtils;
import com.prironia.view.VehicleItemView;
import com.prironia.view.compat.L.RippleDrawable;
import com.prironia.view.compat.L.RippleDrawable.RippleOnClickListener;
import com.google.a.a.j;
import com.google.a.a.m;
import com.google.a.b.ap;
import com.google.a.b.cs;
import com.google.a.d.a_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleAdapter.ListItemViewHolder> implements MarkerAdapter<VehicleAdapter.VehicleState> {
	/**
	 * Kept sorted by comparator after every change made through setVehicleStates or
	 * updateCurrentLocation; onBindViewHolder, getItem and getDatasetCount all index into it, so a
	 * list position and a marker position name the same vehicle.
	 */
	private final List<VehicleState> states = new ArrayList<>();
	private Context context;
	private final BitmapDescriptorComposer<VehicleState> composer;
	/**
	 * Null until updateCurrentLocation is called; while null, the comparator skips distance and
	 * each bound row receives null.
	 */
	LatLng currentLocation;

	private Comparator<VehicleState> comparator = new Comparator<VehicleState>() {
		@Override
		public int compare(VehicleState lhs, VehicleState rhs) {
			// reserved vehicles go first
			int result = a_2.a(rhs.isReserved(), lhs.isReserved());
			if (result == 0) {
				if (currentLocation != null) {
					// Nearer vehicles sort first: a vehicle 200 m away against one 500 m away
					// gives a negative Float.compare result, which is returned at once.
					result = Float.compare(GeoUtils.distanceBetween(currentLocation, lhs.vehicle.coordinates), GeoUtils.distanceBetween(currentLocation, rhs.vehicle.coordinates));
					if (result != 0) {
						return result;
					}
				}
				// Vehicles with an address go before those without, addresses are compared when
				// both have one, and the number plate breaks any remaining tie.
				if (lhs.vehicle.address != null && rhs.vehicle.address != null ) {
					result = lhs.vehicle.address.compareTo(rhs.vehicle.address);
				} else {
					// Boolean.compare(false, true) is -1, so a vehicle with an address (null test
					// false) sorts before one without; when both are null the result is 0 and the
					// plate decides.
					result = Boolean.compare(lhs.vehicle.address == null, rhs.vehicle.address == null);
				}
				if (result == 0) {
					// Assumes numberPlate is non-null on every vehicle, as compareTo is called on
					// it.
					result = lhs.vehicle.numberPlate.compareTo(rhs.vehicle.numberPlate);
				}
			}

			return result;
		}
	};
	/**
	 * Holders are added when created and are not removed in this class, so lifecycle calls reach
	 * every row view made so far.
	 */
	private Set<ListItemViewHolder> viewHolders = new HashSet<>();

	public VehicleAdapter(Context context) {
		this.context = context;
		this.composer = new VehicleBitmapDescriptorComposer(context);
	}

	/**
	 * Package-private constructor that takes the composer from the caller instead of building one
	 * from the context.
	 */
	VehicleAdapter(Context context,VehicleBitmapDescriptorComposer composer) {
		this.context = context;
		this.composer = composer;
	}

	@Override
	public ListItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		// The click handler reads the vehicle back from the clicked view, so it opens whatever
		// state was last bound to that holder. FLAG_ACTIVITY_CLEAR_TOP reuses a running
		// MainActivity and closes activities above it.
		ListItemViewHolder listItemViewHolder = new ListItemViewHolder(new VehicleItemView(parent.getContext()),
				(view) -> {
					Intent intent = new Intent(parent.getContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
							.setAction("com.prironia.intent.action.SHOW_VEHICLE");
					InputVehicle.addToIntent(intent, InputVehicle.fromVehicle(((VehicleItemView) view).getVehicle().vehicle));
					context.startActivity(intent);
				});

		viewHolders.add(listItemViewHolder);
		// Starts each new view resumed, matching views that onResume has already resumed.
		listItemViewHolder.view.onResume();
		return listItemViewHolder;
	}

	@Override
	public void onBindViewHolder(ListItemViewHolder holder, int position) {
		holder.view.setVehicle(states.get(position));
		// Passed on every bind so each row gets the current location; updateCurrentLocation
		// rebinds all rows through notifyDataSetChanged.
		holder.view.setCurrentLocation(currentLocation);
	}

	@Override
	public int getItemCount() {
		return states.size();
	}

	@Override
	public long getItemId(int position) {
		// Derived from the state's hashCode, which is built from vehicle, location, coordinates
		// and reservation, so the id changes when any of them changes.
		return getItem(position).hashCode();
	}

	@Override
	public MarkerOptions getMarkerOptions(final VehicleState item, boolean selected) {
		final Vehicle vehicle = item.vehicle;
		return new MarkerOptions()
				.a(vehicle.coordinates)
				.a(selected)
				.a(0.5f, 0.8f)
				.a(composer.compose(item, false));
	}

	@Override
	public VehicleState getItem(int position) {
		return states.get(position);
	}

	@Override
	public int getDatasetCount() {
		return states.size();
	}

	@Override
	public void selectMarker(f_2 marker, VehicleState item) {
		marker.a(composer.compose(item, true));
	}

	@Override
	public void unselectMarker(f_2 marker, VehicleState item) {
		marker.a(composer.compose(item, false));
	}

	@Override
	public void registerDataSetObserver(RecyclerView.AdapterDataObserver observer) {
		registerAdapterDataObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(RecyclerView.AdapterDataObserver observer) {
		unregisterAdapterDataObserver(observer);
	}

	public void setVehicleStates(List<VehicleState> newStates) {
		// Copies the entries into the adapter's own list, so later changes to the caller's list do
		// not reach it; the state objects themselves are shared.
		states.clear();
		states.addAll(newStates);
		resort();
	}

	public void updateCurrentLocation(LatLng location) {
		currentLocation = location;
		resort();
	}

	public void onResume() {
		for (ListItemViewHolder holder : viewHolders) {
			holder.view.onResume();
		}
	}

	public void onPause() {
		for (ListItemViewHolder holder : viewHolders) {
			holder.view.onPause();
		}
	}

	private void resort() {
		// Sorting before notifying makes observers, rows and markers alike, re-read in the new
		// order.
		Collections.sort(states, comparator);
		notifyDataSetChanged();
	}

	public VehicleState findVehicleStateByVin(final String vin) {
		return cs.a(states, new m<VehicleState>() {
			@Override
			public boolean apply(VehicleState input) {
				// Requires a non-null vin on each stored vehicle, since equals is called on it.
				return input.vehicle.vin.equals(vin);
			}
		}, null);
	}

	public VehicleState getReservedVehicleState() {
		// Works on the reservation held by each Vehicle, not on VehicleState.reservation used by
		// isReserved; states in RESERVATION_PENDING are excluded.
		Collection<VehicleState> activeReservations = ap.a(states, (vehicleState) -> vehicleState.vehicle.reservation.b()
				&& !State.RESERVATION_PENDING.equals(vehicleState.vehicle.reservation.c().state));

		return activeReservations.isEmpty() ? null : new ArrayList<>(activeReservations).get(0);
	}

	public List<VehicleState> getAllItems() {
		// A read-only view of the live list, so it reflects later re-sorts and replacements.
		return Collections.unmodifiableList(states);
	}

	@Override
	public void setHighlight(boolean highlight) {
		// Applies to the composer, so it affects icons composed from then on.
		composer.setHighlight(highlight);
	}

	/**
	 * Pairs a vehicle with its location and reservation; isReserved depends only on reservation
	 * being non-null.
	 */
	public static class VehicleState {
		public final Vehicle vehicle;
		public final Location location;
		public final Reservation reservation;

		public VehicleState(Vehicle vehicle, Location location, Reservation reservation) {
			this.vehicle = vehicle;
			this.location = location;
			this.reservation = reservation;
		}

		public boolean isReserved() {
			return reservation != null;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			VehicleState that = (VehicleState) o;
			// Vehicle coordinates are compared on their own as well, and vehicle must be non-null
			// because its coordinates are read directly.
			return j.a(this.vehicle, that.vehicle) &&
					j.a(this.location, that.location) &&
					j.a(this.vehicle.coordinates, that.vehicle.coordinates) &&
					j.a(this.reservation, that.reservation);
		}

		@Override
		public int hashCode() {
			// Built from the same four values compared in equals, keeping the two consistent.
			return j.a(vehicle, location, vehicle.coordinates, reservation);
		}

		@Override
		public String toString() {
			return com.google.a.a.f_2.a(this)
					.a("vehicle", vehicle)
					.a("location", location)
					.a("reservation", reservation)
					.toString();
		}
	}

	/**
	 * Clicks go to a RippleOnClickListener wrapping this holder, then to onClick, then to the
	 * listener given at construction.
	 */
	public static class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final VehicleItemView view;
		public final VehicleClickListener listener;

		public ListItemViewHolder(VehicleItemView view, VehicleClickListener listener) {
			super(view);
			this.view = view;
			this.listener = listener;

			RippleDrawable.attach(R.drawable.item_background_selector, view);
			view.setOnClickListener(new RippleOnClickListener(this));
		}

		@Override
		public void onClick(View v) {
			listener.onVehicleClick(v);
		}

		public interface VehicleClickListener {
			public void onVehicleClick(View v);
		}
	}
}
