/*
 * Provides a DeepLinkProvider backed by ZipLogsExporter. getLink returns the DeviceInfo report
 * built for the current display name. resolveLink hands log zipping to LogsToTextZipper with a
 * provider authority and passes the caller's callback straight through.
 */
package logs

import app.deeplink.DeepLinkProvider
import app.info.display.DeviceInfo
import android.net.Uri
import dagger.Provides
import app.config.DeviceInfoProvider
import app.config.VehicleDetailsSource
import log.domain.LogsToTextZipper

class LogsModule {

  @Provides
  fun provideLogsExporter(
    zipper: LogsToTextZipper,
    deviceUtils: DeviceInfo,
    userAccountManager: VehicleDetailsSource,
    appBuildConfig: DeviceInfoProvider,
  ): DeepLinkProvider =
    ZipLogsExporter(
      appBuildConfig = appBuildConfig,
      zipper = zipper,
      deviceUtils = deviceUtils,
      userAccountManager = userAccountManager,
    )

  class ZipLogsExporter(
    appBuildConfig: DeviceInfoProvider,
    private val zipper: LogsToTextZipper,
    private val deviceUtils: DeviceInfo,
    private val userAccountManager: VehicleDetailsSource,
  ) : DeepLinkProvider {

    // Computed once at construction from osVersion; for example, osVersion "14" gives
    // "14.provider".
    private val authority: String = "${appBuildConfig.osVersion}.provider"

    override fun getLink(): String {
      val name = userAccountManager.displayName
      // A null display name falls back to the literal "No user".
      return deviceUtils.buildReport(username = name ?: "No user")
    }

    override fun resolveLink(onComplete: (Uri?) -> Unit) {
      // onComplete is passed on unchanged, so when it runs and whether it gets null is up to the
      // zipper.
      zipper.zipLogs(
        authority = authority,
        onComplete = onComplete
      )
    }
  }
}
