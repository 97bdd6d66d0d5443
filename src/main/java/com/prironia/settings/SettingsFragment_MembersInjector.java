/*
 * Fills the four injectable fields of a SettingsFragment from providers given at construction.
 * create and the constructor only store the providers, and injectMembers calls each provider's get
 * once per injection, writing the result straight into the fragment's package-visible fields.
 * SettingsFragment.onCreateView depends on this having run before it reads mapProviderFactory.
 */
package com.prironia.settings;

import a.MembersInjector;

import c.a.Provider;

import com.prironia.region.MapProviderFactory;
import com.prironia.sharedpreferences.SharedPreferenceWrapper;
import com.prironia.view.Car2goTutorialController;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  /**
   * One provider for each injected field, held for the injector's lifetime and asked anew on each
   * injectMembers call.
   */
  private final Provider<SettingsPresenter> settingsPresenterProvider;
  private final Provider<Car2goTutorialController> c2gTutorialControllerProvider;
  private final Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider;
  private final Provider<MapProviderFactory> mapProviderFactoryProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<Car2goTutorialController> c2gTutorialControllerProvider,
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      Provider<MapProviderFactory> mapProviderFactoryProvider) {
    // These asserts check for null only when assertions are enabled; otherwise a null provider is
    // stored and fails later in injectMembers.
    assert settingsPresenterProvider != null;
    this.settingsPresenterProvider = settingsPresenterProvider;
    assert c2gTutorialControllerProvider != null;
    this.c2gTutorialControllerProvider = c2gTutorialControllerProvider;
    assert sharedPreferenceWrapperProvider != null;
    this.sharedPreferenceWrapperProvider = sharedPreferenceWrapperProvider;
    assert mapProviderFactoryProvider != null;
    this.mapProviderFactoryProvider = mapProviderFactoryProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> settingsPresenterProvider,
      Provider<Car2goTutorialController> c2gTutorialControllerProvider,
      Provider<SharedPreferenceWrapper> sharedPreferenceWrapperProvider,
      Provider<MapProviderFactory> mapProviderFactoryProvider) {
    return new SettingsFragment_MembersInjector(
        settingsPresenterProvider,
        c2gTutorialControllerProvider,
        sharedPreferenceWrapperProvider,
        mapProviderFactoryProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null fragment is rejected up front with a clear message instead of failing on the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections share one object depends on each provider's own get.
    instance.settingsPresenter = settingsPresenterProvider.get();
    instance.c2gTutorialController = c2gTutorialControllerProvider.get();
    instance.sharedPreferenceWrapper = sharedPreferenceWrapperProvider.get();
    instance.mapProviderFactory = mapProviderFactoryProvider.get();
  }
}
