/*
 * Wraps an authenticated REST interface in RxJava observables. Each request method first waits on
 * the preconditions manager's observable and then flatMaps into the api call, so no request starts
 * until that observable emits. Legal entities, drivers and whitelist toggles are read from their
 * caches first; the network is used only when the cache is empty, and the result is then saved.
 * Calls that change reservations push a value onto a publish subject so listeners can reload.
 * updateContext rebuilds the api proxy, and onLogout clears the caches.
 */
package com.prironia.communication.api.authenticated;

import android.content.Context;

import com.prironia.auth.lib.AuthRestAdapter;
import com.prironia.communication.api.LoggingErrorHandler;
import com.prironia.communication.api.authenticated.dto.account.ResetPinRequestDto;
import com.prironia.communication.api.authenticated.dto.driver.DriverConverter;
import com.prironia.communication.api.authenticated.dto.freeminutes.FreeMinutesConverter;
import com.prironia.communication.api.authenticated.dto.reservation.CreateReservationRequest;
import com.prironia.communication.api.authenticated.dto.reservation.ReservationConverter;
import com.prironia.communication.api.authenticated.dto.reservation.ReservationDto;
import com.prironia.communication.api.cache.Cacheable;
import com.prironia.communication.api.cache.DriversCache;
import com.prironia.communication.api.cache.LegalEntitiesCache;
import com.prironia.communication.api.cache.NotificationsCache;
import com.prironia.communication.api.cache.WhiteListFeatureCache;
import com.prironia.communication.api.credit.dto.AccountOverviewDto;
import com.prironia.communication.api.credit.dto.CreditPackagesWrapperDto;
import com.prironia.model.AccountNotificationResponse;
import com.prironia.model.Driver;
import com.prironia.model.DriverLicense;
import com.prironia.model.LegalEntity;
import com.prironia.model.Location;
import com.prironia.model.PersonalData;
import com.prironia.model.SpecialPay;
import com.prironia.model.TelerentRequest;
import com.prironia.model.Vehicle;
import com.prironia.model.WhiteListFeature;
import com.prironia.model.freeminutes.FreeMinutes;
import com.prironia.model.rentals.MonthRentals;
import com.prironia.model.rentals.RentalMonthRequest;
import com.prironia.provider.LocationProvider;
import com.prironia.reservation.ReservationFailedException;
import com.ixtatia.miniguava.Collections3;

import java.util.List;

import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedInput;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public class AuthenticatedApiClient {

    private final AuthRestAdapter adapter;
    /**
     * Not final because updateContext replaces it. The lambdas below read this field only when
     * flatMap runs, so a chain still waiting on preconditions uses whichever proxy is current at
     * that moment.
     */
    private AuthenticatedApi api;

    private final DriversCache driversCache;
    private final LegalEntitiesCache legalEntitiesCache;
    private final NotificationsCache notificationsCache;
    private final WhiteListFeatureCache whiteListFeatureCache;

    private final LocationProvider locationProvider;

    private final AuthenticatedPreconditionsManager preconditionsManager;

    AuthenticatedApiClient(final Context context,
                           final AuthenticatedPreconditionsManager preconditionsManager,
                           final AuthRestAdapter adapter,
                           final LegalEntitiesCache legalEntitiesCache,
                           final DriversCache driversCache,
                           final NotificationsCache notificationsCache,
                           final WhiteListFeatureCache whiteListFeatureCache,
                           final LocationProvider locationProvider) {
        this.preconditionsManager = preconditionsManager;
        this.legalEntitiesCache = legalEntitiesCache;
        this.driversCache = driversCache;
        this.notificationsCache = notificationsCache;
        this.adapter = adapter;
        this.whiteListFeatureCache = whiteListFeatureCache;
        this.locationProvider = locationProvider;
        // The adapter field is assigned above, so the proxy can be built here and api is non-null
        // before any request method runs.
        updateContext(context);
    }

    public void updateContext(final Context context) {
        this.api = adapter.create(context, AuthenticatedApi.class);
    }

    /**
     * Fetches every reservation for the customer, keeps only those at the given location, and
     * converts the rest to vehicles for that location.
     */
    public Observable<List<Vehicle>> getReservedVehicles (String driveCustomerId, final Location location) {
        return preconditionsManager.await()
                .flatMap(ignored -> api.getReservations(driveCustomerId))
                .map(reservations -> ReservationConverter.convert(location, filterLocationReservations(location, reservations)));
    }

    /**
     * A PublishSubject does not replay, so a subscriber only sees refresh signals sent after it
     * subscribed.
     */
    private PublishSubject<Long> refreshReservationsNowSubject = PublishSubject.a();

    private void refreshReservations() {
        // Every call emits the same -1L, so listeners can rely only on the fact that an emission
        // happened.
        refreshReservationsNowSubject.onNext(-1L);
    }

    /**
     * Returned as a plain Observable so callers can subscribe but cannot push values themselves.
     */
    public Observable<Long> refreshReservationsNowSubject() {
        return refreshReservationsNowSubject;
    }

    private List<ReservationDto> filterLocationReservations (Location location, List<ReservationDto> reservationDtos) {
        // For example, a location with id 7 and reservations at locations 7, 3 and 7 keeps two
        // reservations.
        return Collections3.filter(reservationDtos, reservation -> location.id == reservation.locationId);
    }

    /**
     * The refresh signal fires as soon as the server answers, before conversion. Any error in the
     * chain, including precondition or conversion failures, becomes a ReservationFailedException
     * for the request's vin.
     */
    public Observable<Vehicle> createBooking (final Location location, final CreateReservationRequest createReservationRequest) {
        return preconditionsManager.await()
                .flatMap(ignored -> api.postReservation(createReservationRequest))
                .doOnNext(reservation -> refreshReservations())
                .map(reservation -> ReservationConverter.convert(location, reservation))
                .onErrorResumeNext(throwable -> {
                    String message = null;
                    // Only API errors carry a server message onward; for any other error the
                    // message stays null.
                    if (throwable instanceof LoggingErrorHandler.ApiException) {
                        message = throwable.getLocalizedMessage();
                    }
                    return Observable.error(new ReservationFailedException(createReservationRequest.vin, message));
                });
    }

    /**
     * doOnNext fires only if the api observable emits an item, so a completion with no item sends
     * no refresh. A failure always sends one.
     */
    public Observable<Void> deleteBooking (long customerId) {
        return preconditionsManager.await()
                .flatMap(ignored -> api.deleteReservation(customerId))
                .doOnNext(ignored -> refreshReservations())
                .doOnError(ignored -> refreshReservations());
    }

    public Observable<List<LegalEntity>> getAcceptedTerms () {
        return preconditionsManager.await()
                .flatMap(ignored -> requestIfNotInCache(legalEntitiesCache, api.getAcceptedTerms()));
    }

    public Observable<Void> acceptTerms (long entity, TypedInput highestVersionIds) {
        // This runs as soon as acceptTerms is called, before anything subscribes. The returned
        // Subscription is released through doOnUnsubscribe when the caller's subscription ends.
        final Subscription entitilySubscription = legalEntitiesCache.addEntity(entity);
        return preconditionsManager.await()
                .flatMap(ignored -> api.acceptTerms(entity, highestVersionIds))
                .doOnUnsubscribe(entitilySubscription::unsubscribe);
    }

    public Observable<PersonalData> getPersonalData() {
        return preconditionsManager.await()
                .flatMap(ignored -> api.getPersonalData());
    }

    public Observable<AccountNotificationResponse> getAccountNotifications() {
        return preconditionsManager.await()
                .flatMap(ignored -> api.getAccountNotifications());
    }

    @SuppressWarnings("Convert2MethodRef")
    public Observable<List<Driver>> getDrivers() {
        // Conversion happens inside the cached request, so the drivers cache stores converted
        // Driver lists and not raw responses.
        return preconditionsManager.await()
                .flatMap(ignored -> requestIfNotInCache(driversCache,
                        api.getDrivers().map(driverResponse -> DriverConverter.convert(driverResponse))));
    }

    @SuppressWarnings("Convert2MethodRef")
    public Observable<MonthRentals> getRentals(@Query("drivercustomerid") final String customerId, @Query("month") final RentalMonthRequest requestBody) {
        // The server result is mapped through RentalConverter before it reaches the caller.
        return preconditionsManager.await()
                .flatMap(ignored -> api.getRentals(customerId, requestBody))
                .map(monthRental -> RentalConverter.convert(monthRental));
    }

    public Observable<List<SpecialPay>> getSpecialPayments (@Query("month") final String month, @Query("driverId") final String driverId) {
        return preconditionsManager.await()
                .flatMap(ignored -> api.getSpecialPayments(month, driverId));
    }

    /**
     * Like deleteBooking, this sends a refresh on error and on any emitted item.
     */
    public Observable<Void> makeTelerentRental(final TelerentRequest telerentRequest) {
        return preconditionsManager.await()
                .flatMap(ignored -> api.makeTelerentRental(telerentRequest))
                .doOnNext(ignored -> refreshReservations())
                .doOnError(ignored -> refreshReservations());
    }

    public Observable<List<FreeMinutes>> getFreeMinutes() {
        // take(1) limits the locations stream to its first emission. combineLatest waits until
        // both sources have emitted and then pairs them; with one locations list and one response,
        // exactly one converted list is emitted.
        return preconditionsManager.await()
                .flatMap(ignored -> Observable.combineLatest(locationProvider.getLocations().take(1), api.getFreeMinutes(),
                        (locations, freeMinutes) -> FreeMinutesConverter.convertToFreeMinutes(locations, freeMinutes)));
    }

    public Observable<DriverLicense> getDriverLicenseStatus() {
        return preconditionsManager.await()
                .flatMap(ignored -> api.getDriverLicenseStatus());
    }

    public Observable<String> getAndResetPin(final String customerId) {
        // The DTO is built once per call, so every subscription to the returned observable sends
        // the same request object.
        final ResetPinRequestDto resetPinRequest = new ResetPinRequestDto(customerId);
        return preconditionsManager.await()
                .flatMap(ignored -> api.getPin(resetPinRequest))
                .map(response -> response.pin);
    }
    public Observable<List<AccountOverviewDto>> getCreditAccounts() {
        return preconditionsManager.await()
                .flatMap(ignored -> api.getCreditAccounts());
    }
    /**
     * The country code is passed unchanged to the api call.
     */
    public Observable<CreditPackagesWrapperDto> getPackages(@Path("isoCountry") final String isoCountry) {
        return preconditionsManager.await()
                .flatMap(ignored -> api.getPackages(isoCountry));
    }

    public Observable<List<WhiteListFeature>> getUsersWhiteListToggles() {
        // Cached like legal entities: a non-empty cache load means no network request is made.
        return preconditionsManager.await()
                .flatMap(ignored -> requestIfNotInCache(whiteListFeatureCache, api.getUsersWhiteListToggles()));
    }

    /**
     * Clears all four caches so the next account fetches fresh data. The api proxy and the refresh
     * subject are left as they are.
     */
    public void onLogout() {
        driversCache.clear();
        legalEntitiesCache.clear();
        notificationsCache.clear();
        whiteListFeatureCache.clear();
    }

    /**
     * If the cache load emits, its items are used and the request is never subscribed. If it
     * completes empty, each item from the request is saved before being passed on. An error from
     * the load is propagated and does not fall back to the network.
     */
    private <T> Observable<T> requestIfNotInCache(Cacheable<T> cacheable, Observable<T> requestMethod) {
        return cacheable.load()
                .switchIfEmpty(requestMethod
                        .doOnNext(cacheable::save));
    }

}
