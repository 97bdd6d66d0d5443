/*
 * Hosts a two-page pager of vehicle and radar lists under a tab strip and reports which page is
 * opened to analytics. onViewCreated wires the pager adapter to the child fragment manager and
 * hands the pager to RadarTabLayout, with this fragment as page-change listener; only
 * onPageSelected does any work.
 */
package com.prironia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.view.RadarTabLayout;

public class ListsFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private static final int NUMBER_OF_FRAGMENTS = 2;
    /**
     * These indices must match the page order in ListsFragment$ListSectionPageAdapter.getItem.
     */
    private static final int FRAGMENT_VEHICLE_LIST = 0;
    private static final int FRAGMENT_RADAR_LIST = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_billing_lists, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle instead
        // of the activity's.
        viewPager.setAdapter(new ListsFragment$ListSectionPageAdapter(getChildFragmentManager(), getActivity()));

        RadarTabLayout tabLayout = (RadarTabLayout) view.findViewById(R.id.tabLayout);
        tabLayout.setOnPageChangeListener(this);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        /* no op */
    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than the two known pages are ignored without tracking.
        switch (position) {
            case FRAGMENT_VEHICLE_LIST:
                AnalyticsUtil.trackOpenScreen("list");
                break;
            case FRAGMENT_RADAR_LIST:
                AnalyticsUtil.trackOpenScreen("radar_list");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        /* no op */
    }

}
