/*
 * Shows the vehicles of a daltemex as swipeable pages in a ViewPager with a circle indicator,
 * ordered by descending priority. setDaltemex must run first, since most other methods read the
 * adapter or the daltemex field without a null check. The inner adapter builds one
 * VehiclePanelDetailView per vehicle, or a single EmptyDaltemexPanelDetailView for an empty
 * daltemex. Each new page receives the pricing, pending vehicle, action listener, address and
 * route this view has stored. Later route, address, pricing and pending-vehicle updates are pushed
 * to attached or collected pages. Page selection reports the chosen vehicle's series and colour to
 * the listener given to the constructor.
 */
package com.prironia.view.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prironia.R;
import com.prironia.geocoder.base.Route;
import com.prironia.map.MapHelper;
import com.prironia.model.Location;
import com.prironia.model.Daltemex;
import com.prironia.model.Vehicle;
import com.prironia.model.pricing.LocationPricing;
import com.prironia.utils.DistanceUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syvodor.maps.model.LatLng;

/**
 * The only constructor takes a selection listener, so lint's check for the standard view
 * constructors is silenced.
 */
@SuppressLint("ViewConstructor")
public class DaltemexPanelDetailView extends FrameLayout implements PanelDetailContent, PendingVehicleTarget {
	/**
	 * Prefix of each page's tag; the page at position 2 is tagged "TAG2".
	 */
	private static final String TAG_PREFIX = "TAG";

	private String address;

	/**
	 * Filled by the adapter as pages are instantiated and replaced on each setDaltemex; pricing
	 * updates reach only views collected here.
	 */
	private List<VehiclePanelDetailView> vehiclePanelDetailViews = new ArrayList<>();
	private final ViewPager viewPager;
    private final CirclePageIndicator indicatorView;
    private VehiclePanelDetailView.VehicleActionListener actionListener;
    private Daltemex daltemex;

	private LocationPricing locationPricing;
	private boolean isChina;

	public DaltemexPanelDetailView(Context context, MapHelper.VehicleSelectionListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_daltemex_detail, this, true);
		viewPager = (ViewPager) findViewById(R.id.daltemex_view_pager);
        // Asks the pager's ancestors not to intercept touch events, so horizontal swipes reach the
        // pager.
        viewPager.requestDisallowInterceptTouchEvent(true);
        indicatorView = (CirclePageIndicator) findViewById(R.id.indicator);
        // The indicator registers itself on the pager in setViewPager and relays page changes to
        // this listener.
        indicatorView.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
            // An empty daltemex shows one placeholder page with no vehicle, so a neutral series
            // and colour are reported instead of indexing the empty list.
            if (isEmpty()) {
                listener.onVehicleSelected(Vehicle.Series.UNKNOWN, Vehicle.Color.WHITE);
            } else {
                // Positions index the list as sorted in setDaltemex, so page n always shows
                // vehicles.get(n).
                Vehicle vehicle = vehicleAdapter.daltemex.vehicles.get(position);
                listener.onVehicleSelected(vehicle.buildSeries, vehicle.color);
            }
            }
        });
    }

    @Override
	public int getPanelHeight() {
		// Total height is the image area plus a detail area that is taller when any vehicle has
		// types or attributes. Requires setDaltemex to have run, since vehicleAdapter is read
		// without a null check.
		int imageHeight = getResources().getDimensionPixelOffset(R.dimen.map_daltemex_view_panel_height);
		// The detail area uses the taller dimension when the adapter found vehicle types or
		// attributes.
		int detailHeight = getResources().getDimensionPixelOffset(
				vehicleAdapter.hasVehicleAttributes ? R.dimen.panel_height_with_vehicle_attrs
						: R.dimen.panel_height_regular);
		return imageHeight + detailHeight;
	}

	@Override
	public void setPendingVehicle(Vehicle vehicle) {
		// Kept so that pages instantiated later also receive it in instantiateItem; the loop
		// reaches only pages currently attached.
		pendingVehicle = vehicle;
		int count = viewPager.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = viewPager.getChildAt(i);
			((PendingVehicleTarget) child).setPendingVehicle(vehicle);
		}
	}

	@Override
	public Vehicle getFocusedVehicle() {
		// Returns null for an empty daltemex, where the only page is the placeholder.
		return vehicleAdapter.daltemex.vehicles.isEmpty() ? null : vehicleAdapter.daltemex.vehicles
				.get(viewPager.getCurrentItem());
	}

	/**
	 * Null until the first setDaltemex; isEmpty treats null as empty.
	 */
	private DaltemexPagerAdapter vehicleAdapter;

	/**
	 * Set by onRoute and cleared by setDaltemex; new pages take it only when their vehicle is near
	 * the user.
	 */
	private Route route;
	/**
	 * Remembered so that pages created after setPendingVehicle still receive it.
	 */
	private Vehicle pendingVehicle;

    @Override
    public void onRoute(Route route) {
        this.route = route;
        updateView();
    }

	public void setAddress(String address) {
		this.address = address;
		updateView();
	}

	private void updateView() {
		// The placeholder page has no detail views to update. Requires setDaltemex to have set
		// daltemex first.
		if (daltemex.isEmpty()) {
			return;
		}
		// Only pages the pager currently holds are updated; pages created later get the address in
		// instantiateItem.
		int pageCount = viewPager.getChildCount();

		for (int i = 0; i < pageCount; i++) {
            // Attached children are the pages themselves, whatever positions they currently hold.
            VehiclePanelDetailView pageView = (VehiclePanelDetailView) viewPager.getChildAt(i);
            if (route != null) {
                pageView.onRoute(route);
            }
            pageView.setVehicleAddress(address);
        }
	}

	public void setPagerPosition(int position, boolean smoothScroll) {
		viewPager.setCurrentItem(position, smoothScroll);
	}

	public boolean isEmpty() {
        return vehicleAdapter == null || vehicleAdapter.daltemex.isEmpty();
    }

	static int compareByPriority(Location.LocationFilterSet filters, Vehicle vehicle1, Vehicle vehicle2) {
		// Arguments are reversed, so higher priority sorts first: priorities 0.3 and 0.8 give a
		// positive result and 0.8 comes first.
		return Float.compare(vehicle2.getPriority(filters), vehicle1.getPriority(filters));
	}

	public void setDaltemex(Daltemex newDaltemex, LatLng userPosition, final Location.LocationFilterSet filters) {
		// Sorts the caller's list in place, so the daltemex keeps the page order used by the
		// listener and getFocusedVehicle.
		Collections.sort(newDaltemex.vehicles, (vehicle1, vehicle2) -> compareByPriority(filters, vehicle1, vehicle2));

        // A route from the previous daltemex must not be applied to the new one.
        route = null;
		// Drops the previous daltemex's views, so pricing updates no longer reach them.
		vehiclePanelDetailViews = new ArrayList<>(newDaltemex.vehicles.size());

        vehicleAdapter = new DaltemexPagerAdapter(newDaltemex, userPosition);
        viewPager.setAdapter(vehicleAdapter);
        // Attached after setAdapter so the indicator sees the new page count.
        indicatorView.setViewPager(viewPager);

		// Selecting page 0 explicitly fires the listener so the map highlights the first vehicle
		// of the new daltemex.
		indicatorView.setCurrentItem(0);
        indicatorView.onPageSelected(0);

		// Assigned before setAddress below, whose updateView reads this field; the page listener
		// reads the adapter's copy instead.
		daltemex = newDaltemex;
		List<Vehicle> vehicles = daltemex.vehicles;
        // With zero or one vehicle there is nothing to page through; INVISIBLE keeps the
        // indicator's space in the layout.
        if (vehicles.size() < 2) {
			indicatorView.setVisibility(View.INVISIBLE);
        } else {
			indicatorView.setVisibility(View.VISIBLE);
        }
		((TextView) findViewById(R.id.vehicles_in_daltemex))
				.setText(String.format(getContext().getString(R.string.daltemex_usage_amount), daltemex.totalCapacity,
						vehicles.size()));

        // The daltemex name serves as the address shown on every page.
        setAddress(newDaltemex.name);
    }

	public void setActionListener(VehiclePanelDetailView.VehicleActionListener actionListener) {
		this.actionListener = actionListener;
	}

	/**
	 * Stored so pages instantiated later get the same pricing, then pushed to every view collected
	 * so far.
	 */
	public void updatePricing(LocationPricing locationPricing, boolean isChina) {
		this.locationPricing = locationPricing;
		this.isChina = isChina;

		for (VehiclePanelDetailView view : vehiclePanelDetailViews) {
			view.updatePricing(locationPricing, isChina);
		}
	}

	/**
	 * Not stored: pages instantiated afterwards get the last stored pricing instead, if there is
	 * one.
	 */
	public void setPricingToLoading() {
		for (VehiclePanelDetailView view : vehiclePanelDetailViews) {
			view.setPricingToLoading();
		}
	}

    /**
     * Captures one daltemex and user position; setDaltemex replaces the whole adapter rather than
     * updating it.
     */
    private class DaltemexPagerAdapter extends PagerAdapter {
		private final Daltemex daltemex;
		private final LatLng userLocation;
		public boolean hasVehicleAttributes = true;

		private DaltemexPagerAdapter(Daltemex daltemex, LatLng userLocation) {
			this.daltemex = daltemex;
			this.userLocation = userLocation;
			// Overwrites the initial true with the daltemex's own answer, which getPanelHeight and
			// every page use.
			hasVehicleAttributes = daltemex.hasVehiclesTypesOrAttributes();
		}

		@Override
		public int getCount() {
			// An empty daltemex still yields one page, the placeholder.
			return daltemex.isEmpty() ? 1 : daltemex.getVehiclesCount();
        }

        @Override
		public boolean isViewFromObject(View view, Object o) {
			// In the empty case the single placeholder matches any key; otherwise each page is its
			// own key object.
			return daltemex.isEmpty() || view.equals(o);
        }

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final View result;
			if (daltemex.isEmpty()) {
				EmptyDaltemexPanelDetailView daltemexView = new EmptyDaltemexPanelDetailView(getContext());
				daltemexView.setDaltemex(daltemex);
				container.addView(daltemexView);
				result = daltemexView;
			} else {
				Vehicle vehicle = daltemex.vehicles.get(position);
				final VehiclePanelDetailView vehiclePanelDetailView = new VehiclePanelDetailView(getContext(), null);
				// Appended on each instantiation, so pricing calls reach every page built since
				// the last setDaltemex.
				vehiclePanelDetailViews.add(vehiclePanelDetailView);

				// Pricing is applied only once some has arrived; before that the page keeps its
				// own initial state.
				if (locationPricing != null) {
					vehiclePanelDetailView.updatePricing(locationPricing, isChina);
				}

				vehiclePanelDetailView.setVehicle(vehicle, hasVehicleAttributes);
				vehiclePanelDetailView.setPendingVehicle(pendingVehicle);
				vehiclePanelDetailView.setActionListener(actionListener);
				vehiclePanelDetailView.setVehicleAddress(address);

				LatLng[] positions = new LatLng[] { userLocation, vehicle.coordinates };
				// Distance and route need both the user's position and the vehicle's coordinates.
				if (positions[0] != null && positions[1] != null) {
					vehiclePanelDetailView.updateDistanceToUser(userLocation);
					// The route is applied only within 1000 as measured by DistanceUtils: a
					// vehicle 800 away gets it, one 1500 away does not.
					if (DistanceUtils.distanceBetween(positions[0], positions[1]) <= 1000 && route != null) {
						vehiclePanelDetailView.onRoute(route);
					}
				}

				// Tags the page with its position.
				vehiclePanelDetailView.setTag(TAG_PREFIX + position);
				container.addView(vehiclePanelDetailView);
				result = vehiclePanelDetailView;
			}
			return result;
        }

        @Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes whichever of the two page types instantiateItem created for this position.
			if (object instanceof VehiclePanelDetailView) {
				container.removeView((VehiclePanelDetailView) object);
			} else if (object instanceof EmptyDaltemexPanelDetailView) {
				container.removeView((EmptyDaltemexPanelDetailView) object);
			}
        }

        @Override
		public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }
	}
}
