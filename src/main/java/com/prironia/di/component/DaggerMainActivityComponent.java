/*
 * Implements MainActivityComponent by wiring every dependency provider once, in the constructor.
 * Most providers forward to a Car2goGraph method taken from the builder and throw
 * NullPointerException if that method returns null. Three others come from d_2.a applied to
 * factories built from the MainActivityModule or from other providers. initialize must assign each
 * provider before any later statement hands it on. It ends with the MainActivity members injector,
 * which inject uses, and the module-backed provider that mainActivity reads.
 */
package com.prironia.di.component;

import a.a.b_2;
import a.a.d_2;

import c.a.a_2;

import com.prironia.account.AccountModel;
import com.prironia.account.AuthenticationModel;
import com.prironia.account.AuthenticationModel_Factory;
import com.prironia.activity.BaseActivity;
import com.prironia.activity.BaseActivity_MembersInjector;
import com.prironia.activity.MainActivity;
import com.prironia.activity.MainActivity_MembersInjector;
import com.prironia.communication.api.ApiManager;
import com.prironia.communication.api.ImsApi;
import com.prironia.communication.api.radar.RadarApiClient;
import com.prironia.communication.service.GcmService;
import com.prironia.communication.service.LegalRequestsExecutor;
import com.prironia.di.module.MainActivityModule_ProvideBaseActivityFactory;
import com.prironia.di.module.MainActivityModule_ProvideLegalRequestExecutorFactory;
import com.prironia.location.LocationCachingModel;
import com.prironia.reservation.ReservationModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.view.AppContainer;
import com.prironia.view.Car2goTutorialController;
import com.prironia.viewmodel.ViewModel;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private a_2<RadarApiClient> radarApiClientProvider;

  private a_2<ApiManager> apiManagerProvider;

  private a_2<GcmService> gcmServiceProvider;

  private a.a_2<BaseActivity> baseActivityMembersInjector;

  private a_2<ImsApi> imsApiProvider;

  private a_2<ViewModel> viewModelProvider;

  private a_2<Car2goTutorialController> tutorialControllerProvider;

  private a_2<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;

  private a_2<AppContainer> appContainerProvider;

  private a_2<AccountModel> accountModelProvider;

  private a_2<LegalRequestsExecutor> provideLegalRequestExecutorProvider;

  private a_2<AuthenticationModel> authenticationModelProvider;

  private a_2<ReservationModel> reservationModelProvider;

  private a_2<LocationCachingModel> locationMdelProvider;

  private a.a_2<MainActivity> mainActivityMembersInjector;

  /**
   * Unlike most fields, this provider comes from the module factory, not from Car2goGraph. Only
   * mainActivity() reads it.
   */
  private a_2<MainActivity> provideBaseActivityProvider;

  DaggerMainActivityComponent(DaggerMainActivityComponent$Builder builder) {
    // The assert runs only when assertions are enabled. The builder's build method has already
    // rejected missing inputs before this constructor is reached.
    assert builder != null;
    initialize(builder);
  }

  /**
   * This is the only way to get a builder from outside the package.
   */
  public static DaggerMainActivityComponent$Builder builder() {
    return new DaggerMainActivityComponent$Builder();
  }

  /**
   * The statements depend on each other in order. A field passed to a factory or injector before
   * it is assigned would be passed as null. The injector factories, for example, need the
   * radarApiClient, apiManager and gcmService providers already in place.
   */
  private void initialize(final DaggerMainActivityComponent$Builder builder) {
    this.radarApiClientProvider =
        new a.a.a_2<RadarApiClient>() {
          // This field initializer runs when the anonymous provider is created. The provider
          // therefore keeps the graph the builder held at that moment.
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public RadarApiClient get() {
            // Every get() call asks the graph again, because this provider stores no result of its
            // own.
            RadarApiClient provided = car2goGraph.radarApiClient();
            // A null from the graph fails here, at lookup time, and not later where the dependency
            // is used.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.apiManagerProvider =
        new a.a.a_2<ApiManager>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public ApiManager get() {
            ApiManager provided = car2goGraph.apiManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.gcmServiceProvider =
        new a.a.a_2<GcmService>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public GcmService get() {
            GcmService provided = car2goGraph.gcmService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // This must come after the three providers it receives, which are assigned just above.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            b_2.a(),
            radarApiClientProvider,
            apiManagerProvider,
            gcmServiceProvider);

    // The graph-backed providers below follow the same pattern as radarApiClientProvider: capture
    // the graph, forward on each get(), reject null.
    this.imsApiProvider =
        new a.a.a_2<ImsApi>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public ImsApi get() {
            ImsApi provided = car2goGraph.imsApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.viewModelProvider =
        new a.a.a_2<ViewModel>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public ViewModel get() {
            ViewModel provided = car2goGraph.viewModel();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.tutorialControllerProvider =
        new a.a.a_2<Car2goTutorialController>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public Car2goTutorialController get() {
            Car2goTutorialController provided = car2goGraph.tutorialController();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.sharedPreferenceWrapperProvider =
        new a.a.a_2<SharedPreferenceWrapper>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public SharedPreferenceWrapper get() {
            SharedPreferenceWrapper provided = car2goGraph.sharedPreferenceWrapper();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.appContainerProvider =
        new a.a.a_2<AppContainer>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public AppContainer get() {
            AppContainer provided = car2goGraph.appContainer();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.accountModelProvider =
        new a.a.a_2<AccountModel>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public AccountModel get() {
            AccountModel provided = car2goGraph.accountModel();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Built from builder.mainActivityModule and apiManagerProvider and passed through d_2.a. It
    // has to be assigned before authenticationModelProvider, which takes it as an argument.
    this.provideLegalRequestExecutorProvider =
        d_2.a(
            MainActivityModule_ProvideLegalRequestExecutorFactory.create(
                builder.mainActivityModule, apiManagerProvider));

    // Takes accountModelProvider and the legal-request executor provider, so both must be assigned
    // above this statement.
    this.authenticationModelProvider =
        d_2.a(
            AuthenticationModel_Factory.create(
                accountModelProvider, provideLegalRequestExecutorProvider));

    this.reservationModelProvider =
        new a.a.a_2<ReservationModel>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public ReservationModel get() {
            ReservationModel provided = car2goGraph.reservationModel();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.locationMdelProvider =
        new a.a.a_2<LocationCachingModel>() {
          private final Car2goGraph car2goGraph = builder.car2goGraph;

          @Override
          public LocationCachingModel get() {
            LocationCachingModel provided = car2goGraph.locationMdel();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Receives baseActivityMembersInjector plus eleven providers, so it is the last of the
    // dependent steps. Moving it earlier would pass null for any provider not yet assigned.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            baseActivityMembersInjector,
            imsApiProvider,
            apiManagerProvider,
            viewModelProvider,
            tutorialControllerProvider,
            sharedPreferenceWrapperProvider,
            appContainerProvider,
            radarApiClientProvider,
            accountModelProvider,
            authenticationModelProvider,
            reservationModelProvider,
            locationMdelProvider);

    // This needs only the module, so no other field has to precede it. The injector above does not
    // use it.
    this.provideBaseActivityProvider =
        d_2.a(MainActivityModule_ProvideBaseActivityFactory.create(builder.mainActivityModule));
  }

  @Override
  public void inject(MainActivity baseActivity) {
    // Delegates to the injector assembled last in initialize. Because initialize runs in the
    // constructor, that injector is always set before this method can be called.
    mainActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public MainActivity mainActivity() {
    // The component does not construct the activity itself. It returns whatever the module-based
    // provider yields.
    return provideBaseActivityProvider.get();
  }
}
