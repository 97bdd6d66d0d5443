/*
 * Shows vehicles, Any2Go vehicles and section headers in a RecyclerView, based on rows from
 * SuperListBuilder. The setters, the location update and onResume all go through
 * sortAndFilterVehicleList. That method sorts with VehicleListComparator, rebuilds the rows when
 * filters are set, and refreshes the view. Vehicle row holders are tracked so their views can be
 * resumed and paused with the screen. Clicks are published as InputVehicle values on two subjects.
 */
package com.prironia.list.vehicle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.any2go.api.Any2GoVehicle;
import com.prironia.any2go.list.Any2GoListItemViewHolder;
import com.prironia.any2go.list.Any2GoVehicleItemView;
import com.prironia.model.InputVehicle;
import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.prironia.utils.GeoUtils;

import java.beans.ConstructorProperties;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.syvodor.maps.model.LatLng;

import rx.Observable;
import rx.subjects.PublishSubject;

public class VehicleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Routes a click on the row view to the listener, passing the clicked view so the listener can
	 * read its vehicle.
	 */
	public static class ListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public final VehicleItemView view;

		public final VehicleClickListener listener;

		public interface VehicleClickListener {

		    void onVehicleClick(View view);
		}

		public ListItemViewHolder(VehicleItemView view, VehicleClickListener listener) {
			super(view);

			this.view = view;
			this.listener = listener;
			view.setBackgroundResource(R.drawable.vehicle_item_bg);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			listener.onVehicleClick(v);
		}
	}

	public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

		TextView sectionHeaderTitle;

		View nothingFoundContainer;

		/**
		 * Looks up both child views once per holder; the binding step later reuses these
		 * references.
		 */
		public SectionHeaderViewHolder(View view) {
			super(view);

			sectionHeaderTitle = (TextView) view.findViewById(R.id.list_item_section_header_title);
			nothingFoundContainer = view.findViewById(R.id.list_item_nothing_found_container);
		}
	}

	public static class SectionHeader {

		public final String title;

		public final boolean showNothingFound;

		@ConstructorProperties({"title", "showNothingFound"})
		public SectionHeader(String title, boolean showNothingFound) {
			this.title = title;
			this.showNothingFound = showNothingFound;
		}
	}

	/**
	 * The three codes are distinct; onCreateViewHolder treats every code other than the header and
	 * Any2Go codes as a vehicle row.
	 */
	public static final int TYPE_SECTIONHEADER = 127;

	public static final int TYPE_VEHICLE_ITEM = 126;

	public static final int TYPE_ANY2GO_ITEM = 128;

	private final Context context;

	/**
	 * After filterVehicles this list is ordered: reserved vehicle, then matching vehicles, then
	 * the rest.
	 */
	private final List<Vehicle> vehicles = new ArrayList<>();

	private final List<Any2GoVehicle> any2GoVehicles = new ArrayList<>();

	private final List<Vehicle> filteredVehicles = new ArrayList<>();

	/**
	 * Rows currently displayed; adapter positions index this list directly.
	 */
	private final List<SuperListBuilder.SuperListItem> superList = new ArrayList<>();

	private final VehicleListComparator comparator = new VehicleListComparator();

	/**
	 * Only vehicle row holders are kept, so onResume and onPause can reach their views. Holders
	 * are removed from this set when recycled and added back when bound again.
	 */
	private final Set<ListItemViewHolder> viewHolders = new HashSet<>();

	private final PublishSubject<InputVehicle> showVehicleSubject = PublishSubject.a();

	private final PublishSubject<InputVehicle> showAny2GoVehicleSubject  = PublishSubject.a();

	/**
	 * Null until the first location update; passed to each vehicle row when bound.
	 */
	private LatLng currentLocation;

	/**
	 * Null until setFilters is called; while null, superList is never built, so the adapter shows
	 * no rows.
	 */
	private Location.LocationFilterSet masks;

	public VehicleListAdapter(Context context) {
		this.context = context;
    }

	public Observable<InputVehicle> observeShowVehicle() {
		return showVehicleSubject;
	}

	public Observable<InputVehicle> observeShowAny2GoVehicle() {
        return showAny2GoVehicleSubject;
    }

	@Override
	public int getItemViewType(int position) {
		return superList.get(position).type;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        RecyclerView.ViewHolder result;

        switch (viewtype) {
            case TYPE_SECTIONHEADER:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section_header, parent, false);
                result = new SectionHeaderViewHolder(view);
                break;
            case TYPE_ANY2GO_ITEM:
                result = new Any2GoListItemViewHolder(new Any2GoVehicleItemView(parent.getContext()),
                        view1 -> showAny2GoVehicleSubject.onNext(InputVehicle.fromVehicle(((Any2GoVehicleItemView)view1).getVehicle())));
                break;
            default:
                // A new vehicle holder is added to viewHolders and resumed at once. The later bind
                // then finds it already in the set and does not resume it a second time.
                ListItemViewHolder listItemViewHolder = new ListItemViewHolder(new VehicleItemView(parent.getContext()),
                        v -> showVehicleSubject.onNext(InputVehicle.fromVehicle(((VehicleItemView) v).getVehicle())));
                result = listItemViewHolder;
                viewHolders.add(listItemViewHolder);
                listItemViewHolder.view.onResume();
                break;
        }
		return result;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (holder.getItemViewType()) {
			case TYPE_VEHICLE_ITEM:
                Vehicle vehicle = (Vehicle) superList.get(position).item;
			    ((ListItemViewHolder) holder).view.update(vehicle, currentLocation);
				// add returns true only for a holder not yet in the set, such as one recycled
				// earlier, so its view is resumed once per recycle cycle.
				if (viewHolders.add((ListItemViewHolder) holder)) {
					((ListItemViewHolder) holder).view.onResume();
				}
				break;
            case TYPE_ANY2GO_ITEM:
                Any2GoVehicle any2goVehicle = (Any2GoVehicle) superList.get(position).item;
                ((Any2GoListItemViewHolder) holder).view.update(any2goVehicle);
                break;
			case TYPE_SECTIONHEADER:
				SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
				SectionHeader sectionHeader = (SectionHeader) superList.get(position).item;

				sectionHeaderViewHolder.sectionHeaderTitle.setText(sectionHeader.title);
				sectionHeaderViewHolder.nothingFoundContainer.setVisibility(sectionHeader.showNothingFound ? View.VISIBLE : View.GONE);
				break;
		}

	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		// remove returns true only if the holder was tracked, so each resumed view is paused
		// exactly once when recycled.
		if (holder instanceof ListItemViewHolder && viewHolders.remove(holder)) {
			((ListItemViewHolder) holder).view.onPause();
		}
	}

	@Override
	public int getItemCount() {
		return superList.size();
	}

	@Override
	public long getItemId(int position) {
		// SuperListItem does not override hashCode, so ids come from object identity and change
		// whenever superList is rebuilt.
		return superList.get(position).hashCode();
	}

	/**
	 * Copies the given list, so later changes to the caller's list do not reach the adapter.
	 */
	public void setVehicles(List<Vehicle> vehicles) {
		this.vehicles.clear();
		this.vehicles.addAll(vehicles);

		sortAndFilterVehicleList();
	}

    public void setAny2GoVehicles(List<Any2GoVehicle> any2GoVehicles) {
        this.any2GoVehicles.clear();
        this.any2GoVehicles.addAll(any2GoVehicles);

        sortAndFilterVehicleList();
    }

	public void setFilters(Location.LocationFilterSet masks) {
		this.masks = masks;

		sortAndFilterVehicleList();
	}

    /**
     * Relies on vehicles being sorted first, so a reserved vehicle sits at index 0; only that
     * index is checked. Matching vehicles are moved out, so the builder receives only non-matching
     * ones as allVehicles. Example: [R, A, B, C] with A and C matching gives filtered [A, C] and
     * others [B]. The list is then restored as [R, A, C, B].
     */
    private void filterVehicles(Location.LocationFilterSet masks) {
        int attrsMask = masks.vehicleAttrsMask;
        int typeMask = masks.vehicleTypesMask;

        filteredVehicles.clear();

        Vehicle reservedVehicle = null;

        if (!vehicles.isEmpty() && vehicles.get(0).reservation != null) {
            reservedVehicle = vehicles.get(0);
            vehicles.remove(reservedVehicle);
        }

        for (Iterator<Vehicle> iterator = vehicles.iterator(); iterator.hasNext();) {
            Vehicle vehicle = iterator.next();
            if (matchVehicleAttrsFilter(vehicle, attrsMask) && matchVehicleTypesFilter(vehicle, typeMask)) {
                filteredVehicles.add(vehicle);
                iterator.remove();
            }
        }

        superList.clear();
        superList.addAll(SuperListBuilder.buildSuperList(context, vehicles, filteredVehicles, any2GoVehicles, reservedVehicle));

        vehicles.addAll(0, filteredVehicles);
        if (reservedVehicle != null) {
            vehicles.add(0, reservedVehicle);
        }
    }

    private boolean matchVehicleAttrsFilter(Vehicle vehicle, int attrsMask) {
        // A mask of 0 means no attribute filter, so every vehicle passes.
        return attrsMask == 0 || vehicle.hasAllAttrs(attrsMask);
    }

    private boolean matchVehicleTypesFilter(Vehicle vehicle, int typeMask) {
        return typeMask == 0 || vehicle.buildSeries.matches(typeMask);
    }

	/**
	 * shouldResort must run before currentLocation is overwritten, since it measures the move from
	 * the old location. Without a resort, no refresh is issued, so bound rows keep their old
	 * distance until the next refresh.
	 */
	public void resortAndRefilterListForCurrentLocation(LatLng loc) {
		boolean doResort = shouldResort(loc);
		currentLocation = loc;
		comparator.setCurrentLocation(loc);

		if (doResort) {
			sortAndFilterVehicleList();
		}
	}

    private boolean shouldResort(LatLng loc) {
        // Resorts on the first location or after a move of at least 5 in
        // GeoUtils.distanceBetween's units.
        return (currentLocation == null || (GeoUtils.distanceBetween(currentLocation, loc) >= 5f));
    }

	/**
	 * Rebuilds the rows first, then resumes every tracked vehicle row view.
	 */
	public void onResume() {
		sortAndFilterVehicleList();
		for (ListItemViewHolder holder : viewHolders) {
			holder.view.onResume();
		}
	}

	public void onPause() {
		for (ListItemViewHolder holder : viewHolders) {
			holder.view.onPause();
		}
	}

	/**
	 * Sorting must come before filtering because filterVehicles expects the reserved vehicle at
	 * index 0. notifyDataSetChanged runs even when masks is null.
	 */
	private void sortAndFilterVehicleList() {
		Collections.sort(vehicles, comparator);
		if(masks != null) {
			filterVehicles(masks);
		}

		notifyDataSetChanged();
	}
}
