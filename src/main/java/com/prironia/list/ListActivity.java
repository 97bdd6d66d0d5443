/*
 * Shows a two-page tabbed pager of vehicles and radars, and turns a selection in either list into
 * a RESULT_OK intent aimed at MainActivity before finishing. onCreate wires the pager's adapter to
 * the tab strip and registers this activity as the tab listener, so each tab change reports a
 * screen name to Analytics. The list fragments call back through the vehicle and radar selection
 * interfaces this activity implements. Each callback builds an intent whose action tells the
 * receiver what to show, sets it as the result and closes the screen.
 */
package com.prironia.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.w;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prironia.R;
import com.prironia.activity.BaseActivity2;
import com.prironia.activity.MainActivity;
import com.prironia.analytics.Analytics;
import com.prironia.list.vehicle.VehicleListFragment;
import com.prironia.model.InputVehicle;
import com.prironia.radar.list.RadarListFragment;
import com.prironia.view.GardaNia;

import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

@SuppressWarnings("deprecation")
public class ListActivity extends BaseActivity2 implements TabLayout.OnTabSelectedListener,
        VehicleListFragment.VehicleSelectionListener, RadarListFragment.RadarSelectionListener {

    /**
     * The intent carries no extras; the pager, not the caller, decides which lists are shown.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_lists);
        setTitle(R.string.list_title);
        setGardaNia((GardaNia) findViewById(R.id.sticky_message));

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new ListPagerAdapter(getSupportFragmentManager(), this));

        // The adapter is set before setupWithViewPager, which fills the tabs from the adapter's
        // page titles.
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        tabs.addOnTabSelectedListener(this);

        updateToolbarShadow();
    }

    private void updateToolbarShadow() {
        // The separate toolbar shadow view is only shown up to Lollipop
        findViewById(R.id.toolbar_shadow).setVisibility(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ?
                View.GONE : View.VISIBLE);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions match the adapter's page order, with vehicles at 0 and radars at 1; any other
        // position tracks nothing.
        switch (tab.getPosition()) {
            case 0:
                Analytics.trackScreen("list");
                break;
            case 1:
                Analytics.trackScreen("radar_list");
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onVehicleSelected(InputVehicle vehicle) {
        returnVehicle(vehicle, false);
    }

    @Override
    public void onAny2GoVehicleSelected(InputVehicle vehicle) {
        returnVehicle(vehicle, true);
    }

    private void returnVehicle(InputVehicle vehicle, boolean any2Go) {
        // The action is the only difference between the two vehicle callbacks. The any2Go flag
        // picks the SHOW_ANY2GO_VEHICLE action, otherwise SHOW_VEHICLE is used, and the vehicle
        // itself goes into the extras.
        Intent mainIntent = new Intent(this, MainActivity.class)
                .setAction(any2Go ? "com.prironia.intent.action.SHOW_ANY2GO_VEHICLE" : "com.prironia.intent.action.SHOW_VEHICLE");
        InputVehicle.addToIntent(mainIntent, vehicle);
        // The result reaches only a caller that started this activity for a result, and finish
        // follows so that caller receives it.
        setResult(RESULT_OK, mainIntent);
        finish();
    }

    @Override
    public void onRadarSelected(String address) {
        final Intent mainIntent = new Intent(this, MainActivity.class).setAction("com.prironia.intent.action.SHOW_RADAR");
        // Unlike the vehicle path, the radar is identified only by its address string under this
        // extra key.
        mainIntent.putExtra("INTENT_EXTRA_SHOW_RADAR", address);
        setResult(RESULT_OK, mainIntent);
        finish();
    }

    /**
     * Builds the two list fragments and labels their tabs with text set in a typeface loaded from
     * assets.
     */
    public static class ListPagerAdapter extends w {

        private final Context context;

        public ListPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        /**
         * Returns a new fragment on each call, vehicles at 0 and radars at 1. Any position outside
         * getCount's range of 2 throws.
         */
        @Override
        public Fragment a(int position) {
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
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return createStyledTitle(R.string.title_vehicles);
                case 1:
                    return createStyledTitle(R.string.radar_plural);
            }
            // Positions other than 0 and 1 fall back to the inherited title.
            return super.getPageTitle(position);
        }

        private CharSequence createStyledTitle(@StringRes int titleResId) {
        String title = context.getString(titleResId);
        // Each call loads the typeface from the asset file again and wraps the whole title in a
        // span that uses it.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "DINPro-Regular.otf");
        return CalligraphyUtils.applyTypefaceSpan(title, typeface);
    }
    }
}
