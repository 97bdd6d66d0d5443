/*
 * Supplies ServerRadarResult objects for injection. get resolves the activity, notification
 * router, navigator and app identifiers at once, and places the radar actions and the pending
 * message repository behind lazy handles. Every get call builds a new ServerRadarResult with new
 * lazy handles.
 */
package radar.push

import android.app.Activity
import android_base.AppIdentifiers
import app.config.NotificationRouter
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import navigation2.Navigator2
import app.radar.presentation.RadarActions

class ServerRadarResultFactory(
  private val activity: Provider<Activity>,
  private val notificationUtil: Provider<NotificationRouter>,
  private val radarInteractor: Provider<RadarActions>,
  private val pendingRadarMessageRepository: Provider<PendingRadarMessage>,
  private val screenFlow: Provider<Navigator2>,
  private val appIdentifiers: Provider<AppIdentifiers>,
) : Factory<ServerRadarResult> {
  /**
   * Because of DoubleCheck.lazy, those two dependencies are fetched from their providers only when
   * the result first asks for them, and that result then reuses them.
   */
  override fun get(): ServerRadarResult = createServerRadarResult(
    activity.get(),
    notificationUtil.get(),
    DoubleCheck.lazy(radarInteractor),
    DoubleCheck.lazy(pendingRadarMessageRepository),
    screenFlow.get(),
    appIdentifiers.get(),
  )

  companion object {
    @JvmStatic
    fun create(
      activity: Provider<Activity>,
      notificationUtil: Provider<NotificationRouter>,
      radarInteractor: Provider<RadarActions>,
      pendingRadarMessageRepository: Provider<PendingRadarMessage>,
      screenFlow: Provider<Navigator2>,
      appIdentifiers: Provider<AppIdentifiers>,
    ): ServerRadarResultFactory = ServerRadarResultFactory(
      activity,
      notificationUtil,
      radarInteractor,
      pendingRadarMessageRepository,
      screenFlow,
      appIdentifiers,
    )

    // Builds the result directly from already-resolved instances and lazy handles, with no
    // providers involved.
    fun createServerRadarResult(
      activity: Activity,
      notificationUtil: NotificationRouter,
      radarInteractor: dagger.Lazy<RadarActions>,
      pendingRadarMessageRepository: dagger.Lazy<PendingRadarMessage>,
      screenFlow: Navigator2,
      appIdentifiers: AppIdentifiers,
    ): ServerRadarResult {
      return ServerRadarResult(activity, notificationUtil, radarInteractor,
        pendingRadarMessageRepository, screenFlow, appIdentifiers)
    }
  }
}
