/*
 * Shows a list of vehicles and keeps it sorted and filtered for the user's position while the
 * fragment is started. Dependencies are injected in onViewCreated, which also builds the adapter.
 * onStart opens six Rx streams: two load vehicle lists into the adapter, two reorder or filter it
 * by location, and two forward the adapter's selection events to the host container. The host
 * activity must implement both VehicleListContainer and ActivityComponentProvider. onStop drops
 * every stream at once, and onResume and onPause pass through to the adapter.
 */
package com.prironia.list.vehicle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.any2go.list.Any2GoVehicleListProvider;
import com.prironia.di.component.ActivityComponentProvider;
import com.prironia.di.component.ComponentFactory;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.UserLocationModel;
import com.prironia.model.InputVehicle;
import com.prironia.model.Location.LocationFilterSet;
import com.prironia.model.Vehicle;
import com.prironia.persist.Settings;
import com.prironia.provider.vehicle.VehicleProvider;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.DividerItemDecoration;
import com.prironia.utils.LogWrapper;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.List;

import javax.inject.Inject;

import net.syvodor.maps.model.LatLng;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class VehicleListFragment extends Fragment {

    /**
     * Callbacks the host must implement; onAttach casts the attaching context to this type, so a
     * host without it fails with ClassCastException.
     */
    public interface VehicleListContainer {
        void showVehicle(InputVehicle vehicle);
        void showAny2GoVehicle(InputVehicle any2GoVehicle);
    }

    /**
     * These fields are null until onViewCreated injects them, and they are package-private so the
     * injector in this package can assign them.
     */
    @Inject VehicleProvider vehicleProvider;
    @Inject UserLocationModel userLocationModel;
    @Inject SharedPreferenceWrapper sharedPreferenceWrapper;
    @Inject CurrentLocationProvider currentLocationProvider;
    @Inject Any2GoVehicleListProvider any2GoVehicleListProvider;

    private SmoothProgressBar progressbar;
    private RecyclerView recyclerView;
    private VehicleListContainer container;
    private VehicleListAdapter vehicleAdapter;
    /**
     * A new one is built on every onStart and released in onStop, so the streams only live while
     * the fragment is started.
     */
    private CompositeSubscription subscriptions;

    public static VehicleListFragment newInstance() {
        return new VehicleListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        progressbar = (SmoothProgressBar) view.findViewById(R.id.loading_progressbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before onStart, which reads every injected field; the cast throws
        // unless the host activity implements ActivityComponentProvider.
        ComponentFactory.createFragmentComponent(this, ((ActivityComponentProvider)getActivity()).getActivityComponent())
                .inject(this);

        vehicleAdapter = new VehicleListAdapter(getContext());

        recyclerView.setAdapter(vehicleAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        container = (VehicleListContainer) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each create method subscribes at once, and several use vehicleAdapter, so the adapter
        // from onViewCreated must already exist here.
        subscriptions = new CompositeSubscription(
                createVehicleSubscription(),
                createAny2GoVehicleSubscription(),
                createUserLocationSubscription(),
                createShowVehicleSubscription(),
                createShowAny2GoVehicleSubscription(),
                createCurrentLocationSubscription()
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar stays visible until a vehicle list reaches updateVehiclesToAdapter, which hides
        // it.
        showLoading(true);
        vehicleAdapter.onResume();
    }

    private Subscription createShowVehicleSubscription() {
        // The method reference binds the container held when onStart runs, so selections made in
        // the adapter go straight to the host.
        return vehicleAdapter.observeShowVehicle().subscribe(
                container::showVehicle,
                error -> LogWrapper.e(error)
        );
    }

    private Subscription createShowAny2GoVehicleSubscription() {
        return vehicleAdapter.observeShowAny2GoVehicle().subscribe(
                container::showAny2GoVehicle,
                error -> LogWrapper.e(error)
        );
    }

    private Subscription createUserLocationSubscription() {
        // Only latitude and longitude of each location are kept, and each value makes the adapter
        // re-sort and re-filter its list around that point.
        return userLocationModel.requestAndCacheUserLocation()
                .map(location -> new LatLng(location.getLatitude(), location.getLongitude()))
                .subscribe(
                        vehicleAdapter::resortAndRefilterListForCurrentLocation,
                        error -> LogWrapper.e(error)
                );
    }

    private Subscription createVehicleSubscription() {
        // Each list is handed to the adapter on the scheduler from AndroidSchedulers.a(); an error
        // ends this stream and is only logged.
        return vehicleProvider.getVehicles()
                .observeOn(AndroidSchedulers.a())
                .subscribe(
                        vehicles -> updateVehiclesToAdapter(vehicles),
                        error -> LogWrapper.e(error)
        );
    }

    private Subscription createAny2GoVehicleSubscription() {
        // The message passed with the error notes that no further lists will arrive from this
        // provider.
        return any2GoVehicleListProvider.getVehicles()
                .observeOn(AndroidSchedulers.a())
                .subscribe(
                        vehicleAdapter::setAny2GoVehicles,
                        error -> LogWrapper.e("Stopped subscribing to any2go vehicles", error)
        );
    }

    /**
     * Every delivered list, even an empty one, hides the progress bar and replaces the adapter's
     * vehicles.
     */
    final void updateVehiclesToAdapter(List<Vehicle> vehicles) {
        showLoading(false);
        vehicleAdapter.setVehicles(vehicles);
    }

    private Subscription createCurrentLocationSubscription() {
        return currentLocationProvider.getCurrentLocationWithRefresh()
                .observeOn(AndroidSchedulers.a())
                .subscribe(
                location -> {
                    // restrict the user's filters to those supported by the current location
                    if(vehicleAdapter != null){
                        LocationFilterSet filtersUser = Settings.getCurrentUserFilterSet(sharedPreferenceWrapper);
                        // A bitwise AND keeps only the flags set in both masks: a location mask of
                        // 0b0110 and a user mask of 0b0011 give 0b0010.
                        int newVehicleAttrsMask = location.getFilteringMasks().vehicleAttrsMask & filtersUser.vehicleAttrsMask;
                        int newVehicleTypesMask = location.getFilteringMasks().vehicleTypesMask & filtersUser.vehicleTypesMask;

                        // The intersected set goes only to the adapter; nothing is written back to
                        // Settings here.
                        vehicleAdapter.setFilters(new LocationFilterSet(newVehicleAttrsMask, newVehicleTypesMask));
                    }
                },
                error -> LogWrapper.e(error)
        );
    }


    @Override public void onPause() {
        // The adapter is paused before the fragment's own pause runs.
        vehicleAdapter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        // The field stays null until the first onStart, so the check covers a stop with no
        // streams.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onStop();
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to a host it has left.
        container = null;
        super.onDetach();
    }

    private void showLoading(boolean isVisible) {
        progressbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
