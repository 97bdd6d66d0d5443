/*
 * Fills the injectable fields of a search screen from fourteen supplier objects held in
 * constructor order. Nine are passed to the base activity injector's static helpers and one to the
 * shared lifecycle activity injector, so fields declared in parent classes are set by code that
 * other activity injectors can reuse. The last four are written straight into the screen's own
 * fields, two of them through get() and two through a helper call. A single injector can fill any
 * number of screen instances, because it keeps no per-instance state.
 */
package com.prironia.search;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.activity.CowBaseActivity_MembersInjector;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.map.camera.CameraOperatorPresenter;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.region.MapProviderFactory;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

/**
 * Built once with all suppliers, then injectMembers is called for each screen instance to be
 * filled.
 */
public final class SearchActivity_MembersInjector implements b_2<SearchActivity> {
    /**
     * Each field keeps a supplier, not a value, so every injectMembers call resolves its
     * dependencies at that moment.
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
    private final a_2<CowPresenter> cowPresenterProvider;
    private final a_2<MapProviderFactory> mapProviderFactoryProvider;
    private final a_2<SearchPlacesModel> searchPlacesModelProvider;
    private final a_2<CameraOperatorPresenter> cameraOperatorPresenterProvider;
    private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

    /**
     * Parameter order has to match the field list and the order used by create.
     */
    public SearchActivity_MembersInjector(a_2<LocationProvider> locationProvider,
            a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
            a_2<ServerRadarManager> serverRadarManagerProvider,
            a_2<CowModel> cowModelProvider,
            a_2<AccountController> accountControllerProvider,
            a_2<VehicleLoadingStateProvider> loadingStateProvider,
            a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
            a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
            a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
            a_2<CowPresenter> cowPresenterProvider,
            a_2<MapProviderFactory> mapProviderFactoryProvider,
            a_2<SearchPlacesModel> searchPlacesModelProvider,
            a_2<CameraOperatorPresenter> cameraOperatorPresenterProvider,
            a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
        // These asserts only run when assertions are enabled; otherwise a null supplier is stored
        // without a check.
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
        assert mapProviderFactoryProvider != null;
        this.mapProviderFactoryProvider = mapProviderFactoryProvider;
        assert searchPlacesModelProvider != null;
        this.searchPlacesModelProvider = searchPlacesModelProvider;
        assert cameraOperatorPresenterProvider != null;
        this.cameraOperatorPresenterProvider = cameraOperatorPresenterProvider;
        assert sharedPreferenceWrapperProvider != null;
        this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    }

    /**
     * Static factory that takes the same fourteen suppliers in the same order and returns the
     * injector as its interface type.
     */
    public static b_2<SearchActivity> create(a_2<LocationProvider> locationProvider,
            a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
            a_2<ServerRadarManager> serverRadarManagerProvider,
            a_2<CowModel> cowModelProvider,
            a_2<AccountController> accountControllerProvider,
            a_2<VehicleLoadingStateProvider> loadingStateProvider,
            a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
            a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
            a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
            a_2<CowPresenter> cowPresenterProvider,
            a_2<MapProviderFactory> mapProviderFactoryProvider,
            a_2<SearchPlacesModel> searchPlacesModelProvider,
            a_2<CameraOperatorPresenter> cameraOperatorPresenterProvider,
            a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider) {  
        // Each parameter has a different type argument, so passing two suppliers in swapped
        // positions does not compile.
        return new SearchActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, cowPresenterProvider, mapProviderFactoryProvider, searchPlacesModelProvider, cameraOperatorPresenterProvider, sharedPreferenceWrapperProvider);
    }

    /**
     * Sets inherited fields first, then the fields the screen declares itself.
     */
    @Override
    public void injectMembers(SearchActivity instance) {
        // Fails before any field is touched, so a null call leaves no half-filled object.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The parent injector helpers receive the supplier itself rather than a value, so how each
        // inherited field is resolved is decided inside those helpers.
        BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
        BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, cloudMessagingProvider);
        BaseActivity_MembersInjector.injectServerRadarManager(instance, serverRadarManagerProvider);
        BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
        BaseActivity_MembersInjector.injectAccountController(instance, accountControllerProvider);
        BaseActivity_MembersInjector.injectLoadingStateProvider(instance, loadingStateProvider);
        BaseActivity_MembersInjector.injectAuthenticatedApiClient(instance, authenticatedApiClientProvider);
        BaseActivity_MembersInjector.injectRevalidationEncodingManager(instance, revalidationEncodingManagerProvider);
        BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(instance, reservationNotificationHandlerLazyProvider);
        // This helper belongs to the intermediate activity class, which sits between the base
        // activity and this screen.
        CowBaseActivity_MembersInjector.injectCowPresenter(instance, cowPresenterProvider);
        // These two fields receive whatever a.a.a_2.b returns for their supplier, not a get()
        // result, so their declared types in the screen must match that helper's return type.
        instance.mapProviderFactory = a.a.a_2.b(mapProviderFactoryProvider);
        // get() runs once per injection, so each filled instance takes its value from the supplier
        // at that time.
        instance.searchPlacesModel = searchPlacesModelProvider.get();
        instance.cameraOperatorPresenter = a.a.a_2.b(cameraOperatorPresenterProvider);
        instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
    }
}
