/*
 * Drives the region flow of a screen through the RegionView interface: it decides between map,
 * empty state, onboarding, login, registration and region chooser, and reacts to activity results.
 * Location-based detection is requested by pushing into detectRegionSubject; the subscription made
 * in onStart turns each request into at most one region and hands it to handleRegionEvent. When a
 * logged-in user would switch to a different region, the change is recorded as pending in
 * RegionModel and shown in a confirmation dialog, whose answer either logs out and applies the
 * change or drops it. onCreate must run first, since every later step reads regionView.
 */
package com.prironia.location;

import android.app.Activity;
import android.content.Context;

import com.prironia.account.AccountController;
import com.prironia.fragment.dialog.GeneralDialogFragment;
import com.prironia.persist.Settings;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.AnalyticsUtil;

import java.util.concurrent.TimeUnit;

import net.syvodor.maps.model.LatLng;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class RegionPresenter {

    /**
     * Each value is a detection request; requests made while no subscription from onStart is
     * active are lost, since a PublishSubject does not replay.
     */
    private final PublishSubject<Void> detectRegionSubject = PublishSubject.a();
    /**
     * Holds the detection subscription between onStart and onStop.
     */
    private final CompositeSubscription startStopSubscription = new CompositeSubscription();

    private final RegionModel regionModel;
    private final AccountController accountController;
    private final SharedPreferenceWrapper sharedPreferenceWrapper;
    private RegionView regionView;

    public RegionPresenter(RegionModel regionModel, AccountController accountController, SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.regionModel = regionModel;
        this.accountController = accountController;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
    }


    /**
     * @param initial if true, opens the map when a region is already selected, otherwise shows the empty state.
     */
    public void onCreate(RegionView regionView, boolean initial) {
        // The view must be set here before any other callback, since all of them read regionView.
        this.regionView = regionView;
        if (initial) {
            if (regionModel.hasSelectedRegion()) {
                regionView.openMap();
            } else {
                regionView.showEmptyState();
            }
        }
    }

    public void onResume() {
        checkPlayServicesIfNeeded();

        // The flag is cleared only inside RegionModel.setRegion, so every resume takes this branch
        // until some path reaches setRegion.
        if (regionModel.hasManualPendingRegionChange()) {
            handleRegionPrefsChange();
        } else {
            triggerRegionDetectionByLocation();
        }
    }

    public void onStart() {
        // Subscribed before the chooser or onboarding is shown, so detection triggered by their
        // results is handled.
        Subscription regionSubscription = determineRegion();
        startStopSubscription.a(regionSubscription);

        if (regionModel.canDetermineRegion(regionView.getApplicationContext())) {
            showOnboardingIfNeeded();
        } else {
            // Request code 4 routes the chooser's result to handleRegionRequest; false means the
            // chooser is opened without letting the user cancel.
            regionView.openRegionChooser(false, 4);
        }
    }

    public void onStop() {
        startStopSubscription.a();
    }

    public void onActivityResult(int requestCode, int resultCode) {
        // 3489 comes back from onboarding, 5 from the chooser opened for registration, and 4 from
        // the chooser opened in onStart; other codes are ignored.
        switch (requestCode) {
            case 3489:
                handleOnboardingRequest(resultCode);
                break;
            case 5:
                handleRegistrationRequest(resultCode);
                break;
            case 4:
                handleRegionRequest(resultCode);
                break;
        }
    }

    public void onRegionConfirmationDialogDismissed() {
        // If the user does not choose to continue with applying the selected region change,
        // we reset the old region.
        regionModel.dropPendingRegionChange();
    }

    /**
     * Any answer other than POSITIVE, including a negative button, discards the pending change; on
     * POSITIVE the user is logged out before the region is applied.
     */
    public void onRegionConfirmationDialogResult(GeneralDialogFragment.ButtonAction buttonAction) {
        if (buttonAction == GeneralDialogFragment.ButtonAction.POSITIVE) {
            regionView.logout();
            regionModel.applyPendingRegionChange();
        } else {
            regionModel.dropPendingRegionChange();
        }
    }

    private void handleOnboardingRequest(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            regionView.openLogin();
        } else {
            // Result codes other than OK and CANCELED do nothing.
            if (resultCode == Activity.RESULT_CANCELED) {
                triggerRegionDetectionByLocation();
            }
        }
    }

    private void handleRegistrationRequest(int resultCode) {
        if (regionModel.hasSelectedRegion()) {
            if (resultCode == Activity.RESULT_OK) {
                regionView.openRegistration();
            }
        } else {
            // The chooser is opened with cancel allowed and request code 5, so its result comes
            // back here and registration opens once a region exists.
            regionView.openRegionChooser(true, 5);
        }
    }

    /**
     * The returned flag is ignored by onActivityResult.
     */
    private boolean handleRegionRequest(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            if (regionModel.hasSelectedRegion()) {
                regionView.openMap();
            } else {
                triggerRegionDetectionByLocation();
            }
            // Runs after every OK result, whether the map was opened or detection was triggered.
            showOnboardingIfNeeded();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            regionView.finish();
            return true;
        }
        return false;
    }

    private void checkPlayServicesIfNeeded() {
        Region currentRegion = RegionModel.getCurrentlySelected(regionView.getApplicationContext(), sharedPreferenceWrapper);
        // Checked only for a stored non-China region; without a stored selection nothing is
        // checked, even if the resource default is INTERNATIONAL.
        if (regionModel.hasSelectedRegion() && !Region.isChina(currentRegion)) {
            regionView.checkPlayServices();
        }
    }

    private void handleRegionPrefsChange() {
        Settings.IntegerPreference regionPreference = Settings.IntegerPreference.REGION;
        // The REGION integer maps as 0 to automatic detection, 3 to CHINA and any other value to
        // INTERNATIONAL; for example 3 leads to a manual switch to CHINA.
        boolean shouldResetToAutomatic = sharedPreferenceWrapper.getInt(regionPreference.key, regionPreference.defaultState) == 0;
        if (shouldResetToAutomatic) {
            // Without permission or device location enabled, nothing happens and the manual flag
            // stays set.
            if (RegionModel.regionDetectionPossibleWithoutUserAction(regionView.getApplicationContext())) {
                triggerRegionDetectionByLocation();
            }
        } else {
            Region newRegion = sharedPreferenceWrapper.getInt(regionPreference.key, regionPreference.defaultState) == 3
                    ? Region.CHINA
                    : Region.INTERNATIONAL;

            Region currentRegion = RegionModel.getCurrentlySelected(regionView.getApplicationContext(), sharedPreferenceWrapper);

            AnalyticsUtil.trackManualRegionChange(currentRegion, newRegion, regionView.getGpsLocation());

            // Recorded as a manual change, so applying it later does not reset the REGION
            // preference to its default.
            if (userConfirmationNeededForRegionChange(newRegion, currentRegion)) {
                showRegionConfirmationDialog(newRegion, false);
            } else {
                regionModel.setRegion(newRegion);
                regionView.openMap();
            }
        }
    }

    private void showOnboardingIfNeeded() {
        boolean onboardingShown = sharedPreferenceWrapper.getBoolean("ONBOARDING_SHOWN", false);
        boolean loggedIn = accountController.isUserLoggedIn(regionView.getApplicationContext());
        // Onboarding is shown only to users who have never seen it and are not logged in.
        if (!onboardingShown && !loggedIn) {
            regionView.showOnboarding();
        }
    }

    private void triggerRegionDetectionByLocation() {
        // Void subjects carry null; only the arrival of a value matters.
        detectRegionSubject.onNext(null);
    }

    private Subscription determineRegion() {
        return detectRegionSubject.flatMap(
                ignored -> {
                    // Taken when the request is handled, so analytics can relate the result to
                    // when detection started.
                    long asked = System.currentTimeMillis();
                    return regionModel.determineRegionByLocation(asked)
                            .timeout(10L, TimeUnit.SECONDS)
                            .onErrorResumeNext(Observable.just(null)) // can be replaced by extra step if error event should be consumed differently
                            .filter(region -> region != null);
                })
                .subscribe(
                        ViewActionSubscriber.create(
                                region -> handleRegionEvent(region),
                                "Error while determining region"
                        ));
    }

    final void handleRegionEvent(Region newRegion) {
        Region currentRegion = RegionModel.getCurrentlySelected(regionView.getApplicationContext(), sharedPreferenceWrapper);

        // Only logged-in users switching to a different region are asked; everyone else gets the
        // switch at once.
        if (userConfirmationNeededForRegionChange(newRegion, currentRegion)) {
            showRegionConfirmationDialog(newRegion, true);
        } else {
            regionModel.setRegionAutomatically(newRegion);
            // The map is opened only from the empty state; a screen already showing content stays
            // as it is.
            if (regionView.isInEmptyState()) {
                regionView.openMap();
            }
        }
    }

    private void showRegionConfirmationDialog(Region newRegion, boolean isAutomatic) {
        regionView.showRegionConfirmationDialog(newRegion, isAutomatic);
        // The pending change is what the dialog callbacks later apply or drop.
        regionModel.pendingRegionChange(newRegion, isAutomatic);
    }

    private boolean userConfirmationNeededForRegionChange(Region newRegion, Region currentRegion) {
        // Logged-out users, or a region equal to the current one, never need confirmation.
        return accountController.isUserLoggedIn(regionView.getApplicationContext()) && ! newRegion.equals(currentRegion);
    }

    /**
     * Screen-side operations the presenter calls; the int passed to openRegionChooser must come
     * back as the requestCode of onActivityResult.
     */
    public interface RegionView {
        Context getApplicationContext();

        boolean isInEmptyState();

        void showEmptyState();

        void showOnboarding();

        // actions

        void openLogin();

        void openRegistration();

        void openMap();

        void openRegionChooser(boolean allowUserCancel, int requestCode);

        void checkPlayServices();

        void logout();

        LatLng getGpsLocation();

        void finish();

        void showRegionConfirmationDialog(Region newRegion, boolean automaticChange);
    }
}
