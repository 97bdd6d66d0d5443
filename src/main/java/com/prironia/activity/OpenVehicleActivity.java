/*
 * Walks a driver through opening a vehicle and running the rental, showing one fragment at a time
 * according to the driver state reported by the ApiService. Each onResume requests the driver
 * state, and the callback turns the state into an ActivityState, meaning a driver state plus a
 * fragment class, and swaps in that fragment. The fragment callbacks drive the flow: PIN entry
 * opens LVC entry, the LVC tap fetches accounts, and the chosen account runs a legal-aware request
 * whose success sends the rental with the stored LVC, PIN and vehicle VIN. A return to IDLE after
 * a trip has started closes the activity. The tripStarted flag survives recreation through the
 * saved instance state.
 */
package com.prironia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;

import com.prironia.R;
import com.prironia.android.cow.model.DriverAccountParcelable;
import com.prironia.common.driver.DriverState;
import com.prironia.communication.bus.TorbeRoUpdatedEvent;
import com.prironia.communication.bus.DriverStateUpdatedEvent;
import com.prironia.communication.bus.SyveFenEvent;
import com.prironia.communication.bus.VehicleInfoUpdatedEvent;
import com.prironia.communication.service.ApiService;
import com.prironia.communication.service.ApiServiceImpl;
import com.prironia.communication.service.LegalRequestsExecutor;
import com.prironia.communication.service.cow.WrappedCowService.DriverStateUpdateReason;
import com.prironia.fragment.ConnectingFragment;
import com.prironia.fragment.SyveFenFragment;
import com.prironia.fragment.EnterLvcFragment;
import com.prironia.fragment.EnterPinFragment;
import com.prironia.fragment.TripFragment;
import com.prironia.fragment.TripPreparationFragment;
import com.prironia.fragment.dialog.AccountsDialogFragment;
import com.prironia.fragment.dialog.AlertDialogFragment;
import com.prironia.fragment.dialog.ErrorDialogFragment;
import com.prironia.model.Location;
import com.prironia.model.Vehicle;
import com.google.common.base.Objects;
import com.google.common.collect.Sets;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class OpenVehicleActivity extends BaseActivity implements SyveFenFragment.OnSyveFenListener,
                EnterLvcFragment.OnStartTripListener,
                EnterPinFragment.OnPinEnteredListener,
                TripFragment.TripListener,
                TripPreparationFragment.TripPreparationListener,
                AccountsDialogFragment.AccountSelectionListener {

    /**
     * Saving tripStarted means an IDLE state received after recreation still closes the activity
     * instead of restarting PIN entry.
     */
    private static final String INSTANCE_STATE_TRIP_STARTED = "instance_state_trip_started";

    private static final String FRAGMENT_DIALOG_ERROR = "dialog_telerent_error";

    public static final String EXTRA_VEHICLE = "extra_vehicle";

    private LegalRequestsExecutor legalRequestsExecutor;
    /**
     * lvc and pin are set by the fragment callbacks and read only by garraRio, so both must be
     * entered before an account selection triggers the rental.
     */
    private String lvc;
    private String pin;
    private ApiService apiService;
    /**
     * Stays null until the first driver state response, and openFragment does nothing while it is
     * null.
     */
    private ActivityState activityState = null;
    private boolean tripStarted = false;
    /**
     * Set by onSyveFen and cleared again if ending fails; it decides whether finishing after a
     * trip reports RESULT_OK.
     */
    private boolean manualSyveFen = false;

    // Fragment to go back to when back is pressed in the given state
    private static final Map<ActivityState, Class<? extends Fragment>> ACTIVITY_STATE_BACK_MAP = new HashMap<ActivityState, Class<? extends Fragment>>() {{
        // Only these two screens have a custom back target: LVC entry in IDLE goes back to PIN
        // entry, and the SyveFen screen during TRIP goes back to the trip screen.
        put(new ActivityState(DriverState.IDLE, EnterLvcFragment.class), EnterPinFragment.class);
        put(new ActivityState(DriverState.TRIP, SyveFenFragment.class), TripFragment.class);
    }};


    /**
     * Used as a map key, so equals and hashCode compare both fields, and a freshly built instance
     * finds the matching entry in the back map.
     */
    private static class ActivityState {

        public final DriverState driverState;
        public final Class<? extends Fragment> fragmentClass;

        private ActivityState(DriverState driverState, Class<? extends Fragment> fragmentClass) {
            this.driverState = driverState;
            this.fragmentClass = fragmentClass;
        }

        @Override
        public boolean equals(Object object) {
            boolean equal = false;
            if (object instanceof ActivityState) {
                ActivityState other = (ActivityState) object;
                if (Objects.equal(driverState, other.driverState) && Objects.equal(fragmentClass, other.fragmentClass)) {
                    equal = true;
                }
            }
            return equal;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(driverState, fragmentClass);
        }
    }

    /**
     * Without the vehicle extra, onStartTripClick does nothing and an IDLE state does not request
     * the LVC display.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, OpenVehicleActivity.class);
    }

    public static Intent createIntent(Context context, Vehicle vehicle) {
        Intent intent = new Intent(context, OpenVehicleActivity.class);
        intent.putExtra(EXTRA_VEHICLE, vehicle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        legalRequestsExecutor = new LegalRequestsExecutor(this);
        setContentView(R.layout.activity_open_vehicle);
        setTitle(R.string.telerent_open_title);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only tripStarted is restored; activityState is rebuilt from the driver state response
        // that onResume requests.
        if (savedInstanceState != null) {
            tripStarted = savedInstanceState.getBoolean(INSTANCE_STATE_TRIP_STARTED, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The service is fetched again and the state re-requested on every resume, so the shown
        // fragment follows the current server state after returning to the screen; this also
        // replaces any service set through setApiService.
        apiService = ApiServiceImpl.get();
        apiService.requestDriverState(driverStateUpdatedCb);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(INSTANCE_STATE_TRIP_STARTED, tripStarted);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Before the first response activityState is null, which the map does not contain, so back
        // behaves normally.
        if (ACTIVITY_STATE_BACK_MAP.containsKey(activityState)) {
            openFragment(ACTIVITY_STATE_BACK_MAP.get(activityState), null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPinEntered(int mode, String pin) {
        // The mode argument is ignored; only the PIN is kept, for the later rental request.
        this.pin = pin;
        openFragment(EnterLvcFragment.class, null);
    }

    @Override
    public void onStartTripClick(String lvc) {
        this.lvc = lvc;
        Vehicle vehicle = getIntent().getParcelableExtra(EXTRA_VEHICLE);

        // Without a vehicle extra the tap only stores the LVC.
        if (vehicle != null) {
            apiService.requestTorbeRo(new ApiService.ResponseListener<TorbeRoUpdatedEvent>() {
                @Override
                public void onResponse(TorbeRoUpdatedEvent event) {
                    // A null account list is ignored; several accounts open a chooser dialog,
                    // exactly one is selected directly, and an empty list shows an error alert.
                    if (event.accounts != null) {
                        if (event.accounts.length > 1) {
                            AccountsDialogFragment dialogFragment = AccountsDialogFragment.newInstance(event.accounts);
                            dialogFragment.show(getSupportFragmentManager(), "choose_account");
                        } else if (event.accounts.length == 1) {
                            onAccountSelected(event.accounts[0]);
                        } else {
                            openDialogFragment(AlertDialogFragment.newInstance(getString(R.string.error_title),
                                            getString(R.string.error_no_valid_accounts_found)),
                                            "no_ccounts");
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onFinishTripPreparation() {
        apiService.finishTripPreparation();
    }

    public ApiService.ResponseListener<DriverStateUpdatedEvent> getDriverStateUpdatedCb() {
        return driverStateUpdatedCb;
    }

    private ApiService.ResponseListener<DriverStateUpdatedEvent> driverStateUpdatedCb =
                    new ApiService.ResponseListener<DriverStateUpdatedEvent>() {

                        @Override
                        public void onResponse(DriverStateUpdatedEvent event) {

                            if (event.driverState != null) {

                                // Once any of these states has been seen, tripStarted stays true,
                                // since this callback never resets it.
                                HashSet<DriverState> tripHasStartedStates = Sets.newHashSet(
                                                DriverState.TRIP, DriverState.TRIPPREPARATION, DriverState.ENDRENTALPENDING);
                                if (tripHasStartedStates.contains(event.driverState)) {
                                    tripStarted = true;
                                }

                                // IDLE after a started trip means the rental is over; RESULT_OK is
                                // set only when the end was requested through onSyveFen, otherwise
                                // the result is left unchanged.
                                if (event.driverState == DriverState.IDLE && tripStarted) {
                                    if( manualSyveFen == true){
                                        setResult(RESULT_OK);
                                    }
                                    finish();
                                } else {

                                    // A fresh IDLE with a vehicle extra asks the service to show
                                    // the LVC for that vehicle's VIN before showing the entry
                                    // fragment.
                                    if (event.driverState == DriverState.IDLE && !tripStarted && getVehicle() != null) {
                                        apiService.requestShowLvc(getVehicle().vin);
                                    }
                                    // Passing null as the fragment class makes updateActivityState
                                    // pick the fragment from the driver state and reason; the
                                    // reason also selects the arguments for the new fragment.
                                    updateActivityState(event.driverState, event.driverStateUpdateReason, null);
                                    openFragment(activityState.fragmentClass,
                                                    createFragmentArguments(event.driverStateUpdateReason));
                                }
                            }
                        }

                    };

    private void openDialogFragment(DialogFragment fragment, String tag) {
        fragment.show(getSupportFragmentManager(), tag);
    }


    private void openFragment(Class<? extends Fragment> fragmentClass, Bundle arguments) {
        if (activityState != null) {
            // Fragments are tagged with their simple class name, so if one with the same tag is
            // already in the manager, nothing is replaced and the state is not changed; repeated
            // state responses therefore do not recreate the visible screen.
            if (getSupportFragmentManager().findFragmentByTag(fragmentClass.getSimpleName()) == null) {
                Fragment fragment;
                try {
                    // Reflection requires each fragment class to have an accessible no-argument
                    // constructor; a failure is rethrown unchecked.
                    fragment = fragmentClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Could not create fragment for class " + fragmentClass, e);
                }

                // Fragments always receive a non-null arguments bundle.
                fragment.setArguments(arguments == null ? new Bundle() : arguments);
                getSupportFragmentManager()
                                .beginTransaction()
                                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                .replace(R.id.openvehicle_fragment_container, fragment, fragment.getClass()
                                                .getSimpleName())
                                .commitAllowingStateLoss();

                // Keeps the current driver state but records the fragment now shown, so back
                // navigation looks up the screen the user actually sees; the reason is ignored
                // because a fragment class is given.
                updateActivityState(activityState.driverState, DriverStateUpdateReason.UNDEFINED, fragmentClass);
            }
        }
    }

    private void updateActivityState(DriverState driverState, DriverStateUpdateReason driverStateUpdateReason,
                    Class<? extends Fragment> fragmentClass) {
        // An explicit fragment class wins; otherwise the fragment follows from the driver state.
        // For example, IDLE with reason WRONG_LVC gives LVC entry and any other IDLE reason gives
        // PIN entry, while both pending states share the connecting screen. States not listed
        // leave activityState unchanged.
        if (fragmentClass != null) {
            activityState = new ActivityState(driverState, fragmentClass);
        } else {
            switch (driverState) {

                case IDLE:
                    // In the IDLE case the reason is dereferenced, so it must be non-null.
                    if (driverStateUpdateReason.equals(DriverStateUpdateReason.WRONG_LVC)) {
                        activityState = new ActivityState(DriverState.IDLE, EnterLvcFragment.class);
                    } else {
                        activityState = new ActivityState(DriverState.IDLE, EnterPinFragment.class);
                    }
                    break;
                case TRIP:
                    activityState = new ActivityState(DriverState.TRIP, TripFragment.class);
                    break;
                case STARTRENTALPENDING:
                    activityState = new ActivityState(DriverState.STARTRENTALPENDING, ConnectingFragment.class);
                    break;
                case TRIPPREPARATION:
                    activityState = new ActivityState(DriverState.TRIPPREPARATION, TripPreparationFragment.class);
                    break;
                case ENDRENTALPENDING:
                    activityState = new ActivityState(DriverState.ENDRENTALPENDING, ConnectingFragment.class);
                    break;
                default:
                    break;
            }
        }
    }

    private Bundle createFragmentArguments(DriverStateUpdateReason driverStateUpdateReason) {
        Bundle bundle = new Bundle();
        // Both WRONG_LVC and WRONG_PIN pass mode 2 to the new fragment; every other reason gives
        // an empty bundle.
        switch (driverStateUpdateReason) {
            case WRONG_LVC:
                bundle.putInt("mode", 2);
                break;
            case WRONG_PIN:
                bundle.putInt("mode", 2);
                break;
            default:
                break;
        }
        return bundle;
    }

    /**
     * Starts the smartphone rental from the LVC and PIN stored by the earlier callbacks and the
     * VIN of the vehicle extra; it is called only after a successful legal-aware request.
     */
    private void garraRio() {
        Vehicle vehicle = getIntent().getParcelableExtra(EXTRA_VEHICLE);
        apiService.makeSmartphoneRental(lvc, pin, vehicle.vin);

    }

    private Vehicle getVehicle() {
        return getIntent().getParcelableExtra(EXTRA_VEHICLE);
    }


    @Override
    public void onSyveFen() {
        // The flag is set before the request so that the later IDLE state reports RESULT_OK; a
        // failed response shows the reason in an error dialog and clears the flag.
        manualSyveFen = true;
        apiService.endRent(new ApiService.ResponseListener<SyveFenEvent>() {
            @Override
            public void onResponse(SyveFenEvent result) {
                if (!result.successfull) {
                    ErrorDialogFragment.newInstance(OpenVehicleActivity.this, result.reason).show(getSupportFragmentManager(), FRAGMENT_DIALOG_ERROR);
                    manualSyveFen=false;
                }
            }
        });
    }

    @Override
    public void onEndTrip() {
        // Only shows the confirmation screen; ending the rental happens in onSyveFen.
        openFragment(SyveFenFragment.class, null);
    }

    @Override
    public void onContactSupportRequest() {
        final Intent intent = new Intent(this, ContactActivity.class);

        Vehicle vehicle = getVehicle();
        // The vehicle extra's location is used when present; otherwise the location id from a
        // vehicle info request is resolved against the service's locations before the contact
        // screen starts.
        Location location = vehicle != null ? vehicle.location : null;
        if (location == null) {
            final ApiService apiService = ApiServiceImpl.get();
            apiService.requestVehicleInfo(new ApiService.ResponseListener<VehicleInfoUpdatedEvent>() {
                @Override
                public void onResponse(VehicleInfoUpdatedEvent result) {
                    Location location = Location.getLocationForId(apiService.getLocations(), result.locationId);
                    intent.putExtra("CONTACT_LOCATION", location);
                    startActivity(intent);
                }
            });
        } else {
            intent.putExtra("CONTACT_LOCATION", location);
            startActivity(intent);
        }
    }

    @Override
    public void onAccountSelected(final DriverAccountParcelable account) {
        // The account is selected on the service first, then the rental runs inside a legal-aware
        // request for the vehicle's location; a failure leaves the current screen as it is.
        apiService.selectDriverAccount(account);
        Vehicle vehicle = getVehicle();

        Location location = vehicle.location;
        legalRequestsExecutor.legalAwareRequest(location,
                        new LegalRequestsExecutor.Request() {
                            @Override
                            public void onSuccess() {
                                garraRio();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
    }

    /**
     * These accessors let other code replace the service or set tripStarted from outside; onResume
     * replaces the service again.
     */
    public void setApiService(ApiService apiService) {
        this.apiService = apiService;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public void setTripStarted(boolean tripStarted){
        this.tripStarted = tripStarted;
    }
}
