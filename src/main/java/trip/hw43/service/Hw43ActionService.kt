/*
 * Runs one pending HW43 action in an Android foreground service and then stops itself. onCreate
 * injects the delegate and notification helper, shows a progress notification, and starts the
 * delegate with a callback that calls stopSelf. onDestroy stops the delegate, and start commands
 * are only logged.
 */
package trip.hw43.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidUtils.LogScope
import communication.notifications.NotificationUtil
import app.injection2.AnvilInjectorHolder
import app.logging3.Logger2
import scopes.ServiceScope

class Hw43ActionService : Service() {

  lateinit var hw43ActionServiceDelegate: Hw43ActionServiceDelegate
  lateinit var notificationUtil: NotificationUtil

  companion object {
    fun createIntent(context: Context) =
      Intent(context, Hw43ActionService::class.java)
  }

  override fun onBind(intent: Intent?): IBinder? = null

  /**
   * Injection must come before startForeground and the delegate call, because both lateinit fields
   * are read there and would throw if unset.
   */
  override fun onCreate() {
    super.onCreate()
    Logger2.log(LogScope.HW43_SERVICE, "Actions service starting")
    AnvilInjectorHolder.anvilInjector.invoke(this, Hw43ActionService::class.java, this, ServiceScope::class.java)
    startForeground(11, notificationUtil.buildRentalInfoProgress())
    // The callback runs when the delegate's chain ends. It calls stopSelf, which leads to
    // onDestroy.
    hw43ActionServiceDelegate.start {
      stopSelf()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    Logger2.log(LogScope.HW43_SERVICE, "Actions service stopping")
    hw43ActionServiceDelegate.stop()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    Logger2.verbose(
      LogScope.HW43_SERVICE,
      "HW43 action service received start command"
    )
    // The work is started once from onCreate, so repeated start commands only log, and the system
    // will not recreate the service after killing it.
    return START_NOT_STICKY
  }
}
