/*
 * Dagger factory for DeviceInfo: each get() reads the context and build config from their
 * providers and builds a new DeviceInfo through newInstance, while create only wraps the two
 * providers.
 */
package app.info.display

import android.content.Context
import app.config.DeviceInfoProvider as AppBuildConfig
import dagger.internal.Factory
import javax.inject.Provider

class DeviceInfoProvider(
  private val context: Provider<Context>,
  private val appBuildConfig: Provider<AppBuildConfig>,
) : Factory<DeviceInfo> {
  override fun get(): DeviceInfo =
      newInstance(context.get(), appBuildConfig.get())

  companion object {
    @JvmStatic
    fun create(
      context: Provider<Context>,
      appBuildConfig: Provider<AppBuildConfig>
    ): DeviceInfoProvider = DeviceInfoProvider(context, appBuildConfig)

    fun newInstance(context: Context, appBuildConfig: AppBuildConfig): DeviceInfo =
        DeviceInfo(context, appBuildConfig)
  }
}
