/*
 * A scrollable filter sheet built from two static tables that map switch view ids to preferences.
 * Construction inflates the filter layout and binds each switch to its preference, plus a listener
 * that reports toggles to Analytics. updateHighlightingFilters takes the location's attribute and
 * type bit masks, shows the headers and switches those masks call for, and installs info-button
 * listeners. The view also draws a shadow above the filter container and drives its own
 * BottomSheetBehavior the same way BottomSheetPanel does.
 */
package com.prironia.view.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.prironia.FeatureFlags;
import com.prironia.R;
import com.prironia.analytics.Analytics;
import com.prironia.fleetmix.VehicleInfoScreenActivity;
import com.prironia.graphics.DrawerRect;
import com.prironia.preferences.FeatureFlag;
import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.prironia.model.VehicleAttrs;
import com.prironia.view.SwitchFilterVehicleView;

public class FilterPanelDetailView extends NestedScrollView {

    /**
     * Attribute switches, keyed by view id, whose visibility follows the attribute mask.
     */
    private static final SparseArray<FeatureFlag.Preference> viewToBooleanNonVehicleTypePreferenceMapping = new SparseArray<>();
    /**
     * Vehicle series switches whose visibility follows the type mask. Each preference here must
     * map to a non-null Vehicle.Series, because updateVehicleTypeHighlightingFilters calls matches
     * on it without a check.
     */
    private static final SparseArray<FeatureFlag.Preference> viewToBooleanVehicleTypePreferenceMapping = new SparseArray<>();

    static {
        viewToBooleanNonVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_child_seat, FeatureFlag.Preference.HIGHLIGHT_CHILD_SEAT);
        viewToBooleanNonVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_bike_rack, FeatureFlag.Preference.HIGHLIGHT_BIKE_RACK);

        viewToBooleanVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_smart_451, FeatureFlag.Preference.HIGHLIGHT_SMART_451);
        viewToBooleanVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_smart_453, FeatureFlag.Preference.HIGHLIGHT_SMART_453);
        viewToBooleanVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_smart_forfour_453, FeatureFlag.Preference.HIGHLIGHT_SMART_FORFOUR_453);
        viewToBooleanVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_A_class, FeatureFlag.Preference.HIGHLIGHT_A_CLASS);
        viewToBooleanVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_B_class, FeatureFlag.Preference.HIGHLIGHT_B_CLASS);
        viewToBooleanVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_B_class_electric, FeatureFlag.Preference.HIGHLIGHT_B_CLASS_ELECTRIC);
        viewToBooleanVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_CLA, FeatureFlag.Preference.HIGHLIGHT_CLA);
        viewToBooleanVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_CLA_shooting_brake, FeatureFlag.Preference.HIGHLIGHT_CLA_SHOOTING_BRAKE);
        viewToBooleanVehicleTypePreferenceMapping.put(R.id.layers_line_highlight_GLA, FeatureFlag.Preference.HIGHLIGHT_GLA);
    }

    private View header_attrs;
    private View header_types;

    /**
     * Attribute info listeners are installed only if this is non-null when
     * updateHighlightingFilters runs.
     */
    private VehiclePanelDetailView.VehicleActionListener onVehicleAttrsInfoClickListener;

    private DrawerRect drawerRect;

    public FilterPanelDetailView(Context context) {
        this(context, null);
    }

    public FilterPanelDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterPanelDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each id in both tables must exist in details_filters as a SwitchFilterVehicleView, or the
     * cast or the bindPreference call fails.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.details_filters, this, true);
        header_attrs = findViewById(R.id.title_attrs);
        header_types = findViewById(R.id.title_types);
        drawerRect = new DrawerRect(context);
        attachNonVehicleTypeSettingsToSwitches();
        attachVehicleTypeSettingsToSwitches();
    }

    private void attachNonVehicleTypeSettingsToSwitches() {
        final int mappings = viewToBooleanNonVehicleTypePreferenceMapping.size();
        for (int i = 0; i < mappings; i++) {
            final int viewId = viewToBooleanNonVehicleTypePreferenceMapping.keyAt(i);
            final SwitchFilterVehicleView switchFilterVehicleView = (SwitchFilterVehicleView) findViewById(viewId);

            final FeatureFlag.Preference preference = viewToBooleanNonVehicleTypePreferenceMapping.get(viewId);
            switchFilterVehicleView.bindPreference(preference);
            switchFilterVehicleView.setOnCheckedChangeListener(NonVehicleSwitchListeners.createListener(preference));
        }
    }

    /**
     * buttonView is unused, and only the preference and its new state are tracked.
     */
    static void onNonVehicleCheckedChanged(FeatureFlag.Preference preference,
        CompoundButton buttonView, boolean isChecked) {
        Analytics.trackNonVehicleFilter(preference, isChecked);
    }

    private void attachVehicleTypeSettingsToSwitches() {
        final int mappings = viewToBooleanVehicleTypePreferenceMapping.size();
        for (int i = 0; i < mappings; i++) {
            final int viewId = viewToBooleanVehicleTypePreferenceMapping.keyAt(i);
            final SwitchFilterVehicleView switchFilterVehicleView = (SwitchFilterVehicleView) findViewById(viewId);

            final FeatureFlag.Preference preference = viewToBooleanVehicleTypePreferenceMapping.get(viewId);
            switchFilterVehicleView.bindPreference(preference);
            switchFilterVehicleView.setOnCheckedChangeListener(VehicleTypeSwitchListeners.createListener(preference));
        }
    }

    static void onVehicleTypeCheckedChanged(FeatureFlag.Preference preference,
                                            CompoundButton buttonView, boolean isChecked) {
        Analytics.trackVehicleTypeFilter(preference, isChecked);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BottomSheetBehavior.from(this).setPeekHeight(0);
        BottomSheetBehavior.from(this).setHideable(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recentring on every size change keeps the shadow rect in the middle of the current
        // width.
        drawerRect.centerHorizontally(w);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        // The shadow is drawn after the container itself, so it lies on top of it at the
        // container's top edge, and other children are drawn unchanged.
        if(child.getId() == R.id.filter_container) {
            drawerRect.drawShadow(canvas, child.getTop());
        }
        return more;
    }

    private void addOnInfoVehicleTypeClickListener(SwitchFilterVehicleView view, Vehicle.Series series, Vehicle.Engine engineType) {
        // The listener carries the series and engine, so onInfoClick knows which type's info
        // screen to open.
        view.setInfoClickListener(VehicleInfoClickListeners.createListener(view, series, engineType));
    }

    static void onInfoClick(SwitchFilterVehicleView view, Vehicle.Series series, Vehicle.Engine engineType, View clickedView) {
        // The second argument is null here, so the series and engine alone select what the screen
        // shows.
        view.getContext().startActivity(VehicleInfoScreenActivity.createIntent(view.getContext(), null, series, engineType));
        Analytics.trackInfoOpened();
    }

    public void setOnVehicleAttrsInfoClickListener(VehiclePanelDetailView.VehicleActionListener onVehicleAttrsInfoClickListener) {
        this.onVehicleAttrsInfoClickListener = onVehicleAttrsInfoClickListener;
    }

    /**
     * Examples: SMART_451 gives a null engine, B_CLASS_ELECTRIC gives ELECTRIC, and any other
     * series gives COMBUSTION. A null series throws NullPointerException at the switch.
     */
    private Vehicle.Engine getEngineType(Vehicle.Series series) {

        final Vehicle.Engine engine;
        switch (series) {
            case SMART_451:
                engine = null;
                break;
            case B_CLASS_ELECTRIC:
                engine = Vehicle.Engine.ELECTRIC;
                break;
            default:
                engine = Vehicle.Engine.COMBUSTION;
                break;
        }
        return engine;
    }

    /**
     * Switches whose preference maps to no VehicleAttrs keep their current visibility and info
     * listener.
     */
    private void updateNonVehicleTypeHighlightingFilters(int vehicleAttrsMask) {
        final int mappings = viewToBooleanNonVehicleTypePreferenceMapping.size();
        for (int i = 0; i < mappings; i++) {
            final int viewId = viewToBooleanNonVehicleTypePreferenceMapping.keyAt(i);
            final SwitchFilterVehicleView switchFilterVehicleView = (SwitchFilterVehicleView) findViewById(viewId);

            final FeatureFlag.Preference preference = viewToBooleanNonVehicleTypePreferenceMapping.get(viewId);
            final VehicleAttrs vehicleAttrs = VehicleAttrs.fromPreference(preference);
            if (vehicleAttrs != null) {
                switchFilterVehicleView.setVisibility(vehicleAttrs.matches(vehicleAttrsMask) ? VISIBLE : GONE);
                if (onVehicleAttrsInfoClickListener != null) {
                    // A fresh listener is installed on every update, and it routes clicks back to
                    // onAttrsInfoClick with this switch's attribute.
                    switchFilterVehicleView.setInfoClickListener(VehicleAttrsInfoListeners.createListener(this, vehicleAttrs));
                }
            }
        }
    }

    /**
     * The outer listener is called without a null check, so it must still be set when a click
     * arrives.
     */
    void onAttrsInfoClick(VehicleAttrs vehicleAttrs, View clickedView) {
        onVehicleAttrsInfoClickListener.onAttrsInfoClick(vehicleAttrs);
    }

    private void updateVehicleTypeHighlightingFilters(int vehicleTypesMask) {
        // With zero or one type bit set there is nothing to choose between, so the mask is reset
        // to 0 before matching. For example, 0b100 has bitCount 1 and becomes 0, while 0b110 keeps
        // both bits.
        if(onlyOneVehicleType(vehicleTypesMask)) {
            vehicleTypesMask = 0;
        }
        final int mappings = viewToBooleanVehicleTypePreferenceMapping.size();
        for (int i = 0; i < mappings; i++) {
            final int viewId = viewToBooleanVehicleTypePreferenceMapping.keyAt(i);
            final SwitchFilterVehicleView switchFilterVehicleView = (SwitchFilterVehicleView) findViewById(viewId);

            final FeatureFlag.Preference preference = viewToBooleanVehicleTypePreferenceMapping.get(viewId);
            final Vehicle.Series vehicleSeries = Vehicle.Series.fromPreference(preference);
            switchFilterVehicleView.setVisibility(vehicleSeries.matches(vehicleTypesMask) ? VISIBLE : GONE);

            // Info listeners are added only when the vehicle info feature flag is on.
            if (FeatureFlags.vehicleInfoEnabled) {
                addOnInfoVehicleTypeClickListener(switchFilterVehicleView, vehicleSeries, getEngineType(vehicleSeries));
            }
        }
    }

    /**
     * Can be called again whenever the masks change, because each call recomputes both headers and
     * every switch whose preference maps to an attribute or series from the masks alone.
     */
    public void updateHighlightingFilters(Location.LocationFilterSet filtersMasks) {
        updateHeaders(filtersMasks);
        updateNonVehicleTypeHighlightingFilters(filtersMasks.vehicleAttrsMask);
        updateVehicleTypeHighlightingFilters(filtersMasks.vehicleTypesMask);
    }

    private boolean onlyOneVehicleType(int vehicleTypesMask) {
        // True for mask 0 as well as for a single bit. A negative mask counts its sign bit too.
        return Integer.bitCount(vehicleTypesMask) <= 1;
    }

    private void updateHeaders(Location.LocationFilterSet filtersMasks) {
        header_types.setVisibility(onlyOneVehicleType(filtersMasks.vehicleTypesMask) ? GONE : VISIBLE);
        // Hidden for 0 and also for any negative mask, that is, one with the top bit set.
        header_attrs.setVisibility(filtersMasks.vehicleAttrsMask <= 0 ? GONE : VISIBLE);
    }

    public void expand(){
        makeVisibleIfNeeded();
        BottomSheetBehavior.from(this).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void collapse(){
        // Sets STATE_HIDDEN rather than STATE_COLLAPSED, so with peek height 0 the sheet leaves
        // the screen.
        makeVisibleIfNeeded();
        BottomSheetBehavior.from(this).setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void hide() {
        // Only visibility changes here, so the behavior state is kept and isExpanded can still
        // report true afterwards.
        setVisibility(GONE);
    }

    public boolean isExpanded(){
        return BottomSheetBehavior.from(this).getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback){
        // Passes the callback straight to the behavior found on this view's layout params.
        BottomSheetBehavior.from(this).setBottomSheetCallback(callback);
    }

    private void makeVisibleIfNeeded(){
        if(getVisibility() == GONE){
            setVisibility(VISIBLE);
        }
    }

}
