/*
 * Copies dependency values into a BaseWebViewActivity's package-visible fields: the nine that
 * BaseActivity_MembersInjector also fills, plus cowPresenter and environmentManager. injectMembers
 * sets all eleven itself and never calls that other injector, so a BaseWebViewActivity needs only
 * this one. Eight fields take holder.get(), and the three on the a.a.a_2.b path are handled
 * exactly as in the base injector. environmentManager must be set before
 * BaseWebViewActivity.getCurrentEnvironment is called, since that method dereferences it.
 */
package com.prironia.activity;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.persist.EnvironmentManager;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

/**
 * Declared as b_2<BaseWebViewActivity>, so callers use it through that interface type, as with the
 * base activity's injector.
 */
public final class BaseWebViewActivity_MembersInjector implements b_2<BaseWebViewActivity> {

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
     * These are the two holders this class adds; the fields above match
     * BaseActivity_MembersInjector's fields and order.
     */
    private final a_2<CowPresenter> cowPresenterProvider;
    private final a_2<EnvironmentManager> environmentManagerProvider;

    public BaseWebViewActivity_MembersInjector(
        a_2<LocationProvider> locationProvider,
        a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
        a_2<ServerRadarManager> serverRadarManagerProvider,
        a_2<CowModel> cowModelProvider,
        a_2<AccountController> accountControllerProvider,
        a_2<VehicleLoadingStateProvider> loadingStateProvider,
        a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
        a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
        a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
        a_2<CowPresenter> cowPresenterProvider,
        a_2<EnvironmentManager> environmentManagerProvider) {
        // Same assertion pattern as the base injector: these are checked only when Java assertions
        // are enabled, and otherwise a null holder is stored silently.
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
        assert cowPresenterProvider != null;
        this.cowPresenterProvider = cowPresenterProvider;
        assert environmentManagerProvider != null;
        this.environmentManagerProvider = environmentManagerProvider;
    }

    /**
     * The parameter order is the base injector's nine followed by cowPresenter and
     * environmentManager; the parameter types are all distinct, so a misordered call does not
     * compile.
     */
    public static b_2<BaseWebViewActivity> create(
        a_2<LocationProvider> locationProvider,
        a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
        a_2<ServerRadarManager> serverRadarManagerProvider,
        a_2<CowModel> cowModelProvider,
        a_2<AccountController> accountControllerProvider,
        a_2<VehicleLoadingStateProvider> loadingStateProvider,
        a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
        a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
        a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
        a_2<CowPresenter> cowPresenterProvider,
        a_2<EnvironmentManager> environmentManagerProvider) {
        return new BaseWebViewActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, cowPresenterProvider, environmentManagerProvider);
    }

    /**
     * Assignments run top to bottom; if a holder's get() throws, the fields above it remain set
     * and those below stay unassigned.
     */
    @Override
    public void injectMembers(BaseWebViewActivity instance) {
        // Null is rejected with an explicit message before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.locationProvider = locationProvider.get();
        instance.cloudMessagingProvider = cloudMessagingProvider.get();
        instance.serverRadarManager = serverRadarManagerProvider.get();
        instance.cowModel = cowModelProvider.get();
        instance.accountController = accountControllerProvider.get();
        instance.loadingStateProvider = loadingStateProvider.get();
        // These three take a.a.a_2.b's result for the whole holder rather than calling get().
        instance.authenticatedApiClient = a.a.a_2.b(authenticatedApiClientProvider);
        instance.revalidationEncodingManager = a.a.a_2.b(revalidationEncodingManagerProvider);
        instance.reservationNotificationHandlerLazy = a.a.a_2.b(reservationNotificationHandlerLazyProvider);
        // These two are set last, after the base activity's fields, so an exception from either of
        // their holders leaves the inherited fields already filled.
        instance.cowPresenter = cowPresenterProvider.get();
        instance.environmentManager = environmentManagerProvider.get();
    }

    /**
     * environmentManager is the only field with a static setter here; it reads the holder once,
     * skips the null check of injectMembers, and sets the field getCurrentEnvironment reads
     * without a full injection.
     */
    public static void injectEnvironmentManager(BaseWebViewActivity instance, a_2<EnvironmentManager> environmentManagerProvider) {
        instance.environmentManager = environmentManagerProvider.get();
    }
}
