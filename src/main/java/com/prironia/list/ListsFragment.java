/*
 * Hosts a two-tab pager holding the vehicle list and the radar list. The tab layout is bound to
 * the pager and passes page changes back to this fragment, which logs an analytics screen-open
 * event for the selected tab. While the fragment is resumed it hides the host toolbar's shadow and
 * restores it on pause.
 */
package com.prironia.list;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.r;
import android.support.v4.app.u;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prironia.R;
import com.prironia.activity.MainActivity;
import com.prironia.list.vehicle.VehicleListFragment;
import com.prironia.radar.RadarListFragment;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.view.TabLayout;

public class ListsFragment extends Fragment implements ViewPager.f {

    public static final String TAG = ListsFragment.class.getName();

    private static final String ANALYTICS_CATEGORY_SCREEN_NAME_LIST = "list";
    private static final String ANALYTICS_CATEGORY_SCREEN_NAME_RADAR_LIST = "radar_list";

    public static Fragment newInstance() {
        return new ListsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_viewpager_with_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager);
        // The child fragment manager is needed because the page fragments are nested inside this
        // one rather than added to the activity.
        pager.setAdapter(new ListSectionPageAdapter(getChildFragmentManager(), getActivity()));

        final TabLayout tabLayout = (TabLayout) view.findViewById(R.id.material_tabs);
        // Page changes reach onPageSelected through the tab layout, not through the pager itself.
        tabLayout.setOnPageChangeListener(this);
        tabLayout.setViewPager(pager);
        tabLayout.setVisibility(View.VISIBLE);

        // Elevation shadows exist only from API 21, so older versions show the layout's own shadow
        // view instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) view.findViewById(R.id.toolbar_shadow).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the host is MainActivity; any other host throws ClassCastException here
        // and in onPause.
        getActivity().setTitle(R.string.vehicle_list);
        ((MainActivity) getActivity()).setToolbarShadowVisible(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity) getActivity()).setToolbarShadowVisible(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 match the adapter's two pages; any other position logs nothing.
        switch (position) {
            case 0: {
                AnalyticsUtil.trackOpenScreen(ANALYTICS_CATEGORY_SCREEN_NAME_LIST);
                break;
            }
            case 1: {
                AnalyticsUtil.trackOpenScreen(ANALYTICS_CATEGORY_SCREEN_NAME_RADAR_LIST);
                break;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * getCount fixes the pager at two pages, and getItem and getPageTitle both map position 0 to
     * the vehicle list and position 1 to the radar list.
     */
    public static class ListSectionPageAdapter extends u {

        private final Context context;

        public ListSectionPageAdapter(r fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built each time the pager asks for a page; positions beyond the
            // two pages throw, with the message quoting getCount().
            switch (position) {
                case 0:
                    return VehicleListFragment.newInstance();
                case 1:
                    return RadarListFragment.newInstance();
                default:
                    throw new IllegalStateException("Illegal position. Pager supports " + getCount() + " fragments");
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return context.getString(R.string.title_vehicle_list);
                case 1:
                    return context.getString(R.string.vehicle_list_tab_radar);
                default:
                    // Unknown positions fall back to the superclass title instead of throwing as
                    // getItem does.
                    return super.getPageTitle(position);
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
