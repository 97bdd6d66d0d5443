/*
 * Runs one batch of HW43 actions as a foreground service. onCreate shows the foreground
 * notification and starts the delegate, passing stopSelf as the completion callback. onDestroy
 * releases the delegate. All work starts from onCreate, so further start commands only log.
 */
package com.prironia.trip.hw43.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import sysalio.velbetia.sdk.lb.d
import com.prironia.communication.notifications.NotificationUtil
import com.prironia.utils.LogScope
import javax.inject.Inject

class Hw43ActionService : Service() {

    @Inject
    lateinit var hw43ActionServiceDelegate: Hw43ActionServiceDelegate

    @Inject
    lateinit var notificationUtil: NotificationUtil

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        sysalio.velbetia.sdk.gd.a.g(LogScope.HW43_SERVICE, "Actions service starting")
        d.d(this).c(this)
        // The service becomes foreground before the delegate starts any work; notification id 11
        // is reused for this service's notification.
        startForeground(11, notificationUtil.createHw43ActionNotification())
        hw43ActionServiceDelegate.issueActions { stopSelf() }
    }

    override fun onDestroy() {
        super.onDestroy()
        sysalio.velbetia.sdk.gd.a.g(LogScope.HW43_SERVICE, "Actions service stopping")
        hw43ActionServiceDelegate.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        sysalio.velbetia.sdk.gd.a.c(LogScope.HW43_SERVICE, "HW43 action service received start command")
        // If the process is killed, the system does not recreate the service, so no batch resumes
        // without a new start.
        return START_NOT_STICKY
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, Hw43ActionService::class.java)
    }
}
