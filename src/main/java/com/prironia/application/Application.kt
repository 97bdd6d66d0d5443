/*
 * Wraps any existing default uncaught-exception handler in a DelegatingUncaughtExceptionHandler as
 * early as attachBaseContext, then runs the SDK initializer in onCreate.
 */
package com.prironia.application

import android.content.Context
import sysalio.velbetia.sdk.crash.DelegatingUncaughtExceptionHandler
import sysalio.velbetia.sdk.startup.AppInitializer

class Application : android.app.Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Wrap the existing default handler so it is still called afterwards
        Thread.getDefaultUncaughtExceptionHandler()?.let {
            Thread.setDefaultUncaughtExceptionHandler(DelegatingUncaughtExceptionHandler(it))
        }
    }

    override fun onCreate() {
        super.onCreate()

        AppInitializer.initialize(this)
    }
}
