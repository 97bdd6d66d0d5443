/*
 * Builds analytics events for user actions and app timings and sends them by two paths. The first
 * group of methods wraps a name and attributes in a k object and passes it to a_2.c() only when
 * c_2.j() returns true. The other methods build a String-to-Object map, usually stamped with a
 * seconds timestamp by addUnixTimestampToSendingData, and hand it to d_2 through trackEvent or
 * trackState. Both map senders do nothing when isTestMode finds the unit-test factory class.
 * Radar, reservation and app-open maps share the device UUID and optional user location added by
 * addBaseUserData.
 */
package com.prironia.utils;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import b.a.a.a.c_2;

import com.a.a.d_2;
import com.c.a.a.a_2;
import com.c.a.a.k;
import com.prironia.android.cow.workflow.SyveFenCriteria;
import com.prironia.location.Region;
import com.prironia.model.Radar;
import com.prironia.model.Vehicle;
import com.prironia.model.VehicleAttrs;
import com.prironia.persist.Settings;
import com.prironia.utils.connection.ConnectionUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.syvodor.maps.model.LatLng;

import org.b.a.q;

public final class AnalyticsUtil {

    /**
     * Five seconds expressed in milliseconds, i.e. 5000.
     */
    public static final long DELAY_TRACK_APP_OPENING = TimeUnit.MILLISECONDS.convert(5, TimeUnit.SECONDS);


    /**
     * Every target other than CHINA, null included, is reported as INTERNATIONAL. GPS_POSITION
     * records only whether a location was supplied, as the string "true" or "false".
     */
    public static void trackRegionResult(Region target, Location positionUsedForDetection, long timeWhenServiceHasBeenCalled) {

        final k customEvent = new k("REGION_DETECTION");

        String targetRegion;
        if(target == Region.CHINA) {
            targetRegion = "CHINA";
        } else {
            targetRegion = "INTERNATIONAL";
        }

        // The difference is cast to double before dividing so fractions survive: a call started
        // 2500 ms ago gives a WAIT_TIME of 2.5.
        final double waitTimeInSeconds = (double)(System.currentTimeMillis() - timeWhenServiceHasBeenCalled) / 1000.0;

        customEvent.a("TARGET", targetRegion);
        customEvent.a("WAIT_TIME", waitTimeInSeconds);

        if(positionUsedForDetection != null) {
            customEvent.a("GPS_POSITION", "true");
        } else {
            customEvent.a("GPS_POSITION", "false");
        }

        // The event is always built, but it is handed to a_2.c() only when c_2.j() is true;
        // otherwise it is dropped.
        if(c_2.j()) {
            a_2.c().a(customEvent);
        }

    }

    /**
     * Takes an already measured duration, unlike trackCowVehicles, and converts it to seconds,
     * e.g. 1500 ms becomes 1.5.
     */
    public static void trackCowSyncTime(long millisecondsUntilConnected) {
        final k customEvent = new k("COW_SYNC");

        final double secondsUntilConnected = (double) millisecondsUntilConnected / 1000.0;

        customEvent.a("TIME_UNTIL_COW_CONNECTED", secondsUntilConnected);

        if(c_2.j()) {
            a_2.c().a(customEvent);
        }

    }

    /**
     * Takes a start time and measures the elapsed time itself, using new Date().getTime() as the
     * current moment.
     */
    public static void trackCowVehicles(long millisSyncCowCalled) {

        final k customEvent = new k("COW_VEHICLES");

        final long timeUntilVehiclesLoaded = new Date().getTime() - millisSyncCowCalled;

        final double seconds = (double)timeUntilVehiclesLoaded / 1000.0;

        customEvent.a("TIME_UNTIL_VEHICLES_LOADED" , seconds);

        if(c_2.j()) {
            a_2.c().a(customEvent);
        }
    }

    public static void trackLvcFailedNotRetried(Context context) {

        // The check comes first, so the connection type is looked up only when the event will
        // actually be sent.
        if(c_2.j()) {
            final k customEvent = new k("LVC_ERROR_NO_RETRY");
            addConnectionType(context, customEvent);
            a_2.c().a(customEvent);
        }

    }

    public static void trackVehicleNotFound() {

        if(c_2.j()) {
            final k customEvent = new k("VEHICLE_NOT_FOUND");
            a_2.c().a(customEvent);
        }

    }

    /**
     * The RX and TX values are stored exactly as passed; no unit conversion happens here.
     */
    public static void trackSessionData(long rxKb, long txKb) {
        final k customEvent = new k("DATA_USAGE");
        customEvent.a("SESSION_RX_KB", rxKb);
        customEvent.a("SESSION_TX_KB", txKb);
        if(c_2.j()) {
            a_2.c().a(customEvent);
        }
    }

    public static void trackInvalidLegalId() {
        if(c_2.j()) {
            final k customEvent = new k("INVALID_LEGAL_ID");
            a_2.c().a(customEvent);
        }
    }

    public static void trackNoLegalId() {
        if(c_2.j()) {
            final k customEvent = new k("NO_LEGAL_ID");
            a_2.c().a(customEvent);
        }
    }

    public static void trackAddAccountFailed() {
        if(c_2.j()) {
            final k customEvent = new k("ADD_ACCOUNT_FAILURE");
            a_2.c().a(customEvent);
        }
    }

    public static void trackAccountControllerWrongState() {
        if(c_2.j()) {
            final k customEvent = new k("ACCOUNT_CONTROLLER_WRONG");
            a_2.c().a(customEvent);
        }
    }

    /**
     * Stores the type as text such as "ConnectionType: 1". Locale.US keeps the digits in ASCII
     * whatever the device locale.
     */
    private static void addConnectionType(Context context, k customEvent) {
        final int connectionType = ConnectionUtils.getConnectionType(context);
        customEvent.a("CONNECTION_TYPE", String.format(Locale.US, "ConnectionType: %d", connectionType));
    }

    /**
     * Nothing is sent when createRadarData returns null, which happens when the radar or its
     * validFrom is missing.
     */
    public static void trackRadarCreated(String uuid, Radar radar) {
        Map<String, Object> data = createRadarData(uuid, radar);

        if(data != null) {
            trackEvent("radar_created", data);
        }
    }

    public static void trackRadarUpdated(String uuid, Radar radar) {
        Map<String, Object> data = createRadarData(uuid, radar);

        if(data != null) {
            trackEvent("radar_updated", data);
        }
    }

    /**
     * Chooses adhoc_radar_set when validFrom.c(now) holds and advanced_radar_set otherwise. A
     * radar without validFrom sends nothing.
     */
    public static void trackRadarSaveButtonClicked(String uuid, Radar radar) {
        if (radar == null || radar.validFrom == null) {
            return;
        }
        q now = q.a();
        if (radar.validFrom.c(now)) {
            trackAdhocRadarSet(uuid, radar);
        } else {
            trackAdvancedRadarSet(uuid, radar);
        }
    }

    private static void trackAdvancedRadarSet(String uuid, Radar radar) {
        Map<String, Object> data = createRadarData(uuid, radar);

        if(data != null) {
            trackEvent("advanced_radar_set", data);
        }
    }

    private static void trackAdhocRadarSet(String uuid, Radar radar) {
        Map<String, Object> data = createRadarData(uuid, radar);

        if(data != null) {
            trackEvent("adhoc_radar_set", data);
        }
    }

    /**
     * Returns null unless both radar and validFrom are set, and callers use that null to skip
     * sending. radar.coordinates is read without a check, so any radar with validFrom must also
     * carry coordinates. The end time is added only when validUntil is set.
     */
    private static Map<String, Object> createRadarData(String uuid, Radar radar) {
        Map<String, Object> data = new HashMap<>();

        // With null location and accuracy, only device.uuid is added, so radar events carry no
        // user position.
        addBaseUserData(data, uuid, null, null);

        if(radar != null && radar.validFrom != null) {
            data.put("radar.location.lat", radar.coordinates.latitude);
            data.put("radar.location.lon", radar.coordinates.longitude);

            data.put("radar.radius", radar.radius);

            data.put("radar.time.start", org.b.a.b.c_2.j.a(radar.validFrom));

            if(radar.validUntil != null) {
                data.put("radar.time.end", org.b.a.b.c_2.j.a(radar.validUntil));
            }

            addUnixTimestampToSendingData(data);
        } else {
            return null;
        }

        return data;
    }

    public static void trackRadarFoundVehicle(String uuid, String vin) {
        Map<String, Object> data = new HashMap<>();

        // The map is created in every case, but it is filled and sent only when both uuid and vin
        // are non-null.
        if(uuid != null && vin != null) {
            data.put("device.uuid", uuid);
            data.put("vehicle.vin", vin);
            addUnixTimestampToSendingData(data);
            trackEvent("radar_found_vehicle", data);
        }
    }

    /**
     * The user data is added first, but the event is sent only when vehicle, vehicle.coordinates
     * and location are all present. The primitive accuracy is boxed, so user.location.acc is
     * always stored, even when it is 0.
     */
    public static void trackSuccessfulReservation(String uuid, Vehicle vehicle, LatLng location, float accuracy) {

        Map<String, Object> data = new HashMap<>();

        addBaseUserData(data, uuid, location, accuracy);

        if(vehicle != null && vehicle.coordinates != null && location != null) {

            data.put("vehicle.location.lat", vehicle.coordinates.latitude);
            data.put("vehicle.location.lon", vehicle.coordinates.longitude);

            // Car-to-user distance computed by GeoUtils.distanceBetween from the two coordinates.
            double distanceUserVsCar = GeoUtils.distanceBetween(vehicle.coordinates, location);

            data.put("vehicle.distance", distanceUserVsCar);
            data.put("vehicle.vin", vehicle.vin);

            addUnixTimestampToSendingData(data);

            trackEvent("reservation", data);
        }

    }

    /**
     * Sent on every call outside test mode. With a null location the payload holds only the uuid,
     * the accuracy and the timestamp.
     */
    public static void trackAppOpened(String uuid, LatLng location, float accuracy) {

        Map<String, Object> data = new HashMap<>();

        addBaseUserData(data, uuid, location, accuracy);

        addUnixTimestampToSendingData(data);

        trackEvent("app_open", data);
    }

    /**
     * Only this overload sets current_screen through com.c.a.a_2, and only when c_2.j() holds. The
     * state is then sent with nothing but a timestamp.
     */
    public static void trackOpenScreen(String screenName) {

        if(c_2.j()) {
            com.c.a.a_2.a("current_screen", screenName);
        }

        StringUtil.StringFormat.LOWERCASE_WITH_UNDERSCORES.check(screenName);

        SupportLog.log(SupportLog.Scope.SCREEN, screenName);

        trackState(screenName, addUnixTimestampToSendingData(null));
    }

    public static void trackOpenScreen(String screenName, Pair<String, String> additionalEventData) {
        StringUtil.StringFormat.LOWERCASE_WITH_UNDERSCORES.check(screenName);
        final Map<String, Object> trackingData = new HashMap<>();

        // The pair's first element becomes the key and its second the value, so exactly one extra
        // entry is sent beside the timestamp.
        trackingData.put(additionalEventData.first, additionalEventData.second);

        addUnixTimestampToSendingData(trackingData);

        SupportLog.log(SupportLog.Scope.SCREEN, screenName);
        trackState(screenName, trackingData);
    }

    public static void trackOpenScreenWithDuration(String screenName, long millisWhenOpened) {
        // The duration is sent as text, e.g. a screen opened 12,345 ms ago gives "12.3 secs".
        trackOpenScreen(screenName, Pair.create("duration", calculateScreenShowingDuration(millisWhenOpened)));
    }

    /**
     * accuracy is a boxed Float so radar data can pass null. Location and accuracy are added
     * independently, while device.uuid is put on every call, even when it is null.
     */
    private static void addBaseUserData(Map<String, Object> trackingData, String uuid, LatLng location, Float accuracy) {
        if(location != null) {
            trackingData.put("user.location.lat", location.latitude);
            trackingData.put("user.location.lon", location.longitude);
        }

        if(accuracy != null) {
            trackingData.put("user.location.acc", accuracy);
        }

        trackingData.put("device.uuid", uuid);
    }

    public static void trackOutageLinkClicked(String outageMessage) {

        // Null or empty messages send nothing.
        if (!TextUtils.isEmpty(outageMessage)) {

            Map<String, Object> data = new HashMap<>();

            data.put("outage.message.clicked", outageMessage);

            addUnixTimestampToSendingData(data);

            trackEvent("outage_message_clicked", data);
        }
    }

    public static void trackOutageMessageDismissed(String served, String highestOpstatusCity, long timeUntilDismissedMs) {

        // All three conditions must hold; a zero or negative duration sends nothing.
        if(served != null && !TextUtils.isEmpty(highestOpstatusCity) && timeUntilDismissedMs > 0) {

            Map<String, Object> data = new HashMap<>();

            data.put("outage.message.dismissed.id", served);
            data.put("outage.message.dismissed.city", highestOpstatusCity);
            data.put("outage.message.dismissed.duration", timeUntilDismissedMs);

            addUnixTimestampToSendingData(data);

            trackEvent("outage_message_dismissed", data);
        }

    }

    private static String calculateScreenShowingDuration(long tickWhenOpened) {
        // The subtraction is done in long and then widened to double so the division below keeps
        // one decimal.
        double duration = (System.currentTimeMillis() - tickWhenOpened);
        return String.format(Locale.US, "%.1f secs", duration / 1000);
    }

    /**
     * This and the following click trackers each send a fixed event name with only a timestamp.
     */
    public static void trackRegistrationClick() {
        trackEvent("registration_click", addUnixTimestampToSendingData(null));
    }

    public static void trackInfoHomeAreaSettingClicked() {
        trackEvent("info_home_area_settings", addUnixTimestampToSendingData(null));
    }

    public static void trackInfoHomeAreaSyveFenClicked() {
        trackEvent("info_home_area_end_rental", addUnixTimestampToSendingData(null));
    }

    public static void trackOutageMessageMapButtonClicked() {
        trackEvent("outage_message_map_button_clicked", addUnixTimestampToSendingData(null));
    }

    public static void trackHw3RentalStartClicked() {
        trackEvent("hw3_rental_start_click", addUnixTimestampToSendingData(null));
    }

    public static void trackResetHelpOverlaysClicked() {
        trackEvent("reset_help_overlays", addUnixTimestampToSendingData(null));
    }

    public static void trackInfoSpecialHomeAreaSettings() {
        trackEvent("info_special_home_area_settings", addUnixTimestampToSendingData(null));
    }

    public static void trackHw2TelerentClicked() {
        trackEvent("hw2_telerent_click", addUnixTimestampToSendingData(null));
    }

    public static void trackHowToFindGearShiftClicked() {
        trackEvent("click_gearshift", addUnixTimestampToSendingData(null));
    }

    public static void trackWebViewOpeningFromVehicleBadge() {
        trackEvent("vehicle_webview_from_badge", addUnixTimestampToSendingData(null));
    }

    public static void trackWebViewOpeningFromInfoButton() {
        trackEvent("vehicle_webview_from_settings", addUnixTimestampToSendingData(null));
    }

    public static void trackHowToFindHandbrakeClicked() {
        trackEvent("click_handbrake", addUnixTimestampToSendingData(null));
    }

    public static void trackHowToFindKeysClicked() {
        trackEvent("click_keys", addUnixTimestampToSendingData(null));
    }

    public static void trackHowToReturnKeysClicked() {
        trackEvent("click_keys_return", addUnixTimestampToSendingData(null));
    }

    public static void trackShowPinClicked() {
        trackEvent("click_show_pin", addUnixTimestampToSendingData(null));
    }

    /**
     * Public entry for any event name; the private two-argument overload does the actual sending.
     */
    public static void trackEvent(String eventName) {
        trackEvent(eventName, addUnixTimestampToSendingData(null));
    }

    public static void trackAny2goVehicleClicked() {
        trackEvent("amg_vehicle_clicked", addUnixTimestampToSendingData(null));
    }

    /**
     * The event name is the series prefix plus "_activated" or "_deactivated", e.g. prefix "x"
     * with isOn true gives "x_activated". A series with a null prefix sends nothing.
     */
    public static void trackVehicleTypeFilterToggle(Settings.BooleanPreference featurePreference, boolean isOn) {
        String suffix;
        if (isOn) {
            suffix = "_activated";
        } else {
            suffix = "_deactivated";
        }

        String trackingName = Vehicle.Series.fromPreference(featurePreference).analyticsEventNamePrefix;
        if (trackingName != null) {
            trackEvent(trackingName + suffix, addUnixTimestampToSendingData(null));
        }
    }

    /**
     * Unlike the vehicle-type variant, this also skips the event when fromPreference returns null,
     * not only when the prefix is null.
     */
    public static void trackNonVehicleTypeFilterToggle(Settings.BooleanPreference featurePreference, boolean isOn) {
        String suffix;
        if (isOn) {
            suffix = "_activated";
        } else {
            suffix = "_deactivated";
        }

        VehicleAttrs vehicleAttr = VehicleAttrs.fromPreference(featurePreference);
        if (vehicleAttr != null && vehicleAttr.analyticsEventKeyPrefix != null) {
            trackEvent(vehicleAttr.analyticsEventKeyPrefix + suffix, addUnixTimestampToSendingData(null));
        }
    }

    public static void trackDeeplinkingVehicle(String vin, Long cityId) {
        // vin and cityId are stored as passed, including null.
        Map<String, Object> data = addUnixTimestampToSendingData(null);
        data.put("deeplink_vehicle_VIN", vin);
        data.put("deeplink_locationID", cityId);
        trackEvent("deeplink_vehicle", data);
    }

    public static void trackCreditsCountryChange(String country) {
        Map<String, Object> data = addUnixTimestampToSendingData(null);
        data.put("attribute_country", country);
        trackEvent("action_credits_country_selected", data);
    }

    /**
     * Unlike most map events, this one carries no timestamp. Both regions must be non-null because
     * name() is called on them.
     */
    public static void trackManualRegionChange(Region fromRegion, Region toRegion, LatLng location) {
        Map<String, Object> data = new HashMap<>();

        data.put("from", fromRegion.name());
        data.put("to", toRegion.name());

        if(location != null) {
            data.put("user.location.lat", location.latitude);
            data.put("user.location.lon", location.longitude);
        }

        trackEvent("region_changed_manually", data);
    }

    /**
     * Creates a fresh map when given null, so callers can start a payload in one call; otherwise
     * the same map is filled and returned. Integer division keeps whole seconds, e.g. 1,234,567 ms
     * becomes 1234, and an existing timestamp key is overwritten.
     */
    private static Map<String, Object> addUnixTimestampToSendingData(Map<String, Object> data) {
        if(data == null) {
            data = new HashMap<>();
        }

        data.put("technical.timeStamp", System.currentTimeMillis() / 1000);
        return data;
    }

    /**
     * Despite its name, location is the event name. trackState below differs only in calling d_2.a
     * instead of d_2.b.
     */
    private static void trackEvent(String location, Map<String, Object> data) {
        if (!isTestMode()) {
            d_2.b(location, data);
        }
    }

    private static void trackState(String location, Map<String, Object> data) {
        if (!isTestMode()) {
            d_2.a(location, data);
        }
    }

    /**
     * Returns true only when the test class loads. A ClassNotFoundException or any
     * RuntimeException counts as normal mode. The lookup is repeated on every send, because no
     * result is cached.
     */
    private static boolean isTestMode() {
        try {
            Class.forName("com.prironia.UnitTestObjectFactory");
        } catch (ClassNotFoundException | RuntimeException e) {
            return false;
        }
        return true;
    }

    /**
     * Ten criteria have fixed names. Any other constant falls back to its enum name lowercased
     * with Locale.ENGLISH, so device locales such as Turkish cannot change letters like I.
     */
    public static String mapSyveFenCriteriaToString(SyveFenCriteria syveFenCriteria) {

        switch (syveFenCriteria) {

            case TRUNK:
                return "vehicle_trunk_open";

            case PARKING_CARD:
                return "vehicle_parking_card";

            case KEY:
                return "vehicle_key_not_stored";

            case HANDBRAKE:
                return "vehicle_brake_locked";

            case LIGHTS:
                return "vehicle_light_on";

            case IGNITION:
                return "vehicle_ignition_on";

            case DOOR_LEFT:
                return "vehicle_left_door_open";

            case DOOR_RIGHT:
                return "vehicle_right_door_open";

            case BUSINESSAREA:
                return "vehicle_not_in_area";

            case FUEL_CARD:
                return "vehicle_fuel_card_not_stored";

            default:
                return syveFenCriteria.name().toLowerCase(Locale.ENGLISH);
        }
    }
}
