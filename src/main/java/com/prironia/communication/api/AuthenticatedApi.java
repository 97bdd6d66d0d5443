/*
 * Wraps an injected Car2goApi so that each API method runs through an
 * AuthenticatedRequestExecutor, together with the current login callbacks. Callback-style methods
 * give the executor a lambda that makes the same call on the inner API with a callback the
 * executor supplies. The executor also receives the caller's callback and the login listener.
 * Observable-returning methods build the inner observable and pass it through observableRequest.
 * The inner API is filled by injection in the constructor. The login listener stays null until
 * setLoginCallbacks is called.
 */
package com.prironia.communication.api;

import android.content.Context;

import com.prironia.application.Application;
import com.prironia.communication.service.openapi.Booking;
import com.prironia.model.AccountNotification;
import com.prironia.model.BookingRequest;
import com.prironia.model.Driver;
import com.prironia.model.FreeMinutes;
import com.prironia.model.LegalEntity;
import com.prironia.model.PersonalData;
import com.prironia.model.SpecialPay;
import com.prironia.model.TelerentRequest;
import com.prironia.model.Trip;
import com.prironia.model.User;
import com.ixtatia.authlib.AuthenticatedRequestExecutor;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

import rx.c_2;
import rx.g.j;

public class AuthenticatedApi implements Car2goApi {

    /**
     * Package-private so that AuthenticatedApi_MembersInjector in the same package can assign it.
     */
    Car2goApi car2goApi;
    private final AuthenticatedRequestExecutor authenticatedRequestExecutor;
    /**
     * Read at every call rather than captured at construction, so a listener set later applies to
     * all requests made after that point.
     */
    private AuthenticatedRequestExecutor.LoginCallbacks loginRequiredListener;

    public AuthenticatedApi(Context context) {
        ((Application)context.getApplicationContext()).getApplicationComponent().inject(this);
        authenticatedRequestExecutor = new AuthenticatedRequestExecutor(context);
    }

    @Override
    public void createBooking(@Body final BookingRequest bookingRequest, final Callback<Booking> callback) {
        // The lambda is not run here. The executor decides when to invoke it and supplies the
        // inner callback that the real API reports to.
        authenticatedRequestExecutor.asyncRequest(innerCallback -> car2goApi.createBooking(bookingRequest, innerCallback), callback, loginRequiredListener);
    }

    @Override
    public void deleteBooking(@Path("bookingId") final String bookingId, final Callback<Object> callback) {
        authenticatedRequestExecutor.asyncRequest(innerCallback -> car2goApi.deleteBooking(bookingId, innerCallback), callback, loginRequiredListener);
    }

    @Override
    public void getBooking(@Path("locationName") final String locationName, final Callback<List<Booking>> callback) {
        authenticatedRequestExecutor.asyncRequest(innerCallback -> car2goApi.getBooking(locationName, innerCallback), callback, loginRequiredListener);
    }

    @Override
    public c_2<User> getUser() {
        // The inner observable is created eagerly by car2goApi here. observableRequest then routes
        // it through the executor.
        return observableRequest(car2goApi.getUser());
    }

    @Override
    public c_2<List<LegalEntity>> getAcceptedTerms() {
        return observableRequest(car2goApi.getAcceptedTerms());
    }

    @Override
    public void acceptTerms(@Path("legalEntity") final long legalEntity, @Body final TypedInput typedInput, final Callback<Object> callback) {
        authenticatedRequestExecutor.asyncRequest(innerCallback -> car2goApi.acceptTerms(legalEntity, typedInput, innerCallback), callback, loginRequiredListener);
    }

    @Override
    public void upgradeAccount(final long legalEntity, final TypedInput typedInput, final Callback<Object> callback) {
        authenticatedRequestExecutor.asyncRequest(innerCallback -> car2goApi.upgradeAccount(legalEntity, typedInput, innerCallback), callback, loginRequiredListener);
    }

    @Override
    public c_2<List<Driver>> getDrivers() {
        return observableRequest(car2goApi.getDrivers());
    }

    @Override
    public c_2<List<Trip>> getTrips(final String startDate, final String endDate) {
        return observableRequest(car2goApi.getTrips(startDate, endDate));
    }

    @Override
    public c_2<List<SpecialPay>> getSpecialPayments(@Query("month") final String monthDate, @Query("driverId") final String driverId) {
        return observableRequest(car2goApi.getSpecialPayments(monthDate, driverId));
    }

    @Override
    public void makeTelerentReservation(@Body final TelerentRequest telerentRequest, final Callback<Void> callback) {
        authenticatedRequestExecutor.asyncRequest(innerCallback -> car2goApi.makeTelerentReservation(telerentRequest, innerCallback), callback, loginRequiredListener);
    }

    @Override
    public void getFreeMinutes(final Callback<List<FreeMinutes>> callback) {
        // A method reference fits here because getFreeMinutes takes only the callback, matching
        // the lambda shape the executor expects.
        authenticatedRequestExecutor.asyncRequest(car2goApi::getFreeMinutes, callback, loginRequiredListener);
    }

    @Override
    public c_2<PersonalData> getPersonalData() {
        return observableRequest(car2goApi.getPersonalData());
    }

    @Override
    public c_2<List<AccountNotification>> getAccountNotifications() {
        return observableRequest(car2goApi.getAccountNotifications());
    }

    /**
     * Shared by every observable-returning method, so all of them go through the same executor
     * path as the callback-style calls.
     */
    private <T> c_2<T> observableRequest(c_2<T> innerObservable) {
        // The supplier given to the executor works on the inner observable. The executor's request
        // is turned into a future with asFuture and wrapped by c_2.a into the observable that is
        // returned.
        c_2<T> observableT = c_2.a(authenticatedRequestExecutor.request(() -> innerObservable.g().a()).asFuture());
        return observableT.b(j.c());
    }

    public void setLoginCallbacks(AuthenticatedRequestExecutor.LoginCallbacks loginRequiredListener) {
        this.loginRequiredListener = loginRequiredListener;
    }

}
