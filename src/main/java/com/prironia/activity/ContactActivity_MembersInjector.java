/*
 * Fills the injectable fields of a ContactActivity from thirteen Provider objects. The providers
 * arrive once, through the constructor or the static create factory, and are kept as final fields.
 * Each injectMembers call sets the fields in a fixed order. Ten fields take their provider's get
 * result. The authenticated API client, revalidation encoding model and reservation notification
 * handler fields instead receive ProviderHelper.lazy applied to the provider itself. The injector
 * keeps no per-activity state, so one instance can serve many activities.
 */
package com.prironia.activity;

import a.MembersInjector;

import c.a.Provider;

import com.prironia.account.AccountController;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.staticfiles.StaticFilesApi;
import com.prironia.contacts.ContactActivityPresenter;
import com.prironia.cow.lifecycle.activity.CowPresenter;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.location.CurrentLocationProvider;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;

public final class ContactActivity_MembersInjector implements MembersInjector<ContactActivity> {
  /**
   * Providers are stored unresolved; the constructor calls nothing on them, so building the
   * injector creates no dependency.
   */
  private final Provider<LocationProvider> locationProvider;
  private final Provider<CloudMessagingProviderImpl> cloudMessagingProvider;
  private final Provider<ServerRadarManager> serverRadarManagerProvider;
  private final Provider<CowModel> cowModelProvider;
  private final Provider<AccountController> accountControllerProvider;
  private final Provider<VehicleLoadingStateProvider> loadingStateProvider;
  private final Provider<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider;
  /**
   * This provider and the two above it are handed whole to ProviderHelper.lazy during injection,
   * not resolved with get.
   */
  private final Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider;
  private final Provider<CowPresenter> cowPresenterProvider;
  private final Provider<StaticFilesApi> staticFilesApiProvider;
  private final Provider<CurrentLocationProvider> currentLocationProvider;
  private final Provider<ContactActivityPresenter> presenterProvider;

  /**
   * Arguments follow the field order, and each has a distinct type argument, so a misplaced
   * argument fails to compile rather than wiring the wrong dependency.
   */
  public ContactActivity_MembersInjector(Provider<LocationProvider> locationProvider, Provider<CloudMessagingProviderImpl> cloudMessagingProvider, Provider<ServerRadarManager> serverRadarManagerProvider, Provider<CowModel> cowModelProvider, Provider<AccountController> accountControllerProvider, Provider<VehicleLoadingStateProvider> loadingStateProvider, Provider<AuthenticatedApiClient> authenticatedApiClientProvider, Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider, Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, Provider<CowPresenter> cowPresenterProvider, Provider<StaticFilesApi> staticFilesApiProvider, Provider<CurrentLocationProvider> currentLocationProvider, Provider<ContactActivityPresenter> presenterProvider) {  
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored, and for the ten fields resolved with get the failure appears later as a
    // NullPointerException inside injectMembers.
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
    assert staticFilesApiProvider != null;
    this.staticFilesApiProvider = staticFilesApiProvider;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the constructor's parameter order; it adds no checks of its own and
   * returns a new injector on every call.
   */
  public static MembersInjector<ContactActivity> create(Provider<LocationProvider> locationProvider, Provider<CloudMessagingProviderImpl> cloudMessagingProvider, Provider<ServerRadarManager> serverRadarManagerProvider, Provider<CowModel> cowModelProvider, Provider<AccountController> accountControllerProvider, Provider<VehicleLoadingStateProvider> loadingStateProvider, Provider<AuthenticatedApiClient> authenticatedApiClientProvider, Provider<RevalidationEncodingModel> revalidationEncodingManagerProvider, Provider<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider, Provider<CowPresenter> cowPresenterProvider, Provider<StaticFilesApi> staticFilesApiProvider, Provider<CurrentLocationProvider> currentLocationProvider, Provider<ContactActivityPresenter> presenterProvider) {  
      return new ContactActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, cowPresenterProvider, staticFilesApiProvider, currentLocationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ContactActivity instance) {
    // Rejecting null up front gives a clear message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If any get throws, the earlier fields stay assigned and
    // the later ones keep their previous values. Whether two injections receive the same object is
    // decided by each Provider, not here.
    instance.locationProvider = locationProvider.get();
    instance.cloudMessagingProvider = cloudMessagingProvider.get();
    instance.serverRadarManager = serverRadarManagerProvider.get();
    instance.cowModel = cowModelProvider.get();
    instance.accountController = accountControllerProvider.get();
    instance.loadingStateProvider = loadingStateProvider.get();
    // For these three fields the provider goes to ProviderHelper.lazy, so get is not called on
    // them in this method.
    instance.authenticatedApiClient = a.a.ProviderHelper.lazy(authenticatedApiClientProvider);
    instance.revalidationEncodingManager = a.a.ProviderHelper.lazy(revalidationEncodingManagerProvider);
    instance.reservationNotificationHandlerLazy = a.a.ProviderHelper.lazy(reservationNotificationHandlerLazyProvider);
    instance.cowPresenter = cowPresenterProvider.get();
    instance.staticFilesApi = staticFilesApiProvider.get();
    instance.currentLocationProvider = currentLocationProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
