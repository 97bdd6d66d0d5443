/*
 * Builds a new OptionsMenuPresenter on each get() call. It pulls the model and the navigation
 * controller from the two stored a_2 instances at that moment, so what it receives depends on
 * those instances. The static create only wraps the constructor.
 */
package com.prironia.map;

import a.a.b_2;

import c.a.a_2;

import com.prironia.fragment.FragmentNavigationController;

public final class OptionsMenuPresenter_Factory implements b_2<OptionsMenuPresenter> {
  private final a_2<OptionsMenuModel> optionsMenuModelProvider;

  private final a_2<FragmentNavigationController> navigationControllerProvider;

  public OptionsMenuPresenter_Factory(
      a_2<OptionsMenuModel> optionsMenuModelProvider,
      a_2<FragmentNavigationController> navigationControllerProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null is stored and
    // fails later in get().
    assert optionsMenuModelProvider != null;
    this.optionsMenuModelProvider = optionsMenuModelProvider;
    assert navigationControllerProvider != null;
    this.navigationControllerProvider = navigationControllerProvider;
  }

  @Override
  public OptionsMenuPresenter get() {
    return new OptionsMenuPresenter(
        optionsMenuModelProvider.get(), navigationControllerProvider.get());
  }

  public static b_2<OptionsMenuPresenter> create(
      a_2<OptionsMenuModel> optionsMenuModelProvider,
      a_2<FragmentNavigationController> navigationControllerProvider) {
    return new OptionsMenuPresenter_Factory(optionsMenuModelProvider, navigationControllerProvider);
  }
}
