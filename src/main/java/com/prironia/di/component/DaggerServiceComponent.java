/*
 * Implements ServiceComponent by wiring its providers once, in the constructor, and then injecting
 * ReservationNotificationService from them. The builder must receive both a ServiceModule and a
 * Car2goGraph. initialize turns the module into a scoped Service provider and wraps two graph
 * methods as providers. It then combines the Service and API client providers into a scoped
 * presenter provider and hands the presenter and handler providers to the service's members
 * injector. One component therefore shares one Service and one presenter across inject calls,
 * while graph-backed objects are fetched from Car2goGraph again on each use.
 */
package com.prironia.di.component;

import a.a.NonNullCheck;
import a.a.ScopedProvider;
import a.a.DependencyProvider;
import a.MembersInjector;

import android.app.Service;

import c.a.Provider;

import com.prironia.communication.api.authenticated.AuthenticatedApiClient;
import com.prironia.di.module.ServiceModule;
import com.prironia.di.module.ServiceModule_ProvideServiceFactory;
import com.prironia.reservation.notification.ReservationNotificationHandler;
import com.prironia.reservation.notification.ReservationNotificationPresenter_Factory;
import com.prironia.reservation.notification.ReservationNotificationService;
import com.prironia.reservation.notification.ReservationNotificationService_MembersInjector;

public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<Service> provideServiceProvider;

  private Provider<AuthenticatedApiClient> authenticatedApiClientProvider;

  private Provider reservationNotificationPresenterProvider;

  private Provider<ReservationNotificationHandler> reservationAlarmManagerProvider;

  private MembersInjector<ReservationNotificationService>
      reservationNotificationServiceMembersInjector;

  private DaggerServiceComponent(Builder builder) {
    // The assert runs only when assertions are enabled. The constructor is private and reached
    // only from build(), which has already checked both builder fields.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // ScopedProvider.scope keeps the Service from its first get(), so every consumer in this
    // component sees the same instance.
    this.provideServiceProvider =
        ScopedProvider.scope(ServiceModule_ProvideServiceFactory.create(builder.serviceModule));

    // Captures the graph from the builder once. Each get() calls authenticatedApiClient() again,
    // so any caching is up to the graph, and NonNullCheck.check rejects a null result.
    this.authenticatedApiClientProvider =
        new DependencyProvider<AuthenticatedApiClient>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public AuthenticatedApiClient get() {
            return NonNullCheck.check(car2goGraph.authenticatedApiClient(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must run after the two assignments above, because the factory receives the current provider
    // field values. Reordering the steps would hand it null.
    this.reservationNotificationPresenterProvider =
        ScopedProvider.scope(
            ReservationNotificationPresenter_Factory.create(
                provideServiceProvider, authenticatedApiClientProvider));

    // Uses the same pattern as the API client provider, calling reservationAlarmManager() on the
    // graph at every get().
    this.reservationAlarmManagerProvider =
        new DependencyProvider<ReservationNotificationHandler>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public ReservationNotificationHandler get() {
            return NonNullCheck.check(car2goGraph.reservationAlarmManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Created last because it captures the presenter and handler providers assigned above.
    this.reservationNotificationServiceMembersInjector =
        ReservationNotificationService_MembersInjector.create(
            reservationNotificationPresenterProvider, reservationAlarmManagerProvider);
  }

  @Override
  public void inject(ReservationNotificationService reservationNotificationService) {
    // Sets the service's fields from the providers. Repeated calls reuse the scoped presenter but
    // fetch the handler from the graph again.
    reservationNotificationServiceMembersInjector.injectMembers(reservationNotificationService);
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private Car2goGraph car2goGraph;

    private Builder() {}

    /**
     * Both dependencies are required. build() fails at once with an IllegalStateException naming
     * the missing one, rather than failing later inside initialize.
     */
    public ServiceComponent build() {
      if (serviceModule == null) {
        throw new IllegalStateException(
            ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (car2goGraph == null) {
        throw new IllegalStateException(Car2goGraph.class.getCanonicalName() + " must be set");
      }
      return new DaggerServiceComponent(this);
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      // NonNullCheck.check rejects null here, so a field that has been set is never null when
      // build() runs.
      this.serviceModule = NonNullCheck.check(serviceModule);
      return this;
    }

    public Builder car2goGraph(Car2goGraph car2goGraph) {
      this.car2goGraph = NonNullCheck.check(car2goGraph);
      return this;
    }
  }
}
