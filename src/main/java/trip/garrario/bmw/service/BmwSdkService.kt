/*
 * Runs the BMW SDK command work inside an Android service that starts in onCreate and stops itself
 * once its delegate reports that the command queue has finished. onCreate injects dependencies,
 * attaches the notification controller, has the delegate take a wake lock and then subscribes to
 * the queue. The queue-finished callback removes the foreground notification and stops the
 * service. onDestroy lets the delegate detect an unfinished queue before it releases its
 * resources.
 */
package trip.garrario.bmw.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidUtils.LogScope
import scopes.ServiceScope
import app.injection2.AnvilInjectorHolder
import app.logging3.Logger2
import app.config.ServiceController

/**
 *  Keeps BMW SDK processes running in a service.
 *
 * It stops when the commands queue is flushed.
 */
class BmwSdkService : Service() {

  lateinit var bmwSdkServiceDelegate: BmwSdkServiceDelegate

  lateinit var serviceNotifications: ServiceController

  override fun onCreate() {
    super.onCreate()
    Logger2.info(LogScope.BMW_SDK_SERVICE, "SDK service starting")
    // Must run before either lateinit field is read, since it fills both of them; reading one
    // earlier throws.
    AnvilInjectorHolder.anvilInjector(this, BmwSdkService::class.java, this, ServiceScope::class.java)

    serviceNotifications.attachService(this)

    bmwSdkServiceDelegate.startForeground()

    bmwSdkServiceDelegate.startObservingQueue(
        onQueueFinished = {
          BmwSdkService@ stopForegroundAndSelf()
        }
    )
  }

  override fun onStartCommand(
      intent: Intent?,
      flags: Int,
      startId: Int
  ): Int {
    Logger2.verbose(LogScope.BMW_SDK_SERVICE, "SDK service received start command")

    // The system does not recreate the service if its process is killed; all work is driven by the
    // queue subscription set up in onCreate.
    return START_NOT_STICKY
  }

  override fun onDestroy() {
    super.onDestroy()
    Logger2.info(LogScope.BMW_SDK_SERVICE, "SDK service shutting down")
    with(bmwSdkServiceDelegate) {
      // Runs before cleanUp because cleanUp disposes and clears the subscription, after which an
      // unexpected stop can no longer be detected.
      checkUnexpectedStop()
      cleanUp()
    }
  }

  override fun onBind(intent: Intent?): IBinder? =
    throw UnsupportedOperationException("Can't bind the BmwSdkService")


  private fun stopForegroundAndSelf() {
    // On API 24 and later the flag constant is used, while older versions take the boolean
    // overload; both remove the notification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      stopForeground(Service.STOP_FOREGROUND_REMOVE)
    } else {
      stopForeground(true)
    }
    stopSelf()
  }

}
