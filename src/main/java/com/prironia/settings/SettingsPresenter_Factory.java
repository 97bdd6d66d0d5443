/*
 * Builds SettingsPresenter instances from two stored providers, creating a new presenter with
 * fresh provider values on each get() call.
 */
package com.prironia.settings;

import a.a.b_2;

import c.a.a_2;

import com.prironia.provider.SpecialZoneProvider;

public final class SettingsPresenter_Factory implements b_2<SettingsPresenter> {
  private final a_2<SettingsProvider> settingsProvider;

  private final a_2<SpecialZoneProvider> specialZoneProvider;

  public SettingsPresenter_Factory(a_2<SettingsProvider> settingsProvider,
      a_2<SpecialZoneProvider> specialZoneProvider) {  
    // These null checks apply only when assertions are enabled.
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert specialZoneProvider != null;
    this.specialZoneProvider = specialZoneProvider;
  }

  @Override public SettingsPresenter get() {
    return new SettingsPresenter(settingsProvider.get(), specialZoneProvider.get());
  }

  /**
   * Forwards both providers to the constructor and returns the result typed as the implemented
   * interface.
   */
  public static b_2<SettingsPresenter> create(a_2<SettingsProvider> settingsProvider,
      a_2<SpecialZoneProvider> specialZoneProvider) {  
    return new SettingsPresenter_Factory(settingsProvider, specialZoneProvider);
  }
}
