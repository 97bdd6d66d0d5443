/*
 * Builds a DeepLinkProvider for the injection graph. It pulls a LogsToTextZipper, DeviceInfo,
 * VehicleDetailsSource and DeviceInfoProvider from their Providers and passes them to
 * LogsModule.provideLogsExporter. create builds the factory and is @JvmStatic, so Java code can
 * call it on the class. The companion's provideLogsExporter makes the module call and the null
 * check, so it can be used without a factory instance.
 */
package logs

import app.deeplink.DeepLinkProvider
import app.info.display.DeviceInfo
import app.config.DeviceInfoProvider
import app.config.VehicleDetailsSource
import dagger.internal.Factory
import dagger.internal.Preconditions
import log.domain.LogsToTextZipper
import javax.inject.Provider
class LogsExporterFactory(
  private val module: LogsModule,
  private val zipper: Provider<LogsToTextZipper>,
  private val deviceUtils: Provider<DeviceInfo>,
  private val userAccountManager: Provider<VehicleDetailsSource>,
  private val appBuildConfig: Provider<DeviceInfoProvider>
) : Factory<DeepLinkProvider> {
  /**
   * The Providers are resolved again on each call. The module builds a new ZipLogsExporter every
   * time, so each get returns a fresh exporter.
   */
  override fun get(): DeepLinkProvider {
    return provideLogsExporter(
        module, zipper.get(), deviceUtils.get(), userAccountManager.get(),
        appBuildConfig.get())
  }

  companion object {
    @JvmStatic
    fun create(
      module: LogsModule,
      zipper: Provider<LogsToTextZipper>,
      deviceUtils: Provider<DeviceInfo>,
      userAccountManager: Provider<VehicleDetailsSource>,
      appBuildConfig: Provider<DeviceInfoProvider>
    ): LogsExporterFactory = LogsExporterFactory(module, zipper, deviceUtils, userAccountManager,
        appBuildConfig)

    /**
     * If the module returns null, this throws with the message below.
     */
    fun provideLogsExporter(
      `module`: LogsModule,
      zipper: LogsToTextZipper,
      deviceUtils: DeviceInfo,
      userAccountManager: VehicleDetailsSource,
      appBuildConfig: DeviceInfoProvider
    ): DeepLinkProvider = Preconditions.checkNotNull(
        module.provideLogsExporter(zipper, deviceUtils, userAccountManager, appBuildConfig),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
