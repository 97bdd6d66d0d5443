/*
 * Shows the radar list in a RecyclerView whose adapter is supplied from outside. The view is
 * looked up in onCreateView, configured with layout manager, background, animator and padding in
 * onViewCreated, and given the stored adapter in onResume after the fragment registers itself with
 * MainActivity, so setRadarAdapter must have been called by then for the list to show anything.
 */
package com.prironia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.activity.MainActivity;
import com.prironia.adapter.RadarAdapter;
import com.prironia.utils.PaddingItemDecoration;

public class RadarListFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Set through setRadarAdapter and attached only on resume; may be null until then.
     */
    private RadarAdapter radarAdapter;

    public static RadarListFragment newInstance() {
        return new RadarListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_radar_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        return view;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Declares that item changes do not alter the RecyclerView's own size, letting it skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.car2go_background));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new PaddingItemDecoration(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) getActivity()).setAdapterListClient(this);
        recyclerView.setAdapter(radarAdapter);
    }

    /**
     * Only stores the reference; an already visible list keeps its old adapter until the next
     * onResume.
     */
    public void setRadarAdapter(RadarAdapter radarAdapter) {
        this.radarAdapter = radarAdapter;
    }

}
