/*
 * Hands out background Loopers through a provider that callers can swap out.
 */
package com.prironia.android.alvarix.di

import android.os.HandlerThread
import android.os.Looper
import android.os.Process

object BaseCowComponent {

    /**
     * The default starts a new background-priority HandlerThread on every call.
     */
    var backgroundLooperProvider: (String) -> Looper = { name ->
        HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND).apply { start() }.looper
    }

    fun backgroundLooper(name: String): Looper {
        return backgroundLooperProvider(name)
    }
}
