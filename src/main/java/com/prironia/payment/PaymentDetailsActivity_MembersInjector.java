/*
 * Fills the dependencies of a PaymentDetailsActivity. The constructor, or the static create,
 * stores thirteen sources. injectMembers then hands nine of them to BaseActivity_MembersInjector
 * helpers for the inherited fields and assigns five activity fields directly from each source's
 * get(). locationProvider belongs to both groups: the base helper receives the source, and
 * afterwards the activity's own locationProvider field is set from locationProvider.get(). The
 * base-class helpers always run first and the direct assignments last, so the direct fields are
 * the final values written.
 */
package com.prironia.payment;

import a.b_2;

import c.a.a_2;

import com.prironia.account.AccountController;
import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.communication.api.openapi.OpenApiClient;
import com.prironia.cow.lifecycle.application.CowModel;
import com.prironia.provider.LocationProvider;
import com.prironia.provider.vehicle.loading.VehicleLoadingStateProvider;
import com.prironia.radar.CloudMessagingProviderImpl;
import com.prironia.radar.ServerRadarManager;
import com.prironia.region.MapProviderFactory;
import com.prironia.region.MapStateModel;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.revalidation.RevalidationEncodingModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;

public final class PaymentDetailsActivity_MembersInjector implements b_2<PaymentDetailsActivity> {
  /**
   * The fields are final and set once in the constructor; the last four,
   * mapProviderFactoryProvider through mapStateModelProvider, feed only the direct field
   * assignments in injectMembers, and the first nine go to the base helpers.
   */
  private final a_2<LocationProvider> locationProvider;
  private final a_2<CloudMessagingProviderImpl> cloudMessagingProvider;
  private final a_2<ServerRadarManager> serverRadarManagerProvider;
  private final a_2<CowModel> cowModelProvider;
  private final a_2<AccountController> accountControllerProvider;
  private final a_2<VehicleLoadingStateProvider> loadingStateProvider;
  private final a_2<AuthenticatedApiClient> authenticatedApiClientProvider;
  private final a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider;
  /**
   * Passed to injectReservationNotificationHandlerLazy as the source itself, not as a value read
   * from it.
   */
  private final a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider;
  private final a_2<MapProviderFactory> mapProviderFactoryProvider;
  private final a_2<OpenApiClient> openApiClientProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private final a_2<MapStateModel> mapStateModelProvider;

  /**
   * Parameters map one-to-one onto the fields in declaration order, and every parameter has a
   * distinct type, so a misplaced argument fails to compile.
   */
  public PaymentDetailsActivity_MembersInjector(
      a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      a_2<MapProviderFactory> mapProviderFactoryProvider,
      a_2<OpenApiClient> openApiClientProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<MapStateModel> mapStateModelProvider) {  
    // Each assert runs only with Java assertions enabled; without them a null source is stored as
    // is and is not noticed until it is used.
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
    assert mapProviderFactoryProvider != null;
    this.mapProviderFactoryProvider = mapProviderFactoryProvider;
    assert openApiClientProvider != null;
    this.openApiClientProvider = openApiClientProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert mapStateModelProvider != null;
    this.mapStateModelProvider = mapStateModelProvider;
  }

  /**
   * Static entry point that returns the injector as b_2<PaymentDetailsActivity> and only forwards
   * its arguments to the constructor.
   */
  public static b_2<PaymentDetailsActivity> create(
      a_2<LocationProvider> locationProvider,
      a_2<CloudMessagingProviderImpl> cloudMessagingProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<CowModel> cowModelProvider,
      a_2<AccountController> accountControllerProvider,
      a_2<VehicleLoadingStateProvider> loadingStateProvider,
      a_2<AuthenticatedApiClient> authenticatedApiClientProvider,
      a_2<RevalidationEncodingModel> revalidationEncodingManagerProvider,
      a_2<ReservationNotificationHandler> reservationNotificationHandlerLazyProvider,
      a_2<MapProviderFactory> mapProviderFactoryProvider,
      a_2<OpenApiClient> openApiClientProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      a_2<MapStateModel> mapStateModelProvider) {  
    return new PaymentDetailsActivity_MembersInjector(locationProvider, cloudMessagingProvider, serverRadarManagerProvider, cowModelProvider, accountControllerProvider, loadingStateProvider, authenticatedApiClientProvider, revalidationEncodingManagerProvider, reservationNotificationHandlerLazyProvider, mapProviderFactoryProvider, openApiClientProvider, sharedPreferenceWrapperProvider, mapStateModelProvider);
  }

  /**
   * Expects an already created activity. Calling it again overwrites each direct field with a
   * fresh get() result.
   */
  @Override
  public void injectMembers(PaymentDetailsActivity instance) {  
    // A null activity is rejected before any helper runs, so no dependency is partly applied.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives the source rather than a value already read from it; what the helper
    // does with the source is decided inside BaseActivity_MembersInjector.
    BaseActivity_MembersInjector.injectLocationProvider(instance, locationProvider);
    BaseActivity_MembersInjector.injectCloudMessagingProvider(instance, cloudMessagingProvider);
    BaseActivity_MembersInjector.injectServerRadarManager(instance, serverRadarManagerProvider);
    BaseActivity_MembersInjector.injectCowModel(instance, cowModelProvider);
    BaseActivity_MembersInjector.injectAccountController(instance, accountControllerProvider);
    BaseActivity_MembersInjector.injectLoadingStateProvider(instance, loadingStateProvider);
    BaseActivity_MembersInjector.injectAuthenticatedApiClient(instance, authenticatedApiClientProvider);
    BaseActivity_MembersInjector.injectRevalidationEncodingManager(instance, revalidationEncodingManagerProvider);
    BaseActivity_MembersInjector.injectReservationNotificationHandlerLazy(instance, reservationNotificationHandlerLazyProvider);
    // Each line calls get() on its source at injection time and stores the result in a field of
    // the activity.
    instance.mapProviderFactory = mapProviderFactoryProvider.get();
    instance.openApiClient = openApiClientProvider.get();
    // locationProvider was already passed to injectLocationProvider above; this line additionally
    // sets the activity's own locationProvider field from the same source.
    instance.locationProvider = locationProvider.get();
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
    instance.mapStateModel = mapStateModelProvider.get();
  }
}
