/*
 * Decides whether the credits feature is on and how credits should be shown. When the build flag
 * for credits is set, the constructor combines three boolean streams: a global flag read from the
 * current location, whether CREDITS is in the user's white-list toggles, and whether a logged-in
 * user's location country is among the available countries. It logs each combined result. Without
 * the flag, the stream is built from a fixed false. howToDisplayCredits puts login state on top of
 * isCreditsEnabled to pick one of three display states.
 */
package com.prironia.credits;

import android.content.Context;

import com.prironia.BuildConfig;
import com.prironia.account.AccountController;
import com.prironia.location.Country;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.model.Location;
import com.prironia.model.WhiteListFeature;
import com.prironia.provider.UsersWhiteListTogglesProvider;
import com.prironia.utils.SupportLog;
import com.ixtatia.miniguava.Collections3;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class CreditsToggleProvider {

    private final AccountController accountController;
    private final CurrentLocationProvider currentLocationProvider;

    /**
     * Shared by every caller of isCreditsEnabled; in the flagged build replay(1) keeps the last
     * decision for later subscribers.
     */
    private final Observable<Boolean> toggleConnectableObservable;

    public CreditsToggleProvider(final AccountController accountController,
                                 final CurrentLocationProvider currentLocationProvider,
                                 final UsersWhiteListTogglesProvider usersWhiteListTogglesProvider,
                                 final Context context) {
        // These fields are assigned before the combined stream is built because observeSameRegion,
        // called inside that chain, reads both of them.
        this.accountController = accountController;
        this.currentLocationProvider = currentLocationProvider;

        // The flag is a build-time constant, so a build without it never builds the location,
        // login or white-list chains here.
        if (BuildConfig.FEATURE_SWITCH_CREDITS_ENABLED) {
            // Credits are enabled only in the user's region and when either the global or the white list toggle is on
            this.toggleConnectableObservable = Observable
                    .combineLatest(observeGlobalToggle(currentLocationProvider),
                            observeWhiteListToggle(usersWhiteListTogglesProvider),
                            observeSameRegion(context),
                            (generalToggle, whiteListToggle, sameRegion) -> {
                                // combineLatest emits only after all three sources have emitted,
                                // then again on any later change. Example: region matches and both
                                // toggles are false gives disabled. Region matches and only the
                                // white-list toggle is true gives enabled. Both toggles are true
                                // outside the region stays disabled.
                                boolean featureEnabled = sameRegion && (generalToggle || whiteListToggle);
                                String message = String.format(
                                        Locale.US,
                                        "%s - generalToggle: %s, whiteList: %s, sameRegion: %s",
                                        featureEnabled ? "ENABLED" : "DISABLED",
                                        generalToggle,
                                        whiteListToggle,
                                        sameRegion);
                                // Runs for every combined emission, so a source that repeats the
                                // same value still produces another log line.
                                SupportLog.log(SupportLog.Scope.CREDITS, message);

                                return featureEnabled;
                            })
                    .replay(1)
                    .a();
        } else {
            // Without the build flag the feature is reported off whatever the location, login or
            // white-list state.
            this.toggleConnectableObservable = BehaviorSubject.a(false);
        }
    }

    /**
     * Returns the shared field rather than a new chain, so all callers observe the same decision.
     */
    public Observable<Boolean> isCreditsEnabled() {
        return toggleConnectableObservable;
    }

    /**
     * Emits false while logged out. On a switch to logged in it follows the location stream and
     * maps each location to whether its country is available, with a null location counting as
     * outside the region. distinctUntilChanged keeps repeated login values from restarting the
     * location subscription. switchMap drops the location stream when the user logs out.
     */
    private Observable<Boolean> observeSameRegion(Context context) {
        return accountController.userLoggedInObservable()
                .distinctUntilChanged()
                .switchMap(loggedIn -> loggedIn
                        ? currentLocationProvider.getCurrentLocationNullableWithRefresh()
                        .map(location -> location != null && inSameRegion(context, location))
                        : Observable.just(false));
    }

    /**
     * The country list is fetched from the context on every call and searched in order. A match
     * needs countryCode to equal a country's name() exactly, so a code differing only in case does
     * not match. A null countryCode throws.
     */
    private static boolean inSameRegion(Context context, Location location) {
        List<Country> availableCountries = Country.getCountriesByLegalId(context);
        return Collections3.tryFind(
                availableCountries,
                country -> location.countryCode.equals(country.name())) != null;
    }

    /**
     * Depends only on location, not login: true only for a non-null location whose credits-active
     * flag is set.
     */
    private static Observable<Boolean> observeGlobalToggle(CurrentLocationProvider currentLocationProvider) {
        return currentLocationProvider.getCurrentLocationNullableWithRefresh()
                .map(location -> location != null && location.car2goCreditsActive);
    }

    /**
     * Each new toggle list re-evaluates the combined decision, true whenever CREDITS is among the
     * enabled toggles.
     */
    private static Observable<Boolean> observeWhiteListToggle(
            final UsersWhiteListTogglesProvider usersWhiteListTogglesProvider) {
        return usersWhiteListTogglesProvider.getUserWhiteListToggles()
                .map(enabledToggles -> enabledToggles.contains(WhiteListFeature.CREDITS));
    }

    /**
     * Logged-out users get LOGGED_OUT. Logged-in users get OVERVIEW_DISPLAYED when credits are
     * enabled and TRIPS_MENU_DISPLAYED otherwise, or TRIPS_MENU_DISPLAYED outright without the
     * build flag. The final distinctUntilChanged hides repeats, such as two true values in a row
     * from isCreditsEnabled.
     */
    public Observable<CreditDisplayState> howToDisplayCredits() {
        return accountController.userLoggedInObservable()
                .distinctUntilChanged()
                .switchMap(loggedInState -> {
                    if (loggedInState) {
                        return BuildConfig.FEATURE_SWITCH_CREDITS_ENABLED
                                ? isCreditsEnabled()
                                .map(isEnabled -> isEnabled
                                        ? CreditDisplayState.OVERVIEW_DISPLAYED
                                        : CreditDisplayState.TRIPS_MENU_DISPLAYED)
                                : Observable.just(CreditDisplayState.TRIPS_MENU_DISPLAYED);
                    } else {
                        return Observable.just(CreditDisplayState.LOGGED_OUT);
                    }
                })
                .distinctUntilChanged();
    }

    /**
     * The choice follows login state first and the credits decision second.
     */
    public enum CreditDisplayState {
        LOGGED_OUT,
        OVERVIEW_DISPLAYED,
        TRIPS_MENU_DISPLAYED
    }
}
