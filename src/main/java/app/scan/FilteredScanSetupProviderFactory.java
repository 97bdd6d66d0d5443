/*
 * Dagger factory that builds a FilteredScanSetupProvider from three injected providers. Nothing is
 * cached here: each get() call asks every Provider again and returns a new instance.
 */
package app.scan;

import app.ble.BleScanner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilteredScanSetupProviderFactory implements Factory<FilteredScanSetupProvider> {
  private final Provider<BleScanner> scanPlatformProvider;
  /**
   * Despite its name, this supplies the BlinkyPresenter that becomes the provider's result source.
   */
  private final Provider<BlinkyPresenter> filterFactoryProvider;
  private final Provider<ScanModeTransformers> modeTransformersProvider;

  public FilteredScanSetupProviderFactory(Provider<BleScanner> scanPlatformProvider, Provider<BlinkyPresenter> filterFactoryProvider, Provider<ScanModeTransformers> modeTransformersProvider) {
    this.scanPlatformProvider = scanPlatformProvider;
    this.filterFactoryProvider = filterFactoryProvider;
    this.modeTransformersProvider = modeTransformersProvider;
  }

  /**
   * Static entry point that is equivalent to calling the constructor with the same three
   * providers.
   */
  public static FilteredScanSetupProviderFactory create(Provider<BleScanner> scanPlatformProvider, Provider<BlinkyPresenter> filterFactoryProvider, Provider<ScanModeTransformers> modeTransformersProvider) {
    return new FilteredScanSetupProviderFactory(scanPlatformProvider, filterFactoryProvider, modeTransformersProvider);
  }

  @Override
  public FilteredScanSetupProvider get() {
    // Dependencies are fetched at the moment of each get() call, in the order platform, presenter,
    // transformers.
    return new FilteredScanSetupProvider(scanPlatformProvider.get(), filterFactoryProvider.get(), modeTransformersProvider.get());
  }
}
