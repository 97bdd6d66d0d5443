/*
 * Holds one value holder per dependency of BaseActivity and copies their values into an activity's
 * package-visible fields. A caller builds it through create or the constructor, passing all nine
 * holders in the fixed parameter order, then calls injectMembers once the activity object exists.
 * Six fields receive holder.get() directly, and the other three receive whatever a.a.a_2.b returns
 * for the whole holder. The static inject methods set one field each, for callers that have no
 * injector instance.
 */
package com.prironia.activity;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

public final class BaseActivity_MembersInjector implements b_2<BaseActivity> {

    /**
     * Each field keeps the holder, not a value, so every injectMembers call reads the holders
     * again; the injector keeps no per-activity state and can serve many activities.
     */
    private final a_2<LocationProvider> locationProvider;
    private final a_2<CloudMessagingProviderImpl> cloudMessagingProvider;
    private final a_2<ServerRadarManager> serverRadarManagerProvider;
    private final a_2<CowModel> cowModelProvider;
    private final a_2<AccountController> accountControllerProvider;
    private final a_2<VehicleLoadingStateProvider> loadingStateProvider;
    /**
     * These three holders are never read with get() in this class; injectMembers hands each one,
     * unread, to a.a.a_2.b.
     */
    private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;
    private final a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider;
    private final a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider;

    public BaseActivity_MembersInjector(
        a_2<LocationProvider> locationProvider,
        a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
        a_2<ServerRadarManager> serverRadarManagerProvider,
        a_2<CowModel> cowModelProvider,
        a_2<AccountController> accountControllerProvider,
        a_2<VehicleLoadingStateProvider> loadingStateProvider,
        a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
        a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
        a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider) {
        // The asserts run only when Java assertions are enabled; with them off, a null holder is
        // stored without complaint.
        assert locationProvider != null;
        this.locationProvider = locationProvider;
        assert cloudMessagingProvider != null;
        this.cloudMessagingProvider = cloudMessagingProvider;
        assert serverRadarManagerProvider != null;
        this.serverRadarManagerProvider = serverRadarManagerProvider;
        assert cowModelProvider != null;
        this.cowModelProvider = cowModelProvider;
        assert accountControllerProvider != null;
        this.accountControllerProvider = accountControllerProvider;
        assert loadingStateProvider != null;
        this.loadingStateProvider = loadingStateProvider;
        assert authenticatedApiClientProvider != null;
        this.authenticatedApiClientProvider = authenticatedApiClientProvider;
        assert revalidationEncodingManagerProvider != null;
        this.revalidationEncodingManagerProvider = revalidationEncodingManagerProvider;
        assert reservationNotificationHandlerLazyProvider != null;
        this.reservationNotificationHandlerLazyProvider = reservationNotificationHandlerLazyProvider;
    }

    /**
     * Static factory that returns the injector as b_2<BaseActivity>, so callers depend only on
     * that interface type and not on this class.
     */
    public static b_2<BaseActivity> create(
        a_2<LocationProvider> locationProvider,
        a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
        a_2<ServerRadarManager> serverRadarManagerProvider,
        a_2<CowModel> cowModelProvider,
        a_2<AccountController> accountControllerProvider,
        a_2<VehicleLoadingStateProvider> loadingStateProvider,
        a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
        a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
        a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider) {
        return new BaseActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider);
    }

    /**
     * Fills all nine injected fields of the given activity in declaration order; if a holder's
     * get() throws, the fields assigned before it stay set and the ones after it stay unassigned.
     */
    @Override
    public void injectMembers(BaseActivity instance) {
        // Rejecting null here with an explicit message keeps a null activity from surfacing as a
        // bare NullPointerException on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.locationProvider = locationProvider.get();
        instance.cloudMessagingProvider = cloudMessagingProvider.get();
        instance.serverRadarManager = serverRadarManagerProvider.get();
        instance.cowModel = cowModelProvider.get();
        instance.accountController = accountControllerProvider.get();
        instance.loadingStateProvider = loadingStateProvider.get();
        // Unlike the lines above, the holder itself is passed to a.a.a_2.b, so these three fields
        // are set from that method's result and not from get().
        instance.authenticatedApiClient = a.a.a_2.b(authenticatedApiClientProvider);
        instance.revalidationEncodingManager = a.a.a_2.b(revalidationEncodingManagerProvider);
        instance.reservationNotificationHandlerLazy = a.a.a_2.b(reservationNotificationHandlerLazyProvider);
    }

    /**
     * Static per-field setters read the holder once and assign the field without the null check of
     * injectMembers, so a null instance fails with a plain NullPointerException.
     */
    public static void injectLocationProvider(BaseActivity instance, a_2<LocationProvider> locationProvider) {
        instance.locationProvider = locationProvider.get();
    }

    public static void injectCloudMessagingProvider(BaseActivity instance, a_2<CloudMessagingProviderImpl> cloudMessagingProvider) {
        instance.cloudMessagingProvider = cloudMessagingProvider.get();
    }

    public static void injectServerRadarManager(BaseActivity instance, a_2<ServerRadarManager> serverRadarManagerProvider) {
        instance.serverRadarManager = serverRadarManagerProvider.get();
    }

    public static void injectCowModel(BaseActivity instance, a_2<CowModel> cowModelProvider) {
        instance.cowModel = cowModelProvider.get();
    }

    public static void injectAccountController(BaseActivity instance, a_2<AccountController> accountControllerProvider) {
        instance.accountController = accountControllerProvider.get();
    }

    public static void injectLoadingStateProvider(BaseActivity instance, a_2<VehicleLoadingStateProvider> loadingStateProvider) {
        instance.loadingStateProvider = loadingStateProvider.get();
    }

    /**
     * Mirrors the a.a.a_2.b path in injectMembers, so a field set on its own is assigned exactly
     * as a full injection would assign it.
     */
    public static void injectAuthenticatedApiClient(BaseActivity instance, a_2<AuthenticatedApiClient> authenticatedApiClientProvider) {
        instance.authenticatedApiClient = a.a.a_2.b(authenticatedApiClientProvider);
    }

    public static void injectRevalidationEncodingManager(BaseActivity instance, a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider) {
        instance.revalidationEncodingManager = a.a.a_2.b(revalidationEncodingManagerProvider);
    }

    public static void injectReservationNotificationHandlerLazy(BaseActivity instance, a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider) {
        instance.reservationNotificationHandlerLazy = a.a.a_2.b(reservationNotificationHandlerLazyProvider);
    }
}
