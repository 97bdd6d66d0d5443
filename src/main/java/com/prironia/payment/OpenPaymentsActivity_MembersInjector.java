/*
 * Fills the injected members of an OpenPaymentsActivity from ten a_2 values that are stored at
 * construction. injectMembers first hands nine of them, unresolved, to the static
 * BaseActivity_MembersInjector helpers for the base-class fields. It then calls get() on the last
 * one and assigns the result to the activity's presenter field. create is a static shortcut to the
 * constructor, and the object holds no state beyond its final fields.
 */
package com.prironia.payment;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

/**
 * Implements b_2 for OpenPaymentsActivity with one final a_2 per injected member, so an instance
 * never changes after construction.
 */
public final class OpenPaymentsActivity_MembersInjector implements b_2<OpenPaymentsActivity> {
    /**
     * The first nine fields are passed as they are to BaseActivity_MembersInjector, so when each
     * one is read is left to those helpers.
     */
    private final a_2<LocationProvider> locationProvider;
    private final a_2<CloudMessagingProviderImpl> cloudMessagingProvider;
    private final a_2<ServerRadarManager> serverRadarManagerProvider;
    private final a_2<CowModel> cowModelProvider;
    private final a_2<AccountController> accountControllerProvider;
    private final a_2<VehicleLoadingStateProvider> loadingStateProvider;
    private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;
    private final a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider;
    private final a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider;
    /**
     * This is the only field whose get() is called in this class, and its result becomes the
     * activity's presenter.
     */
    private final a_2<OpenPaymentsPresenter> presenterProvider;

    /**
     * The null checks are Java assert statements, so they run only when assertions are enabled,
     * for example with -ea. Without that a null is stored, and a null presenterProvider would then
     * throw a NullPointerException at get() inside injectMembers.
     */
    public OpenPaymentsActivity_MembersInjector(a_2<LocationProvider> locationProviderProvider, a_2<CloudMessagingProviderImpl> cloudMessagingProviderProvider, a_2<ServerRadarManager> serverRadarManagerProvider, a_2<CowModel> cowModelProvider, a_2<AccountController> accountControllerProvider, a_2<VehicleLoadingStateProvider> loadingStateProviderProvider, a_2<AuthenticatedApiClient> authenticatedApiClientProvider, a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider, a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, a_2<OpenPaymentsPresenter> presenterProvider) {
        assert locationProviderProvider != null;
        this.locationProvider = locationProviderProvider;
        assert cloudMessagingProviderProvider != null;
        this.cloudMessagingProvider = cloudMessagingProviderProvider;
        assert serverRadarManagerProvider != null;
        this.serverRadarManagerProvider = serverRadarManagerProvider;
        assert cowModelProvider != null;
        this.cowModelProvider = cowModelProvider;
        assert accountControllerProvider != null;
        this.accountControllerProvider = accountControllerProvider;
        assert loadingStateProviderProvider != null;
        this.loadingStateProvider = loadingStateProviderProvider;
        assert authenticatedApiClientProvider != null;
        this.authenticatedApiClientProvider = authenticatedApiClientProvider;
        assert revalidationEncodingManagerProvider != null;
        this.revalidationEncodingManagerProvider = revalidationEncodingManagerProvider;
        assert reservationNotificationHandlerLazyProvider != null;
        this.reservationNotificationHandlerLazyProvider = reservationNotificationHandlerLazyProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Only forwards to the constructor and returns the new injector typed as b_2.
     */
    public static b_2<OpenPaymentsActivity> create(a_2<LocationProvider> locationProviderProvider, a_2<CloudMessagingProviderImpl> cloudMessagingProviderProvider, a_2<ServerRadarManager> serverRadarManagerProvider, a_2<CowModel> cowModelProvider, a_2<AccountController> accountControllerProvider, a_2<VehicleLoadingStateProvider> loadingStateProviderProvider, a_2<AuthenticatedApiClient> authenticatedApiClientProvider, a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider, a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, a_2<OpenPaymentsPresenter> presenterProvider) {
        return new OpenPaymentsActivity_MembersInjector(locationProviderProvider, cloudMessagingProviderProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProviderProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, presenterProvider);
    }

    @Override
    public void injectMembers(OpenPaymentsActivity instance) {
        // A null activity fails at once with an explicit message, before any member is assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class members are injected before the presenter, and each helper call receives
        // the stored a_2 itself rather than a value resolved here.
        BaseActivity_MembersInjector.injectLocationProvider(instance, this.locationProvider);
        BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, this.cloudMessagingProvider);
        BaseActivity_MembersInjector.injectServerRadarManager(instance, this.serverRadarManagerProvider);
        BaseActivity_MembersInjector.injectCowModel(instance, this.cowModelProvider);
        BaseActivity_MembersInjector.injectAccountController(instance, this.accountControllerProvider);
        BaseActivity_MembersInjector.injectLoadingStateProvider(instance, this.loadingStateProvider);
        BaseActivity_MembersInjector.injectAuthenticatedApiClient(instance, this.authenticatedApiClientProvider);
        BaseActivity_MembersInjector.injectRevalidationEncodingManager(instance, this.revalidationEncodingManagerProvider);
        BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(instance, this.reservationNotificationHandlerLazyProvider);
        // The presenter is resolved eagerly, with one get() per injectMembers call; whether two
        // activities share a presenter depends on what that a_2 returns.
        instance.presenter = this.presenterProvider.get();
    }
}
