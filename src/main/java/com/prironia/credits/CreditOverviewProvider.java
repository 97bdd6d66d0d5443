/*
 * Turns the signed-in user's credit accounts into display items for the country chosen in
 * CreditsCountryModel. Two streams each combine a country source with the account list, which is
 * empty while logged out and fetched from the API while logged in, and fetched again whenever
 * refresh is called. Each combined value picks the account whose ISO country matches the country,
 * or an empty account, and the list and menu items format its balance and subtitle. API failures
 * are pushed to getErrors before the retry transformer handles them.
 */
package com.prironia.credits;

import android.content.Context;

import com.prironia.R;
import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.credit.dto.AccountOverviewDto;
import com.prironia.location.Country;
import com.prironia.model.rentals.Cost;
import com.prironia.rx.transformers.RetryTransformer;
import com.ixtatia.miniguava.Collections3;

import java.util.Collections;
import java.util.Currency;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class CreditOverviewProvider {

    private final Context context;
    private final Observable<CountryAccount> countryAccountObservable;
    private final Observable<CountryAccount> countryAccountByLocationObservable;

    private final PublishSubject<Throwable> errorSubject = PublishSubject.create();
    /**
     * Seeded with a value so the first subscription in observeCreditOverview fetches at once; each
     * refresh emits again, and switchMap drops any request still in flight in favour of a new one.
     */
    private final BehaviorSubject<Void> refreshNow = BehaviorSubject.create((Void) null);

    private final ExpirationWarningModel expirationWarningModel;

    public CreditOverviewProvider(Context context, CreditsCountryModel creditsCountryModel, ExpirationWarningModel expirationWarningModel,
                           AccountController accountController, AuthenticatedApiClient creditApi) {
        this.context = context;
        this.expirationWarningModel = expirationWarningModel;

        // replay(1).refCount() shares one upstream among subscribers and hands the latest account
        // to late ones, but the upstream, API request included, is dropped when the last
        // subscriber leaves and restarted on the next subscribe.
        countryAccountObservable = Observable.combineLatest(
                creditsCountryModel.getCountry(),
                getOverviewIfLoggedIn(accountController, creditApi),
                CreditOverviewProvider::getAccountForLocation
        ).replay(1).refCount();

        // Same as above but driven by observeCountry, and with its own call to
        // getOverviewIfLoggedIn, so it follows the login state and calls the API apart from the
        // stream above.
        countryAccountByLocationObservable = Observable.combineLatest(
                creditsCountryModel.observeCountry(),
                getOverviewIfLoggedIn(accountController, creditApi),
                CreditOverviewProvider::getAccountForLocation
        ).replay(1).refCount();
    }

    /**
     * Matches isoCountry against the country's name() ignoring case, so an account with "de"
     * matches a country whose name() is "DE".
     */
    static CountryAccount getAccountForLocation(Country country, List<AccountOverviewDto> accounts) {
        final AccountOverviewDto accountOverviewDto = Collections3.tryFind(
                accounts,
                account -> account.isoCountry.equalsIgnoreCase(country.name())
        );

        // Countries without an account get an empty one
        return accountOverviewDto == null ? new CountryAccount(AccountOverviewDto.getEmptyAccount(country.name()), country) : new CountryAccount(accountOverviewDto, country);
    }

    private Observable<List<AccountOverviewDto>> getOverviewIfLoggedIn(AccountController accountController,
                                                                       AuthenticatedApiClient creditApi) {
        // distinctUntilChanged keeps repeated equal login states from restarting the fetch; on
        // logout switchMap drops the API stream and emits an empty list, so every country falls
        // back to an empty account.
        return accountController.userLoggedInObservable()
                .distinctUntilChanged()
                .switchMap(loggedIn -> loggedIn ? observeCreditOverview(creditApi) : Observable.just(Collections.<AccountOverviewDto>emptyList()));
    }

    public Observable<CreditsListDataBuilder.CreditListOverview> getOverviewListItem() {
        // withLatestFrom emits only when a country account arrives and only after the warning
        // stream has emitted at least once; a change of warning alone produces no new item.
        return countryAccountObservable.withLatestFrom(expirationWarningModel.getExpirationWarning(), (countryAccount, warning) -> new CreditsListDataBuilder.CreditListOverview(
                createPriceOverview(countryAccount.account),
                createSubline(countryAccount),
                CreditsListAdapter.OverviewMode.NORMAL,
                warning,
                countryAccount.getCountryName()
                )
        );
    }

    public Observable<CreditsListDataBuilder.CreditMenuOverview> getOverviewMenuItem() {
        return countryAccountByLocationObservable.withLatestFrom(expirationWarningModel.getExpirationWarning(), (countryAccount, warning) -> new CreditsListDataBuilder.CreditMenuOverview(
                        createPriceOverview(countryAccount.account),
                        countryAccount.country.resId
                )
        );
    }

    static String createPriceOverview(AccountOverviewDto dto) {
        // A null currency code becomes a null Currency; Currency.getInstance throws
        // IllegalArgumentException for a code it does not recognise.
        final Currency currency = dto.currency != null ? Currency.getInstance(dto.currency) : null;
        return Cost.getFormattedAmount(dto.totalBalance, currency);
    }

    public Observable<Throwable> getErrors() {
        return errorSubject;
    }

    public void refresh() {
        // Only has an effect while a logged-in overview stream is subscribed; a logged-out stream
        // emits the empty list and ignores it.
        refreshNow.onNext(null);
    }

    public Observable<CountryAccount> getCountryAccountObservable() {
        return countryAccountObservable;
    }

    private Observable<List<AccountOverviewDto>> observeCreditOverview(AuthenticatedApiClient creditApi) {
        // doOnError sits before the retry transformer, so each failure reaching it is reported on
        // errorSubject before the transformer decides what happens next.
        return refreshNow.switchMap(aVoid -> creditApi.getCreditAccounts()
                .doOnError(errorSubject::onNext)
                .compose(RetryTransformer.create(context, CreditOverviewProvider.class.getSimpleName()))
        );
    }

    private String createSubline(CountryAccount countryAccount) {
        // locationName stays null when the country has no string resource, and that null is passed
        // to the format string as is.
        String locationName = null;
        if ((countryAccount.getCountryStringRes() != null)) {
            locationName = context.getString(countryAccount.getCountryStringRes());
        }
        return countryAccount.account.isEmpty()
                ? this.context.getString(R.string.credits_fragment_overview_add_credits_subtitle, locationName)
                : this.context.getString(R.string.credits_fragment_overview_valid_title, locationName);
    }
}
