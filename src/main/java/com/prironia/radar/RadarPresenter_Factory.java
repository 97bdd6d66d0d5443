/*
 * Builds RadarPresenter instances from ten a_2 fields, one per constructor argument. The static
 * create method and the constructor take the same ten values in the same order. get() calls get()
 * on each field in that order and passes the results straight into the RadarPresenter constructor,
 * so the order here must follow that constructor's parameter list.
 */
package com.prironia.radar;

import a.a.b_2;

import android.support.v4.app.Fragment;

import c.a.a_2;

import com.prironia.map.CompositeLayer;
import com.prironia.map.PanelStateModel;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.view.Car2goTutorialController;

/**
 * Keeps no presenter of its own: every call to get() constructs a new RadarPresenter, and that
 * presenter receives whatever the a_2 fields hand back on that call.
 */
public final class RadarPresenter_Factory implements b_2<RadarPresenter> {
  private final a_2<RadarProvider> radarProvider;
  private final a_2<RadarPanelAddressPresenter> radarPanelAddressPresenterProvider;
  private final a_2<LocalRadarManager> localRadarManagerProvider;
  private final a_2<ServerRadarManager> serverRadarManagerProvider;
  private final a_2<PendingRadarModel> pendingRadarModelProvider;
  private final a_2<PanelStateModel> panelStateModelProvider;
  private final a_2<SharedPreferenceWrapper> sharedPreferenceProvider;
  private final a_2<Car2goTutorialController> tutorialControllerProvider;
  private final a_2<Fragment> fragmentProvider;
  private final a_2<CompositeLayer> compositeLayerProvider;

  public RadarPresenter_Factory(a_2<RadarProvider> radarProvider,
      a_2<RadarPanelAddressPresenter> radarPanelAddressPresenterProvider,
      a_2<LocalRadarManager> localRadarManagerProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<PendingRadarModel> pendingRadarModelProvider,
      a_2<PanelStateModel> panelStateModelProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceProvider,
      a_2<Car2goTutorialController> tutorialControllerProvider,
      a_2<Fragment> fragmentProvider,
      a_2<CompositeLayer> compositeLayerProvider) {
    // The null checks are Java assert statements, so they only run when assertions are enabled;
    // with them disabled, a null argument is stored as is and only fails later, with a
    // NullPointerException, when get() dereferences that field.
    assert radarProvider != null;
    this.radarProvider = radarProvider;
    assert radarPanelAddressPresenterProvider != null;
    this.radarPanelAddressPresenterProvider = radarPanelAddressPresenterProvider;
    assert localRadarManagerProvider != null;
    this.localRadarManagerProvider = localRadarManagerProvider;
    assert serverRadarManagerProvider != null;
    this.serverRadarManagerProvider = serverRadarManagerProvider;
    assert pendingRadarModelProvider != null;
    this.pendingRadarModelProvider = pendingRadarModelProvider;
    assert panelStateModelProvider != null;
    this.panelStateModelProvider = panelStateModelProvider;
    assert sharedPreferenceProvider != null;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    assert tutorialControllerProvider != null;
    this.tutorialControllerProvider = tutorialControllerProvider;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert compositeLayerProvider != null;
    this.compositeLayerProvider = compositeLayerProvider;
  }

  @Override
  public RadarPresenter get() {
    // Arguments go in field declaration order; adding a dependency needs a new field, a new
    // parameter in both the constructor and create, and a new argument here, all at the same
    // position so the three lists stay aligned.
    return new RadarPresenter(radarProvider.get(),
        radarPanelAddressPresenterProvider.get(),
        localRadarManagerProvider.get(),
        serverRadarManagerProvider.get(),
        pendingRadarModelProvider.get(),
        panelStateModelProvider.get(),
        sharedPreferenceProvider.get(),
        tutorialControllerProvider.get(),
        fragmentProvider.get(),
        compositeLayerProvider.get());
  }

  public static b_2<RadarPresenter> create(a_2<RadarProvider> radarProvider,
      a_2<RadarPanelAddressPresenter> radarPanelAddressPresenterProvider,
      a_2<LocalRadarManager> localRadarManagerProvider,
      a_2<ServerRadarManager> serverRadarManagerProvider,
      a_2<PendingRadarModel> pendingRadarModelProvider,
      a_2<PanelStateModel> panelStateModelProvider,
      a_2<SharedPreferenceWrapper> sharedPreferenceProvider,
      a_2<Car2goTutorialController> tutorialControllerProvider,
      a_2<Fragment> fragmentProvider,
      a_2<CompositeLayer> compositeLayerProvider) {
    // create only forwards to the constructor and returns the factory typed as
    // b_2<RadarPresenter>, so callers depend on that type rather than on this class.
    return new RadarPresenter_Factory(radarProvider,
        radarPanelAddressPresenterProvider,
        localRadarManagerProvider,
        serverRadarManagerProvider,
        pendingRadarModelProvider,
        panelStateModelProvider,
        sharedPreferenceProvider,
        tutorialControllerProvider,
        fragmentProvider,
        compositeLayerProvider);
  }
}
