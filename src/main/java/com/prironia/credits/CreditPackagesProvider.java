/*
 * Supplies the credit packages for the current login state as one replayed stream. Each
 * login-state change switches between an empty list and a pipeline driven by the country accounts
 * from CreditOverviewProvider. In that pipeline every new country account triggers a package fetch
 * for its country, and each returned DTO becomes a CreditPackage carrying the response's currency.
 * Fetch failures are handed to a separate error stream through ErrorLessOperator.
 */
package com.prironia.credits;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.model.CreditPackage;
import com.prironia.rx.operators.ErrorLessOperator;
import com.ixtatia.miniguava.Collections3;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CreditPackagesProvider {

    private final Observable<List<CreditPackage>> creditPackagesConnectableObservable;
    /**
     * Collects failures of every package request made by any pipeline this instance builds;
     * subscribers read it through getErrors.
     */
    private final PublishSubject<Throwable> errorSubject = PublishSubject.a();

    public CreditPackagesProvider(AccountController accountController, AuthenticatedApiClient apiClient, CreditOverviewProvider creditOverviewProvider) {
        // distinctUntilChanged avoids rebuilding and refetching for a repeated login state.
        // switchMap drops the previous inner stream on each change, so logging out abandons a
        // pending fetch and yields the empty list. replay(1) keeps only the most recent list.
        creditPackagesConnectableObservable = accountController.userLoggedInObservable()
                .distinctUntilChanged()
                .switchMap(userLoggedIn -> userLoggedIn ? observePackages(apiClient, creditOverviewProvider) : emptyPackages())
                .replay(1)
                .a();
    }

    private static Observable<List<CreditPackage>> emptyPackages() {
        return Observable.just(Collections.emptyList());
    }

    private Observable<List<CreditPackage>> observePackages(AuthenticatedApiClient apiClient, CreditOverviewProvider creditOverviewProvider) {
        return creditOverviewProvider.getCountryAccountObservable()
                .switchMap(countryAccount -> {
                    // An empty account short-circuits to an empty list without any request.
                    if (countryAccount.account.isEmpty()) {
                        return emptyPackages();
                    } else {
                        return apiClient.getPackages(countryAccount.getCountryName())
                                .lift(ErrorLessOperator.create(errorSubject::onNext))
                                .map(list -> Collections3.transform(list.packages, dto -> CreditPackage.create(list.currency, dto)));
                    }
                });
    }

    public Observable<Throwable> getErrors() {
        return errorSubject;
    }

    public Observable<List<CreditPackage>> getPackages() {
        return creditPackagesConnectableObservable;
    }
}
