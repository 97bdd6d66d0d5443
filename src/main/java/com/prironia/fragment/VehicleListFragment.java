/*
 * Shows a list in a RecyclerView whose adapter is handed in from outside through setVehicleAdapter
 * instead of being created here. onCreateView inflates the layout and finds the list,
 * onViewCreated gives it a fixed size, a linear layout and dividers, and the adapter is attached
 * only in onResume, after the fragment registers itself with the hosting MainActivity.
 */
package com.prironia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.activity.MainActivity;
import com.prironia.adapter.VehicleAdapter;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.DividerItemDecoration;

public class VehicleListFragment extends Fragment {
    private RecyclerView recyclerView;
    private VehicleAdapter vehicleAdapter;

    public static VehicleListFragment newInstance() {
        final VehicleListFragment fragment = new VehicleListFragment();
        return fragment;
    }

    public VehicleListFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vehicle_list, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.vehicleList_recyclerView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setAdapterListClient(this);
        recyclerView.setAdapter(vehicleAdapter);
        // vehicleAdapter must be non-null by now, or this call throws NullPointerException, so
        // setVehicleAdapter has to run before the first onResume.
        vehicleAdapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        vehicleAdapter.onPause();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Tracked on attach, so the screen is counted once per attach rather than on every resume.
        AnalyticsUtil.trackOpenScreen("list");
    }

    public void setVehicleAdapter(final VehicleAdapter vehicleAdapter) {
        this.vehicleAdapter = vehicleAdapter;
    }
}
