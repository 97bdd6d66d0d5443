/*
 * Keeps the region choice between CHINA and INTERNATIONAL, persisted as a string under
 * "SELECTED_REGION", and publishes it through regionSubject; its output passes
 * distinctUntilChanged and track before reaching subscribers. After construction, setRegion is the
 * only method that emits: it saves the name, reselects the backend environment, refreshes the REST
 * adapters and user location, notifies the map state, records the previous value and then emits. A
 * region can also be derived from a fresh location tested against a rectangle around China. A
 * pending change waits until it is applied through the automatic or manual setter, or dropped,
 * which restores the saved REGION integer preference.
 */
package com.prironia.location;

import a.a_2;

import android.content.Context;

import com.prironia.R;
import com.prironia.application.Application;
import com.prironia.auth.lib.EnvironmentProvider;
import com.prironia.communication.api.RestAdapterComponentProvider;
import com.prironia.persist.Environment;
import com.prironia.persist.EnvironmentManager;
import com.prironia.persist.Settings;
import com.prironia.region.MapStateModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.CrashlyticsUtil;
import com.prironia.utils.DeviceUtils;
import com.prironia.utils.PermissionUtils;
import com.prironia.utils.SupportLog;

import java.beans.ConstructorProperties;

import net.syvodor.maps.model.Geofence;
import net.syvodor.maps.model.LatLng;
import net.syvodor.maps.model.RectGeofence;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class RegionModel {

    /**
     * Opposite corners of the rectangle built by createChinaGeofence, which is passed to
     * Region.determineFromLocation together with each fresh location.
     */
    private static final LatLng CHINA_NORTH_WEST = new LatLng(53.733602, 71.498272);
    private static final LatLng CHINA_SOUTH_EAST = new LatLng(17.165409, 136.545243);

    /**
     * Built once in the constructor from regionSubject, so repeated values are suppressed and
     * track runs only when the region actually differs from the previous emission.
     */
    private final Observable<Region> observableRegion;
    /**
     * Only two places push into this subject: the constructor, with the persisted value, and
     * setRegion.
     */
    private final BehaviorSubject<Region> regionSubject = BehaviorSubject.a();

    private final Context context;
    private final UserLocationModel userLocationModel;
    private final SharedPreferenceWrapper sharedPreferenceWrapper;
    private final RestAdapterComponentProvider restAdapterComponentProvider;
    private final a_2<MapStateModel> lazyMapStateModel;

    /**
     * This indicates a change in region has to wait for user confirmation
     */
    private PendingRegionChange pendingRegionChange;

    /**
     * Set when the user changes the region manually; cleared once a region has been set.
     */
    private boolean manualPendingRegionChange;

    /**
     * This tracks a former {@link Region} selection to fire off during {@link #observableRegionChange()}
     */
    private Region lastRegion;

    private final EnvironmentManager environmentManager;

    /**
     * Snapshot of the REGION integer preference taken at construction and after every save;
     * dropPendingRegionChange writes it back to undo any later change to that preference.
     */
    private int storedRegionSettingsValue;

    public RegionModel(Context context,
            UserLocationModel userLocationModel,
            SharedPreferenceWrapper sharedPreferenceWrapper,
            EnvironmentManager environmentManager,
            a_2<MapStateModel> lazyMapStateModel,
            RestAdapterComponentProvider restAdapterComponentProvider) {

        this.context = context;
        this.userLocationModel = userLocationModel;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
        this.lazyMapStateModel = lazyMapStateModel;
        this.restAdapterComponentProvider = restAdapterComponentProvider;
        // Falls back to 0 when the preference has never been written.
        this.storedRegionSettingsValue = sharedPreferenceWrapper.getInt(Settings.IntegerPreference.REGION.key, 0);
        this.environmentManager = environmentManager;
        // Runs before observableRegion is assembled; because a BehaviorSubject keeps its latest
        // value, the persisted region still flows into the chain built next.
        emitPersistedRegionIfAvailable();
        observableRegion = regionSubject.distinctUntilChanged()
                .doOnNext(this::track)
                .replay(1) // store last value
                .a(); // connect to get the persisted last value
    }

    public static boolean regionDetectionPossibleWithoutUserAction(Context context) {
        boolean deviceLocationEnabled = DeviceUtils.isDeviceLocationEnabled(context.getContentResolver());
        boolean hasLocationPermission = PermissionUtils.hasLocationPermission(context);

        return hasLocationPermission && deviceLocationEnabled;
    }

    public static boolean isCurrentRegionChina(Context context, SharedPreferenceWrapper sharedPreferenceWrapper) {
        return Region.isChina(getCurrentlySelected(context, sharedPreferenceWrapper));
    }

    /**
     * @return active {@link Region}.
     * If no selection is yet present returns default China/International based on *_default resource flag.
     */
    public static Region getCurrentlySelected(Context context, SharedPreferenceWrapper sharedPreferenceWrapper) {
        // Unlike emitPersistedRegionIfAvailable, this always yields a region: with no stored
        // selection the R.bool.china_default resource picks CHINA when true and INTERNATIONAL
        // otherwise.
        return Region.valueOf(sharedPreferenceWrapper.getString(
                "SELECTED_REGION",
                context.getResources().getBoolean(R.bool.china_default) ? Region.CHINA.name() : Region.INTERNATIONAL.name()));
    }

    private void emitPersistedRegionIfAvailable() {
        if (hasSelectedRegion()) {
            // The INTERNATIONAL fallback is never used here, because hasSelectedRegion has just
            // confirmed the key exists; with no stored key nothing is emitted and subscribers wait
            // for the first setRegion.
            Region region = Region.valueOf(sharedPreferenceWrapper.getString("SELECTED_REGION", Region.INTERNATIONAL.name()));
            regionSubject.onNext(region);
        }
    }

    public Observable<Region> determineRegionByLocation(final long askingTimestamp) {
        return userLocationModel.getFreshLocationObservable()
                .map((freshLocation) -> {
                    // One region is produced per location emitted, with a new geofence built each
                    // time; the caller's timestamp goes only to analytics.
                    Region region = Region.determineFromLocation(freshLocation, createChinaGeofence());
                    AnalyticsUtil.trackRegionResult(region, freshLocation, askingTimestamp);
                    return region;
                });
    }

    public Observable<RegionChange> observableRegionChange() {
        return observableRegion.map((newRegion) -> {
            // lastRegion is read when each value passes, not captured with it, so changed is false
            // until setRegion has run with a prior value present. Example: lastRegion
            // INTERNATIONAL and new CHINA gives true; CHINA against CHINA gives false.
            boolean changed = lastRegion != null && lastRegion != newRegion;
            return new RegionChange(newRegion, changed);
        });
    }

    public Observable<Region> observableRegion() {
        return observableRegion;
    }

    /**
     * Resets the region preference to its default state and sets the new {@link Region}.
     * @see #setRegion(Region) for manual selection
     */
    public void setRegionAutomatically(Region newRegion) {
        // Writing defaultState first means saveNewRegion then snapshots that value into
        // storedRegionSettingsValue, so a later drop restores the automatic default rather than a
        // manual choice.
        sharedPreferenceWrapper.setInt(Settings.IntegerPreference.REGION.key, Settings.IntegerPreference.REGION.defaultState);
        setRegion(newRegion);
    }

    /**
     * Manual selection by switching {@link Region}
     */
    public void setRegion(Region region) {
        // Persistence, environment and adapters are updated before map state is notified and
        // before subscribers receive the new region.
        saveNewRegion(region);
        lazyMapStateModel.get().onRegionSwitch();

        // remember last for comparison
        lastRegion = regionSubject.b();

        regionSubject.onNext(region);
        // Any manual change flagged through notifyManualRegionChange counts as handled once a
        // region has been set by either path.
        manualPendingRegionChange = false;
    }

    private void saveNewRegion(Region region) {
        sharedPreferenceWrapper.setString("SELECTED_REGION", region.name());
        // Re-read after the string is saved so the snapshot matches the integer preference as it
        // stands at this save.
        storedRegionSettingsValue = sharedPreferenceWrapper.getInt(Settings.IntegerPreference.REGION.key, 0);
            Environment environment = environmentManager.getCurrentEnvironment();
            EnvironmentProvider.getInstance().selectEnvironment(
                    environment.scheme,
                    environment.host,
                    environment.basicAuthUser,
                    environment.basicAuthPass);
        // Done after the environment is selected so the adapters are rebuilt with the environment
        // manager in its current state.
        restAdapterComponentProvider.update(environmentManager);
        // we should update user location after each region change
        userLocationModel.updateRegion();
    }

    public boolean hasSelectedRegion() {
        return sharedPreferenceWrapper.contains("SELECTED_REGION");
    }

    final void track(Region region) {
        SupportLog.log(SupportLog.Scope.REGION, "Switched region to " + region.name());
        final Application application = (Application) context.getApplicationContext();
        // The switch is always written to the support log, but the crash-report key is set only
        // when analytics is enabled.
        if (application.isAnalyticsEnabled()) {
            CrashlyticsUtil.setString(application, "SELECTED_REGION", region.name());
        }
    }

    /**
     * Rectangle roughly covering China, used to determine the {@link Region} from a location.
     */
    private Geofence createChinaGeofence() {
        return new RectGeofence(CHINA_NORTH_WEST, CHINA_SOUTH_EAST);
    }

    public void dropPendingRegionChange() {
        pendingRegionChange = null;
        // Restores the integer preference even when no change was pending.
        sharedPreferenceWrapper.setInt(Settings.IntegerPreference.REGION.key, storedRegionSettingsValue);
    }

    public void applyPendingRegionChange() {
        if (pendingRegionChange != null) {
            if (pendingRegionChange.isAutomatic) {
                setRegionAutomatically(pendingRegionChange.pendingRegion);
            } else {
                setRegion(pendingRegionChange.pendingRegion);
            }
            // Cleared after applying so a second call does nothing; when nothing is pending the
            // whole method is a no-op.
            pendingRegionChange = null;
        }
    }

    public void pendingRegionChange(Region pendingRegion, boolean isAutomatic) {
        // Replaces any earlier pending change, so only the most recent request can be applied.
        this.pendingRegionChange = new PendingRegionChange(pendingRegion, isAutomatic);
    }

    public void notifyManualRegionChange() {
        manualPendingRegionChange = true;
    }

    public boolean hasManualPendingRegionChange() {
        return manualPendingRegionChange;
    }

    public boolean canDetermineRegion(Context context) {
        // True when the location can be read without asking the user, or when a region was stored
        // earlier and can be reused.
        return RegionModel.regionDetectionPossibleWithoutUserAction(context) || hasSelectedRegion();
    }

    /**
     * Region and mode of a change that waits for the user; isAutomatic decides whether applying it
     * resets the REGION preference first.
     */
    private class PendingRegionChange {
        Region pendingRegion;
        boolean isAutomatic;

        @ConstructorProperties({"pendingRegion", "isAutomatic"})
        public PendingRegionChange(Region pendingRegion, boolean isAutomatic) {
            this.pendingRegion = pendingRegion;
            this.isAutomatic = isAutomatic;
        }
    }
}
