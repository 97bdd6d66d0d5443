/*
 * Runs the screen through which a driver starts a rental of a vehicle with a PIN and an LVC,
 * follows the trip and ends the rental, showing one fragment at a time. Each driver-state reply
 * from the ApiManager is turned by resolveFragmentClass into an ActivityState (driver state,
 * fragment class, error code). The fragment is swapped through updateActivityContent only when
 * that state differs from the stored one. Fragment callbacks either move the state locally (PIN
 * entered, end trip, back) or send requests whose replies come back through listeners. The PIN,
 * the rental flag and the vehicle are kept across recreation in the saved instance state.
 */
package com.prironia.trip;

import static com.prironia.common.driver.DriverState.ENDRENTALPENDING;
import static com.prironia.common.driver.DriverState.IDLE;
import static com.prironia.common.driver.DriverState.STARTRENTALPENDING;
import static com.prironia.common.driver.DriverState.TRIP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.widget.Toast;

import com.prironia.R;
import com.prironia.activity.BaseActivity;
import com.prironia.activity.MainActivity;
import com.prironia.android.cow.model.DriverAccountParcelable;
import com.prironia.application.Application;
import com.prironia.common.client.fromServer.S2C_GarraRioFailedEvent.ReturnCode;
import com.prironia.common.driver.DriverState;
import com.prironia.communication.api.ApiManager;
import com.prironia.communication.api.ResponseListener;
import com.prironia.communication.bus.TorbeRoUpdatedEvent;
import com.prironia.communication.bus.DriverStateUpdatedEvent;
import com.prironia.communication.bus.SyveFenEvent;
import com.prironia.communication.bus.VehicleInfoUpdatedEvent;
import com.prironia.fragment.dialog.AccountsDialogFragment;
import com.prironia.fragment.dialog.AccountsDialogFragment.AccountSelectionListener;
import com.prironia.fragment.dialog.AlertDialogFragment;
import com.prironia.fragment.dialog.ErrorDialogFragment;
import com.prironia.fragment.dialog.HomeAreaInfoDialogFragment;
import com.prironia.fragment.dialog.HomeAreaInfoDialogFragment.HomeAreaInfoListener;
import com.prironia.fragment.dialog.InfoDialogFragment;
import com.prironia.location.LocationCachingModel;
import com.prironia.location.LocationObservable;
import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.prironia.persist.Settings.BooleanPreference;
import com.prironia.utils.LogUtil;
import com.prironia.view.Car2goTutorialController;
import com.google.a.a.j;
import com.google.a.b.fp;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.x;

public class OpenVehicleActivity extends BaseActivity
        implements AccountSelectionListener,
        HomeAreaInfoListener,
        SyveFenFragment.CriteriaInfoListener,
        SyveFenFragment.OnSyveFenListener,
        EnterLvcFragment.OnStartTripListener,
        EnterPinFragment.PinEnteredListener,
        TripFragment.TripListener {

    private static final String TAG_ERROR_FRAGMENT_DIALOG = "TAG_ERROR_FRAGMENT_DIALOG";
    private static final String TAG_HOME_AREA_INFO_FRAGMENT_DIALOG = "TAG_HOME_AREA_INFO_FRAGMENT_DIALOG";
    private static final String TAG_PUT_BACK_KEY_INFO_DIALOG = "TAG_PUT_BACK_KEY_INFO_DIALOG";

    /**
     * Maps the fragment currently shown to the state that back returns to. Fragments not listed
     * here let back fall through to the default handling. The entries carry no error code, so the
     * recreated fragment gets no error argument.
     */
    private static final Map<Class<? extends Fragment>, ActivityState> ACTIVITY_STATE_BACK_MAP = new HashMap<Class<? extends Fragment>, ActivityState>() {
        {
            // Back on EnterLvc should return to EnterPin. That was the previous state.
            put(EnterLvcFragment.class, new ActivityState(IDLE, EnterPinFragment.class, null));
            // Back on SyveFen should return to Trip. That was the previous state.
            put(SyveFenFragment.class, new ActivityState(TRIP, TripFragment.class, null));
        }
    };

    private static final String INSTANCE_STATE_VEHICLE = "INSTANCE_STATE_VEHICLE";
    private static final String INSTANCE_STATE_RENT_IN_PROGRESS = "INSTANCE_STATE_RENT_IN_PROGRESS";
    private static final String INSTANCE_STATE_PIN = "INSTANCE_STATE_PIN";
    private static final String EXTRA_VEHICLE = "EXTRA_VEHICLE";

    /**
     * The driver state, the fragment shown for it and the error of a failed rental start, if any.
     */
    static class ActivityState {
        public final DriverState driverState;
        public final Class<? extends Fragment> fragmentClass;
        public final ReturnCode errorCode;

        ActivityState(final DriverState state, final Class<? extends Fragment> clazz,
                final ReturnCode errorCode) {
            this.driverState = state;
            this.fragmentClass = clazz;
            this.errorCode = errorCode;
        }

        @Override
        public boolean equals(final Object object) {
            // isActivityStateChange relies on this equality to decide whether a state is new and a
            // fragment must be rebuilt.
            if (object instanceof ActivityState) {
                final ActivityState other = (ActivityState) object;
                return j.a(driverState, other.driverState)
                        && j.a(fragmentClass, other.fragmentClass)
                        && j.a(errorCode, other.errorCode);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return j.a(driverState, fragmentClass, errorCode);
        }
    }


    @Inject
    Car2goTutorialController c2gTutorialController;
    @Inject
    ApiManager apiService;

    /**
     * Stays null until the first state is set; updateActivityContent then shows the pending
     * fragment instead.
     */
    ActivityState activityState = null;
    /**
     * Set true by any rental state (start pending, trip, end pending) and cleared by IDLE with an
     * error code; a later IDLE while it is true means the rental ended and the screen closes.
     */
    boolean rentInProgress = false;
    /**
     * Raised when the user ends the rental through onSyveFen and lowered if endRent reports
     * failure; it decides whether the activity finishes with RESULT_OK.
     */
    boolean manualSyveFen = false;
    @Inject
    LocationCachingModel locationCachingModel;

    /**
     * Both codes are kept for makeSmartphoneRental; only the PIN is written to the saved instance
     * state.
     */
    private String lvc;
    private String pin;
    private Vehicle vehicle;
    private x locationSubscription;


    /**
     * True when nothing is stored yet or the new state differs, so a repeated TRIP reply with the
     * same error code leaves the shown fragment in place.
     */
    final boolean isActivityStateChange(final ActivityState activityState) {
        return this.activityState == null || !this.activityState.equals(activityState);
    }

    /**
     * Picks the fragment to show for the given driver state. When idle, the PIN is asked for unless
     * the LVC was wrong or a PIN is already known and was not rejected.
     */
    @NonNull
    final Class<? extends Fragment> resolveFragmentClass(final DriverState state, final ReturnCode errorCode) {
        Class<? extends Fragment> fragmentClass;
        switch (state) {
            case IDLE:
                final boolean lvcError = ReturnCode.WRONG_LVC.equals(errorCode);

                // With IDLE and no error, a null PIN gives EnterPinFragment and a stored PIN gives
                // EnterLvcFragment. WRONG_PIN gives EnterPinFragment even with a stored PIN.
                // WRONG_LVC always gives EnterLvcFragment, even when no PIN is stored.
                fragmentClass = (!lvcError && (pin == null || ReturnCode.WRONG_PIN.equals(errorCode)))
                        ? EnterPinFragment.class
                        : EnterLvcFragment.class;
                break;
            case TRIP:
                fragmentClass = TripFragment.class;
                break;
            case STARTRENTALPENDING:
                fragmentClass = GarraRioPendingFragment.class;
                break;
            case ENDRENTALPENDING:
                fragmentClass = SyveFenPendingFragment.class;
                break;
            default:
                // Any other driver state throws, and the exception leaves the driver-state
                // listener that called this method.
                throw new IllegalArgumentException("Could not identify fragment class for this state. driverState: "
                        + state + ", errorCode: " + errorCode);
        }
        return fragmentClass;
    }

    public static Intent createIntent(final Context context) {
        return new Intent(context, OpenVehicleActivity.class);
    }

    public static Intent createIntent(final Context context, final Vehicle vehicle) {
        Intent intent = createIntent(context);
        // onCreate reads this extra back with getParcelableExtra.
        intent.putExtra(EXTRA_VEHICLE, vehicle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplicationContext()).getApplicationComponent().inject(this);

        // The controller gets the first chance at the back button in onBackPressed.
        c2gTutorialController.onCreate(this);

        // Set up content view
        setContentView(R.layout.activity_open_car);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read intent and saved state
        vehicle = getIntent().getParcelableExtra(EXTRA_VEHICLE);
        // Values from the saved state take priority over the intent extra, so a vehicle saved
        // before recreation replaces the one in the intent.
        if (savedInstanceState != null) {
            rentInProgress = savedInstanceState.getBoolean(INSTANCE_STATE_RENT_IN_PROGRESS, false);
            pin = savedInstanceState.getString(INSTANCE_STATE_PIN);
            vehicle = savedInstanceState.getParcelable(INSTANCE_STATE_VEHICLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both handlers are empty, so the subscription is held only for what cacheLocations does
        // with locationCachingModel; onSyveFen reads its best recent location. The subscription is
        // released in onStop.
        locationSubscription = LocationObservable.cacheLocations(this, locationCachingModel).a(location -> {
        }, e -> {
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Always show loading pending fragment, but start the request
        replaceFragment(GarraRioPendingFragment.newInstance());
        apiService.requestDriverState(driverStateUpdatedCb);
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationSubscription.unsubscribe();
    }

    @Override
    protected void onCowServiceConnected() {
        super.onCowServiceConnected();
        apiService.connectCow();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The LVC is not saved and is entered again after recreation.
        outState.putBoolean(INSTANCE_STATE_RENT_IN_PROGRESS, rentInProgress);
        outState.putString(INSTANCE_STATE_PIN, pin);
        outState.putParcelable(INSTANCE_STATE_VEHICLE, vehicle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        if (c2gTutorialController.handleBackButton()) {
            return;
        }

        // With no state yet, or a fragment that has no back target, back behaves as usual and
        // leaves the activity.
        if (activityState == null || !ACTIVITY_STATE_BACK_MAP.containsKey(activityState.fragmentClass)) {
            super.onBackPressed();
            return;
        }

        final ActivityState backState = ACTIVITY_STATE_BACK_MAP.get(activityState.fragmentClass);
        // For example, back on SyveFenFragment restores TRIP with TripFragment. If that state is
        // already stored, nothing is redrawn.
        if (isActivityStateChange(backState)) {
            activityState = backState;
            updateActivityContent();
        }
    }

    @Override
    public void onPinEntered(String pin) {
        // Storing the PIN first matters because later IDLE replies without an error then resolve
        // to EnterLvcFragment instead of asking again.
        this.pin = pin;

        final ActivityState activityState = new ActivityState(IDLE, EnterLvcFragment.class, null);
        if (isActivityStateChange(activityState)) {
            this.activityState = activityState;
            updateActivityContent();
        }
    }

    private final ResponseListener<DriverStateUpdatedEvent> driverStateUpdatedCb = (DriverStateUpdatedEvent response) -> {
        // A reply without a driver state is ignored and the current fragment stays.
        if (response.driverState == null) {
            return;
        }
        updateActivityContent();
        final DriverState driverState = response.driverState;
        // determine if a rental is in progress
        if (fp.a(new DriverState[]{STARTRENTALPENDING, TRIP, ENDRENTALPENDING}).contains(driverState)) {
            rentInProgress = true;
        } else if (IDLE.equals(driverState) && response.errorCode != null) {
            rentInProgress = false;
        }

        // if the rental has ended, close this screen
        if (driverState == IDLE && rentInProgress) {
            if (manualSyveFen) {
                setResult(Activity.RESULT_OK);
            }
            finish();
            return;
        }

        // This runs only while no rental is underway, and only for a known vehicle; the toast is
        // shown from the request's reply listener.
        if (driverState == IDLE && !rentInProgress && getVehicle() != null) {
            // Ask the vehicle to show the LVC, with a notice if that fails
            apiService.requestShowLvc(getVehicle().vin, o -> Toast.makeText(OpenVehicleActivity.this, R.string.open_car_locking_car, Toast.LENGTH_LONG).show());
        }


        // In any other case, show the appropriate fragment for the current driver state.
        final Class<? extends Fragment> fragmentClass = resolveFragmentClass(driverState, response.errorCode);
        // The error code is part of the state, so the same fragment with a new error is treated as
        // a change and rebuilt with the new argument.
        final ActivityState receivedActivityState = new ActivityState(driverState, fragmentClass, response.errorCode);
        if (isActivityStateChange(receivedActivityState)) {
            this.activityState = receivedActivityState;
            updateActivityContent();
        }
    };


    @Override
    public void onStartTripClick(String lvc) {
        this.lvc = lvc;
        // The LVC is stored even without a vehicle, but no account request is made then.
        if (vehicle != null) {
            final Location location = getVehicle().location;
            apiService.requestTorbeRo(o -> {
                TorbeRoUpdatedEvent torbeRoUpdatedEvent = (TorbeRoUpdatedEvent) o;
                // A null account list shows nothing. More than one opens a chooser that answers
                // through onAccountSelected. Exactly one is used directly, and an empty list shows
                // a no-accounts alert.
                if (torbeRoUpdatedEvent.accounts != null) {
                    if (torbeRoUpdatedEvent.accounts.length > 1) {
                        AccountsDialogFragment.newInstance(torbeRoUpdatedEvent.accounts)
                                .showIfNotShown(getSupportFragmentManager(), "TAG_CHOOSE_ACCOUNT");
                    } else if (torbeRoUpdatedEvent.accounts.length == 1) {
                        onAccountSelected(torbeRoUpdatedEvent.accounts[0]);
                    } else {
                        AlertDialogFragment.newInstance(
                                getString(R.string.dialog_error_occurred_no_accounts),
                                getString(R.string.dialog_error_occurred_no_accounts_message))
                            .showIfNotShown(getSupportFragmentManager(), "TAG_NO_ACCOUNTS");
                    }
                }
            }, location);
        }
    }

    @Override
    public void onSyveFen() {
        // Set before the request so that the IDLE reply after a successful end finishes the
        // activity with RESULT_OK; a failed end shows the reason and clears the flag.
        manualSyveFen = true;
        final ResponseListener listener = o -> {
            final SyveFenEvent syveFenEvent = (SyveFenEvent) o;
            if (!syveFenEvent.successfull) {
                ErrorDialogFragment.newInstance(this, syveFenEvent.reason)
                        .show(getSupportFragmentManager(), TAG_ERROR_FRAGMENT_DIALOG);
                manualSyveFen = false;
            }
        };
        apiService.endRent(listener, locationCachingModel.getBestRecentLocation());
    }


    @Override
    public void onEndTrip() {
        // Only switches to the end-rental fragment locally; the request to end the rental is sent
        // from onSyveFen.
        final ActivityState activityState = new ActivityState(IDLE, SyveFenFragment.class, null);
        if (isActivityStateChange(activityState)) {
            this.activityState = activityState;
            updateActivityContent();
        }
    }

    @Override
    public void onAccountSelected(DriverAccountParcelable account) {
        final Location location = getVehicle().location;
        // The rental request uses the LVC from onStartTripClick and the PIN from onPinEntered.
        garraRio(account);
    }

    @Override
    public void onCancel() {
        // Rebuilds the fragment for the stored state, or the pending fragment if none is stored.
        updateActivityContent();
    }

    /* **********************************************************************************************
    * getter / setter
    ********************************************************************************************** */
    public ApiManager getApiService() {
        return apiService;
    }

    public void setApiService(ApiManager apiService) {
        this.apiService = apiService;
    }

    public ResponseListener<DriverStateUpdatedEvent> getDriverStateUpdatedCb() {
        return driverStateUpdatedCb;
    }

    private void garraRio(DriverAccountParcelable account) {
        // Reads vehicle.vin, so a vehicle must be set; onStartTripClick only reaches here when it
        // is.
        apiService.makeSmartphoneRental(lvc, pin, vehicle.vin, account);
    }

    final void updateActivityContent() {
        // Nothing is replaced once the activity is finishing, e.g. after the rental-ended branch
        // called finish().
        if (!isFinishing()) {
            if (activityState == null) {
                LogUtil.w("Tried to open a Fragment without having an ActivityState, will show the loading bubbles and hope for the best");
                replaceFragment(GarraRioPendingFragment.newInstance());
            } else {
                final Fragment fragment;
                try {
                    // TripFragment is built with the vehicle through its factory; every other
                    // class is created reflectively and needs an accessible no-argument
                    // constructor. Any failure is rethrown as a RuntimeException naming the class.
                    if (activityState.fragmentClass == TripFragment.class) {
                        fragment = TripFragment.newInstance(vehicle);
                    } else {
                        final Class<? extends Fragment> clazz = activityState.fragmentClass;
                        fragment = clazz.newInstance();
                    }
                } catch (final Exception e) {
                    final String msg = "Could not create fragment for class " + activityState.fragmentClass;
                    throw new RuntimeException(msg, e);
                }
                final Bundle args = createFragmentArguments(activityState.errorCode);
                // Arguments the fragment set itself are kept and the error argument is merged in.
                if (fragment.getArguments() == null) {
                    fragment.setArguments(args);
                } else {
                    fragment.getArguments().putAll(args);
                }

                replaceFragment(fragment);
            }
        }
    }

    private void replaceFragment(@NonNull Fragment fragment) {
        // The fragment goes into R.id.fragment_container with its simple class name as tag and a
        // fade transition.
        getSupportFragmentManager().a()
                .a(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .b(R.id.fragment_container, fragment, fragment.getClass().getSimpleName())
                .b();
    }

    @NonNull
    private Bundle createFragmentArguments(final ReturnCode returnCode) {
        final Bundle args = new Bundle();
        // The key is added only for a non-null code, so fragments without an error receive an
        // empty bundle.
        if (returnCode != null) {
            args.putSerializable("BUNDLE_ARG_ERROR", returnCode);
        }
        return args;
    }

    @Override
    public Vehicle getVehicle() {
        return vehicle;
    }

    @Override
    public void onHomeAreaInfoClick() {
        HomeAreaInfoDialogFragment
                .newInstance(this)
                .showIfNotShown(getSupportFragmentManager(), TAG_HOME_AREA_INFO_FRAGMENT_DIALOG);
    }

    @Override
    public void onPutBackKeyInfoClick() {
        // The image in the info dialog is picked from the series of the VIN in the reply:
        // NEW_SMART gets its own key image and every other series the other image.
        apiService.requestVehicleInfo(o -> {
            final VehicleInfoUpdatedEvent vehicleInfoUpdatedEvent = (VehicleInfoUpdatedEvent) o;
            apiService.requestVehicleInfo(null);

            InfoDialogFragment
                    .newInstance(Vehicle.Series.NEW_SMART.equals(Vehicle.getSeries(vehicleInfoUpdatedEvent.vin)) ?
                                    R.drawable.asset_image_key_auto_newsmart :
                                    R.drawable.asset_image_key_auto_smart,
                            null, getText(R.string.trip_put_back_key_info))
                    .showIfNotShown(getSupportFragmentManager(), TAG_PUT_BACK_KEY_INFO_DIALOG);
        });
    }

    @Override
    public void onViewMap() {
        // Returns to MainActivity and turns on the home-area map layer preference; apply writes it
        // asynchronously.
        supportNavigateUpTo(new Intent(this, MainActivity.class));

        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(BooleanPreference.LAYERS_HOMEAREA.key, true)
                .apply();
    }

    public Car2goTutorialController getC2gTutorialController() {
        return c2gTutorialController;
    }
}
