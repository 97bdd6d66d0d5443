/*
 * Runs the BMW SDK work as a started foreground service that cannot be bound, and its lifetime
 * follows the delegate's command queue. onCreate injects dependencies, goes foreground, starts the
 * delegate's components and subscribes to the queue. It passes a callback that stops the service
 * once the queue reports it is finished, and onDestroy cleans up and stops those components.
 */
package com.prironia.trip.garrario.bmw.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.communication.notifications.NotificationUtil
import com.prironia.utils.LogScope
import javax.inject.Inject

class BmwSdkService : Service() {

    @Inject
    lateinit var bmwSdkServiceDelegate: BmwSdkServiceDelegate

    @Inject
    lateinit var notificationUtil: NotificationUtil

    private fun stopForegroundAndSelf() {
        stopForeground(true)
        stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Can't bind the BmwSdkService")
    }

    override fun onCreate() {
        super.onCreate()
        Logger.info(LogScope.BMW_SDK_SERVICE, "SDK service starting")

        // Injection must come first, because the notification utility and the delegate are
        // lateinit and the next lines use them.
        Injector.from(this).inject(this)
        startForeground(11, notificationUtil.createBmwSdkServiceNotification())
        bmwSdkServiceDelegate.startComponents()
        bmwSdkServiceDelegate.startObservingQueue { stopForegroundAndSelf() }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info(LogScope.BMW_SDK_SERVICE, "SDK service shutting down")
        bmwSdkServiceDelegate.cleanupIfRunning()
        bmwSdkServiceDelegate.stopComponents()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.debug(LogScope.BMW_SDK_SERVICE, "SDK service received start command")
        return START_NOT_STICKY
    }
}
