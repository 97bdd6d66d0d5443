/*
 * Shows the credits "what's new" screen at most once, and keeps the name of the last feature shown
 * in shared preferences. The constructor first marks the last declared feature as shown when
 * onboarding has not been shown. onStart stores the view and subscribes to a check that combines
 * login state, the credits toggle and the stored flag. The first time the combined check passes,
 * it saves the feature name and then calls showWhatsNew. onStop drops the subscription.
 */
package com.prironia.whatsnew;

import android.content.Context;

import com.prironia.account.AccountController;
import com.prironia.credits.CreditsToggleProvider;
import com.prironia.framework.PresenterView;
import com.prironia.location.RegionModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.utils.LogWrapper;

import java.util.Locale;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class WhatsNewPresenter {

    private WhatsNewView view;
    private AccountController accountController;
    private CreditsToggleProvider creditsToggleProvider;
    private SharedPreferenceWrapper sharedPreferenceWrapper;
    private Context context;
    /**
     * clear() in onStop unsubscribes but leaves this container usable, so a later onStart can add
     * a new subscription to it.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    WhatsNewPresenter(AccountController accountController, CreditsToggleProvider creditsToggleProvider,
                      Context context, SharedPreferenceWrapper sharedPreferenceWrapper) {
        this.accountController = accountController;
        this.creditsToggleProvider = creditsToggleProvider;
        this.sharedPreferenceWrapper = sharedPreferenceWrapper;
        this.context = context;
        // If the onboarding has not been shown yet, the last available whats new screen
        // is marked as shown.
        if (!sharedPreferenceWrapper.getBoolean("ONBOARDING_SHOWN", false) &&
                WhatsNewActivity.WhatsNewFeature.values().length > 0) {
            // Takes the last enum constant. Only one name is stored, so any other feature still
            // reads as not shown afterwards.
            setWhatsNewBeenShownToShown(WhatsNewActivity.WhatsNewFeature.values()[WhatsNewActivity.WhatsNewFeature.values().length - 1]);
        }
    }

    private Subscription showWhatsNewScreen(final WhatsNewActivity.WhatsNewFeature feature) {
        // combineLatest emits only after each source has emitted once. wasShown is read once, at
        // subscribe time, so a later preference change does not reach this stream. take(1) ends
        // the subscription after the first passing value.
        return Observable.combineLatest(
                accountController.userLoggedInObservable().distinctUntilChanged(),
                creditsToggleProvider.isCreditsEnabled(),
                Observable.just(wasWhatsNewScreenBeenShown(feature)),
                (isLoggedIn, creditsEndabled, wasShown) ->
                        isLoggedIn && creditsEndabled &&
                                !wasShown && !RegionModel.isCurrentRegionChina(context, sharedPreferenceWrapper)
        )
                .filter(readyToShow -> readyToShow)
                .take(1)
                .subscribe(showWhatsNew -> { setWhatsNewBeenShownToShown(feature); view.showWhatsNew(); },
                        LogWrapper::e);
    }

    /**
     * Get if the user already saw which whatsnew feature was shown
     */
    boolean wasWhatsNewScreenBeenShown(final WhatsNewActivity.WhatsNewFeature feature) {
        // A single value is stored, so saving one feature makes this false for any feature saved
        // earlier.
        return sharedPreferenceWrapper.getString("WHATS_NEW_SHOWN", "").equals(feature.name().toLowerCase(Locale.US));
    }

    private void setWhatsNewBeenShownToShown(final WhatsNewActivity.WhatsNewFeature feature) {
        sharedPreferenceWrapper.setString("WHATS_NEW_SHOWN", feature.name().toLowerCase(Locale.US));
    }

    /**
     * The view must be a WhatsNewView or the cast throws. It is assigned before subscribing
     * because the success callback calls view.
     */
    public void onStart(PresenterView view) {
        this.view = (WhatsNewView) view;
        subscriptions.add(showWhatsNewScreen(WhatsNewActivity.WhatsNewFeature.CREDITS));
    }

    public void onStop() {
        // Stops a pending check. A restart re-subscribes, and the saved name then stops a repeat
        // for CREDITS.
        subscriptions.clear();
    }

    public interface WhatsNewView extends PresenterView {
        void showWhatsNew();
    }
}
