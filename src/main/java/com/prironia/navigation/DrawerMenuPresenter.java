/*
 * Drives the app's navigation drawer. It subscribes to account, notification, credits,
 * trip-payment and location streams and pushes their results into a DrawerMenuView on the main
 * thread, and it turns drawer item clicks into view navigation and analytics calls. The
 * subscriptions sit in three CompositeSubscriptions, one per lifecycle pair: onCreate/onDestroy,
 * onStart/onStop and onResume/onPause. clear() unsubscribes the members but leaves each composite
 * usable, so the next start or resume can add to it again. onCreate must run first, because it
 * sets the view that every subscriber and click handler dereferences. Login state is read from
 * AccountUtils.getFullName, and an AccountsException there means nobody is logged in.
 */
package com.prironia.navigation;

import android.accounts.AccountsException;
import android.content.Context;

import com.prironia.BuildConfig;
import com.prironia.R;
import com.prironia.account.AccountController;
import com.prironia.account.AccountUtils;
import com.prironia.credits.CreditOverviewProvider;
import com.prironia.credits.CreditsToggleProvider;
import com.prironia.credits.CreditsToggleProvider.CreditDisplayState;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.location.RegionModel;
import com.prironia.payment.MonthlyPayments;
import com.prironia.payment.PaymentsProvider;
import com.prironia.provider.AccountNotificationsProvider;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.smartlock.SmartLockProvider;
import com.prironia.utils.AnalyticsUtil;
import com.prironia.utils.LogWrapper;
import com.prironia.view.DrawerContentLayout;

import java.util.Collections;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DrawerMenuPresenter implements DrawerContentLayout.OnDrawerItemClickListener {

    private final Context context;
    private final RegionModel regionModel;
    private final SmartLockProvider smartLockProvider;
    private final AccountController accountController;
    private final AccountNotificationsProvider accountNotificationsProvider;
    private final CurrentLocationProvider currentLocationProvider;
    private final CreditsToggleProvider creditsToggleProvider;
    private final SharedPreferenceWrapper sharedPreferenceWrapper;
    private final CreditOverviewProvider creditOverviewProvider;
    private final PaymentsProvider paymentsProvider;

    /**
     * Each composite is filled in the first method of its lifecycle pair and cleared in the
     * matching second one.
     */
    private final CompositeSubscription createDestroySubscriptions = new CompositeSubscription();
    private final CompositeSubscription startStopSubscription = new CompositeSubscription();
    private final CompositeSubscription resumePauseSubscription = new CompositeSubscription();

    /**
     * Null until onCreate. Every subscription callback and onDrawerItemClick call into it.
     */
    private DrawerMenuView menuView;

    public DrawerMenuPresenter(Context context,
                               RegionModel regionModel,
                               SmartLockProvider smartLockProvider,
                               AccountController accountController,
                               AccountNotificationsProvider accountNotificationsProvider,
                               CurrentLocationProvider currentLocationProvider,
                               CreditsToggleProvider creditsToggleProvider,
                               SharedPreferenceWrapper sharedPreferenceWrapper,
                               CreditOverviewProvider creditOverviewProvider,
                               PaymentsProvider paymentsProvider) {
        // Only the application context is kept, so the presenter holds no reference to a
        // caller-supplied Activity context.
        this.context = context.getApplicationContext();
        this.regionModel = regionModel;
        this.smartLockProvider = smartLockProvider;
        this.accountController = accountController;
        this.accountNotificationsProvider = accountNotificationsProvider;
        this.currentLocationProvider = currentLocationProvider;
        this.creditsToggleProvider = creditsToggleProvider;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
        this.creditOverviewProvider = creditOverviewProvider;
        this.paymentsProvider = paymentsProvider;
    }

    public void onCreate(DrawerMenuView menuView) {
        this.menuView = menuView;

        //try a login with smart lock credentials only when no user account exists
        if (!AccountUtils.isAnyAccount(context)) {
            // Tied to create/destroy, so the stored-credentials check runs at most once per
            // onCreate.
            createDestroySubscriptions.add(subscribeToSmartLockCredentials());
        }
    }

    public void onStart() {
        // All six streams are added here and dropped together in onStop. Calling onStart twice
        // without onStop would subscribe each stream twice.
        startStopSubscription.addAll(
                subscribeToAccountLoginChange(),
                subscribeToAccountNotification(),
                subscribeToC2gCreditsEnabled(),
                subscribeToCreditsOverview(),
                subscribeToTripsOverview(),
                subscribeToHidingFreeMinutes()
        );
    }

    public void onResume() {
        resumePauseSubscription.add(subscribeToCityIcon());
        // The login text is read synchronously from the account store on every resume, separately
        // from the login observable handled in onStart.
        updateLoginState();
    }

    public void onPause() {
        resumePauseSubscription.clear();
    }

    public void onStop() {
        startStopSubscription.clear();
    }

    public void onDestroy() {
        createDestroySubscriptions.clear();
    }

    public void onLoginActivityResult() {
        updateLoginState();
    }

    private Subscription subscribeToCityIcon() {
        // A present location becomes its id boxed as Long. A missing location becomes null, which
        // is passed straight to showCityIcon.
        return currentLocationProvider.getCurrentLocationNullableWithRefresh()
                .map(location -> location != null ? Long.valueOf(location.id) : null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(menuView::showCityIcon,
                        "Failed to subscribe to the trips overview"));
    }

    /**
     * Opens the smart lock login when smart lock credentials are stored.
     */
    private Subscription subscribeToSmartLockCredentials() {
        return smartLockProvider.hasCredentials()
                .subscribe(hasCredentials -> {
                            if (hasCredentials) {
                                menuView.openLoginForSmartLock();
                            }
                        },
                        throwable -> LogWrapper.e(throwable));
    }

    private Subscription subscribeToAccountNotification() {
        return accountNotificationsProvider.getAccountNotificationObservable()
                .map(response -> response == null || response.isEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isEmpty -> menuView.showAccountWarning(!isEmpty),
                        throwable -> LogWrapper.e(throwable));
    }

    private Subscription subscribeToAccountLoginChange() {
        // Every emission reaches handleLoginChange on the main thread. That includes logouts,
        // which reset the credits flag and the login text.
        return accountController.userLoggedInObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(loggedIn -> handleLoginChange(loggedIn),
                        "Login Observable shouldn't complete")
                );
    }

    private Subscription subscribeToC2gCreditsEnabled() {
        return creditsToggleProvider.howToDisplayCredits()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(
                        state -> {
                            // The "new" bubble stays visible until a credits item is clicked,
                            // which sets this flag to true. handleLoginChange resets the flag to
                            // false on logout. The flag is only read when howToDisplayCredits
                            // emits.
                            boolean hasSeenCreditsScreen = sharedPreferenceWrapper.getBoolean("HAS_SEEN_CREDITS_SCREEN",
                                    false);
                            menuView.showCreditNewBubble(!hasSeenCreditsScreen);
                            menuView.showCreditsItems(state);
                        }, "Failed to subscribe to enabling the credits")
                );
    }

    private Subscription subscribeToCreditsOverview() {
        return creditsToggleProvider.howToDisplayCredits()
                .filter(state -> state == CreditsToggleProvider.CreditDisplayState.OVERVIEW_DISPLAYED)
                .flatMap(state -> creditOverviewProvider.getOverviewMenuItem())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(
                        overview -> menuView.updateCreditsOverView(overview.overviewPrice, overview.countryNameId),
                        "Failed to subscribe to the credits overview")
                );
    }

    private Subscription subscribeToTripsOverview() {
        return paymentsProvider.currentMonthMonthlyPayments()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(menuView::updateTripsOverview, "Failed to subscribe to the trips overview"));
    }

    private Subscription subscribeToHidingFreeMinutes() {
        // distinctUntilChanged skips repeated identical login values, so the preference lookup
        // reruns only on a real change. For example, emissions true, true, false give two lookups.
        return accountController.userLoggedInObservable()
                .distinctUntilChanged()
                .map(loggedIn -> {
                    try {
                        // The item shows only when the user is logged in and has not seen the last
                        // free-minutes screen. For example, loggedIn true with the feature switch
                        // off gives true && !false = true.
                        return loggedIn && !hasSeenLastFreeMinutesScreen();
                    } catch (AccountsException e) {
                        // The checked AccountsException can't leave the lambda, so it is wrapped
                        // in an unchecked exception. That exception then reaches the subscriber as
                        // an error.
                        throw new IllegalStateException("Cannot get the username when no user is logged in", e);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewActionSubscriber.create(show -> menuView.showFreeMinutesItem(show),
                        "Failed to subscribe to hiding the free minutes")
                );
    }

    private boolean hasSeenLastFreeMinutesScreen() throws AccountsException {
        // This short-circuits. When the feature switch is off, getFullName is never called and the
        // result is false. Otherwise it checks whether the current user's full name is in the
        // stored set of names.
        return BuildConfig.FEATURE_SWITCH_CREDITS_ENABLED && sharedPreferenceWrapper
                .getStringSet("HAS_SEEN_LAST_FREE_MINUTES_SCREEN", Collections.emptySet())
                .contains(AccountUtils.getFullName(context));
    }

    //region USER LOGIN
    final void handleLoginChange(Boolean loggedIn) {
        if (loggedIn) {
            // The refreshed notifications come back through subscribeToAccountNotification, which
            // then sets the warning.
            accountNotificationsProvider.refresh(); //refreshes the account notifications
        } else {
            // On logout the credits bubble flag is reset and the warning is hidden directly,
            // without waiting for a notification emission.
            sharedPreferenceWrapper.setBoolean("HAS_SEEN_CREDITS_SCREEN", false);
            updateLoginState();
            menuView.showAccountWarning(false);
        }
    }

    private void updateLoginState() {
        try {
            // getFullName throws AccountsException when no account exists, and the catch switches
            // to the logged-out view.
            final String fullname = AccountUtils.getFullName(context);
            loggedInState(fullname);

        } catch (AccountsException e) {
            loggedOutState();
        }
    }

    private void loggedOutState() {
        menuView.updateLoginText(context.getResources().getString(R.string.drawerLogin));
        menuView.showRegisterItem(true);

        // Logged out forces the credits items into LOGGED_OUT whatever the toggle stream last
        // emitted. The logged-in path leaves them to subscribeToC2gCreditsEnabled.
        menuView.showCreditsItems(CreditDisplayState.LOGGED_OUT);
    }

    private void loggedInState(String fullname) {
        menuView.updateLoginText(fullname);
        menuView.showRegisterItem(false);
    }
    //endregion

    //region DRAWER ITEM CLICKS
    @Override
    public void onDrawerItemClick(int id) {
        // The drawer closes before any branch runs, including for unknown ids.
        menuView.closeDrawer();

        switch (id) {
            case R.id.drawer_menu_list_item:
                //the list is only shown when the map is zoomed in far enough
                if (menuView.getZoomLevel() < 11.0F) {
                    menuView.openErrorDialog();
                } else {
                    menuView.openList();
                    AnalyticsUtil.trackOpenScreen("list");
                }
                break;
            case R.id.drawer_menu_login_item:
                // The login item doubles as the profile entry once a user is logged in. Only that
                // branch tracks a screen.
                if (accountController.isUserLoggedIn(context)) {
                    menuView.openAccountFragment();
                    AnalyticsUtil.trackOpenScreen("profile_screen");
                } else {
                    menuView.openLogin();
                }
                break;
            case R.id.drawer_menu_regist_item:
                if (regionModel.hasSelectedRegion()) {
                    //register in the already selected region
                    menuView.openRegistration();
                } else {
                    // With no region selected, the region chooser opens first, with its back
                    // button shown and request code 5, in place of registration.
                    menuView.openRegionChooser(true, 5);
                }
                break;
            case R.id.drawer_menu_settings_item:
                menuView.openSettings();
                AnalyticsUtil.trackOpenScreen("settings");
                break;
            case R.id.drawer_menu_tuts_item:
                // The tuts and my-rides items open the same payments screen. Only my-rides also
                // tracks a menu event.
                menuView.openLastPayments();
                AnalyticsUtil.trackOpenScreen("last_trips");
                break;
            case R.id.drawer_menu_myrides_item:
                AnalyticsUtil.trackEvent("action_my_trips_menu");
                menuView.openLastPayments();
                AnalyticsUtil.trackOpenScreen("last_trips");
                break;
            case R.id.drawer_menu_free_minutes:
                menuView.openFreeMinutes();
                AnalyticsUtil.trackOpenScreen("free_minutes");
                break;
            case R.id.drawer_menu_credits_item:
            case R.id.drawer_menu_black_credits_item:
                // Both credits items mark the screen as seen. The bubble only disappears once
                // howToDisplayCredits emits again, because the flag is read inside that
                // subscription.
                sharedPreferenceWrapper.setBoolean("HAS_SEEN_CREDITS_SCREEN", true);
                menuView.openCredits();
                AnalyticsUtil.trackOpenScreen("page_credits");
                break;
            case R.id.drawer_menu_contact_item:
                menuView.openContactActivity();
                AnalyticsUtil.trackOpenScreen("contact_us");
                break;
            case R.id.drawer_menu_legal_item:
                menuView.openLegalActivity();
                AnalyticsUtil.trackOpenScreen("imprint");
                break;
            case R.id.drawer_menu_privacy_item:
                menuView.openPrivacyActivity();
                AnalyticsUtil.trackOpenScreen("data_privacy");
                break;
            // Unknown ids do nothing beyond closing the drawer.
            default:
                break;
        }
    }
    //endregion

    public interface DrawerMenuView {

        /**
         * Receives null when the current location is unknown.
         */
        void showCityIcon(Long cityId);

        void closeDrawer();

        void openAccountFragment();

        void openLogin();

        /**
         * Called only from the registration click when no region is selected, always with true and
         * 5.
         */
        void openRegionChooser(boolean showBackButton, int requestCode);

        void openContactActivity();

        void openList();

        void openLoginForSmartLock();

        void openRegistration();

        void openSettings();

        void openLegalActivity();

        void openPrivacyActivity();

        /**
         * Receives either the account's full name or the drawerLogin string resource.
         */
        void updateLoginText(String userName);

        void showRegisterItem(boolean shouldShow);

        void showAccountWarning(boolean show);

        void openLastPayments();

        void openFreeMinutes();

        /**
         * Receives states from the toggle stream, or LOGGED_OUT from loggedOutState.
         */
        void showCreditsItems(CreditDisplayState state);

        void showCreditNewBubble(boolean show);

        void updateCreditsOverView(String price, int countryNameId);

        /**
         * Compared against 11.0 to decide between openList and openErrorDialog.
         */
        float getZoomLevel();

        void openErrorDialog();

        void updateTripsOverview(MonthlyPayments monthlyPayments);

        /**
         * Receives the result of the login and free-minutes-screen check in
         * subscribeToHidingFreeMinutes.
         */
        void showFreeMinutesItem(boolean show);

        void openCredits();
    }
}
