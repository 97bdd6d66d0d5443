/*
 * Loads a month's rentals and special payments for the user's own driver and merges them into one
 * MonthlyPayments. A shared driver-id stream follows login state: logging in looks up the driver
 * list, and logging out emits null. observePayments switches on that id. With no id it returns an
 * empty MonthlyPayments; otherwise it combines the two API calls, each wrapped in a retry
 * transformer. The current month's stream is built once at construction and replays its latest
 * value, while getPayments builds a new stream for any other month.
 */
package com.prironia.payment;

import android.content.Context;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.model.Driver;
import com.prironia.model.rentals.MonthRentals;
import com.prironia.model.rentals.RentalMonthRequest;
import com.prironia.rx.transformers.RetryTransformer;
import com.prironia.utils.StringUtil;
import com.ixtatia.miniguava.Collections3;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import rx.Observable;

public class PaymentsProvider {

    private final Context context;
    private final AuthenticatedApiClient authenticatedApiClient;

    private final Observable<String> driverIdConnectableObservable;
    private final Observable<MonthlyPayments> currentMonthMonthlyPaymentsConnectableObservable;

    public PaymentsProvider(Context context, AuthenticatedApiClient authenticatedApiClient, AccountController accountController) {
        this.context = context;
        this.authenticatedApiClient = authenticatedApiClient;

        // switchMap drops a pending driver lookup when login state changes, and replay(1) keeps
        // the latest id for later subscribers.
        this.driverIdConnectableObservable = accountController.userLoggedInObservable()
                .switchMap(loggedIn -> loggedIn ? observeDriverId() : Observable.just(null))
                .replay(1)
                .a();

        // The month for this stream is fixed at the moment the provider is constructed.
        this.currentMonthMonthlyPaymentsConnectableObservable = observePayments(Calendar.getInstance())
                .replay(1)
                .a();
    }

    public static String toPaymentsFormattedDateString(Calendar calendar) {
        // Produces "year,month,1,0,0" with a one-based month; for example, Calendar.MONTH 0
        // becomes month field 1.
        return String.format(Locale.ENGLISH, "%d,%d,1,0,0", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    public Observable<MonthlyPayments> currentMonthMonthlyPayments() {
        return currentMonthMonthlyPaymentsConnectableObservable;
    }

    public Observable<MonthlyPayments> getPayments(Date date) {
        // A new Calendar per call, so the stream built in observePayments shares no calendar with
        // other requests.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return observePayments(calendar);
    }

    private Observable<MonthlyPayments> observePayments(Calendar calendar) {
        // switchMap drops in-flight requests for a previous id when a new one arrives;
        // combineLatest emits only after both calls have produced a value.
        return driverIdConnectableObservable.compose(
                RetryTransformer.create(context, PaymentsProvider.class.getSimpleName() + " driverId"))
                .switchMap(driverId -> StringUtil.isNullOrEmpty(driverId)
                        ? Observable.just(new MonthlyPayments(calendar.getTime(),
                        MonthRentals.builder().rentalList(Collections.emptyList()).build(), Collections.emptyList()))
                        : Observable.combineLatest(
                        authenticatedApiClient.getRentals(driverId, new RentalMonthRequest(calendar))
                                .compose(RetryTransformer.create(context, PaymentsProvider.class.getSimpleName() + " rentals")),
                        authenticatedApiClient.getSpecialPayments(toPaymentsFormattedDateString(calendar), driverId)
                                .compose(RetryTransformer.create(context, PaymentsProvider.class.getSimpleName() + " special payments")),
                        (rentals, list) -> new MonthlyPayments(calendar.getTime(), rentals, list)));
    }

    private Observable<String> observeDriverId() {
        return authenticatedApiClient.getDrivers().switchMap(drivers -> {
            Observable<String> result;
            // A null or empty driver list maps to a null id, which observePayments turns into an
            // empty month.
            if (drivers == null || drivers.isEmpty()) {
                result = Observable.just(null);
            } else {
                final Driver driver = Collections3.tryFind(drivers, d -> d.own);
                // If no driver is marked own, the inner stream completes without emitting, so no
                // id is produced for this list.
                result = driver != null ? Observable.just(driver.id) : Observable.empty();
            }
            return result;
        });
    }
}
