/*
 * Turns a radar push intent into a notification in a background job. enqueueWork schedules the
 * intent under one fixed job id, and onCreate injects dependencies before onHandleWork uses them.
 * The handler reads the radar message and cancels the radar notification if no vehicle was found.
 * Otherwise it blocks for the provider's first NotificationInfo and shows it. Any exception is
 * logged rather than rethrown.
 */
package com.prironia.radar.push

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.prironia.injection.ComponentHolder
import com.prironia.model.CloudMessagingRadarMessage
import com.prironia.notification.common.NotificationInfo
import com.prironia.notification.common.NotificationUtil
import com.prironia.utils.AppLog
import com.prironia.utils.threading.BackgroundRunner
import dagger.Lazy
import javax.inject.Inject
import rx.Observable

internal class RadarPushService : JobIntentService() {

  /**
   * Lazy defers creating the provider until a message actually reports a found vehicle.
   */
  @Inject lateinit var radarNotificationProvider: Lazy<RadarNotificationProvider>
  @Inject lateinit var notificationUtil: NotificationUtil

  companion object {
    /**
     * JobIntentService expects every enqueue for one service class to use the same job id.
     */
    private var requestCode = 142

    @JvmStatic
    fun enqueueWork(context: Context, intent: Intent) {
      JobIntentService.enqueueWork(context, RadarPushService::class.java, requestCode, intent)
    }
  }

  override fun onCreate() {
    super.onCreate()
    ComponentHolder.appComponent.inject(this)
  }

  override fun onHandleWork(intent: Intent) {
    try {
      showNotification(toNotificationInfo(intent))
    } catch (e: Exception) {
      AppLog.error("Failed to updateTo radar push", e)
    }
  }

  private fun toNotificationInfo(intent: Intent): NotificationInfo {
    // When no vehicle was found, the observable is empty, so toSingle fails with
    // NoSuchElementException and onHandleWork logs it instead of showing anything.
    return observeRadarNotification(intent).take(1).toSingle().toBlocking().value()
  }

  private fun observeRadarNotification(intent: Intent): Observable<NotificationInfo> {
    val radarMessage = intent.getParcelableExtra<CloudMessagingRadarMessage>("com.prironia.EXTRA_CM_RADAR_MESSAGE")

    // No vehicle found: clear the radar notification and emit nothing
    if (!radarMessage.radarFoundVehicle()) {
      cancelRadarNotification()
      return Observable.empty()
    }
    return radarNotificationProvider.get().getRadarHit(radarMessage)
  }

  private fun cancelRadarNotification() {
    // The cancel runs on the BackgroundRunner, not on the job's thread.
    BackgroundRunner.run { NotificationUtil.cancelRadarNotification(this) }
  }

  private fun showNotification(notificationInfo: NotificationInfo) {
    BackgroundRunner.run { notificationUtil.show(notificationInfo) }
  }

}
