/*
 * Builds TogglableMapDataProvider instances from three fields holding its dependencies. On each
 * get(), one value is fetched from each field and the three are passed to the constructor in
 * order. The static create method simply calls the constructor.
 */
package com.prironia.map.provider;

import a.a.b_2;

import c.a.a_2;

import com.prironia.provider.ZoneProvider;
import com.prironia.settings.SettingsProvider;

public final class TogglableMapDataProvider_Factory implements b_2<TogglableMapDataProvider> {
  private final a_2<SettingsProvider> settingsProvider;

  private final a_2<MapGasStationProvider> gasStationProvider;

  private final a_2<ZoneProvider> zoneProvider;

  public TogglableMapDataProvider_Factory(
      a_2<SettingsProvider> settingsProvider,
      a_2<MapGasStationProvider> gasStationProvider,
      a_2<ZoneProvider> zoneProvider) {
    // The null checks apply only when assertions are enabled; a null otherwise surfaces at get().
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert gasStationProvider != null;
    this.gasStationProvider = gasStationProvider;
    assert zoneProvider != null;
    this.zoneProvider = zoneProvider;
  }

  @Override
  public TogglableMapDataProvider get() {
    // Each call builds a new instance whose gated streams are separate from those of any earlier
    // instance.
    return new TogglableMapDataProvider(settingsProvider.get(), gasStationProvider.get(), zoneProvider.get());
  }

  public static b_2<TogglableMapDataProvider> create(
      a_2<SettingsProvider> settingsProvider,
      a_2<MapGasStationProvider> gasStationProvider,
      a_2<ZoneProvider> zoneProvider) {
    return new TogglableMapDataProvider_Factory(settingsProvider, gasStationProvider, zoneProvider);
  }
}
