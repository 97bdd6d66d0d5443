/*
 * Connects the credits overview screen to its data. onStart casts the given view to CreditsView
 * and subscribes to the overview items, the error stream and the login state. Each of these is
 * observed on mainScheduler and handed to the view through ViewActionSubscriber. refresh forwards
 * to the provider. A country choice clears the expiration warning model, stores the country and
 * reports it to analytics. The three subscriptions live in the composite that onStop uses.
 */
package com.prironia.credits;

import com.prironia.account.AccountController;
import com.prironia.framework.PresenterView;
import com.prironia.location.Country;
import com.prironia.rx.ViewActionSubscriber;
import com.prironia.utils.AnalyticsUtil;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class CreditOverviewPresenter {

    private final CompositeSubscription startStopSubscription = new CompositeSubscription();

    private final ExpirationWarningModel expirationWarningModel;
    private final CreditOverviewProvider creditOverviewProvider;
    private final AccountController accountController;
    private final CreditsCountryModel countryModel;

    private final Scheduler mainScheduler;

    private CreditsView view;

    public CreditOverviewPresenter(ExpirationWarningModel expirationWarningModel,
                                   CreditOverviewProvider creditOverviewProvider,
                                   AccountController accountController,
                                   CreditsCountryModel countryModel) {
        // Passes AndroidSchedulers.a() as the scheduler. The package-private constructor below
        // accepts any Scheduler instead.
        this(expirationWarningModel, creditOverviewProvider, accountController, countryModel, AndroidSchedulers.a());
    }

    CreditOverviewPresenter(ExpirationWarningModel expirationWarningModel,
                            CreditOverviewProvider creditOverviewProvider,
                            AccountController accountController,
                            CreditsCountryModel countryModel,
                            Scheduler mainScheduler) {
        this.expirationWarningModel = expirationWarningModel;
        this.creditOverviewProvider = creditOverviewProvider;
        this.accountController = accountController;
        this.countryModel = countryModel;

        this.mainScheduler = mainScheduler;
    }

    public void onStart(PresenterView view) {
        // The cast throws ClassCastException if the view does not implement CreditsView.
        this.view = (CreditsView) view;

        startStopSubscription.a(
                subscribeToCredits(),
                subscribeToCreditsErrors(),
                subscribeToLoginState()
        );
    }

    public void onStop() {
        startStopSubscription.a();
    }

    private Subscription subscribeToCredits() {
        return creditOverviewProvider.getOverviewListItem()
                .observeOn(mainScheduler)
                .subscribe(ViewActionSubscriber.create(overview -> view.showAccountOverview(overview),
                        "Failed to subscribe to car2go credit overview"));
    }

    private Subscription subscribeToCreditsErrors() {
        // Errors that arrive while downstream has no outstanding demand are dropped rather than
        // buffered.
        return creditOverviewProvider.getErrors()
                .onBackpressureDrop()
                .observeOn(mainScheduler)
                .subscribe(ViewActionSubscriber.create(view::showCreditsOverviewErrorMessage,
                        "Failed to observe on credit errors."));
    }

    private Subscription subscribeToLoginState() {
        return accountController.userLoggedInObservable()
                .distinctUntilChanged()
                .observeOn(mainScheduler)
                .subscribe(ViewActionSubscriber.create(view::setAuthenticated,
                        "Failed to observe on login state."));
    }

    public void refresh() {
        creditOverviewProvider.refresh();
    }

    public void onCountrySelected(Country country) {
        // country must be non-null. name() is called on it only after clear and setCountry have
        // already run, so a null throws after the model has been changed.
        expirationWarningModel.clear();
        countryModel.setCountry(country);

        AnalyticsUtil.trackCreditsCountryChange(country.name());
    }

    interface CreditsView extends PresenterView {

        void showAccountOverview(CreditsListDataBuilder.CreditListOverview creditListOverview);

        void showCreditsOverviewErrorMessage(Throwable throwable);

        void setAuthenticated(Boolean aBoolean);
    }
}
