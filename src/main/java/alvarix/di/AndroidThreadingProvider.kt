/*
 * Hands out a main-thread Handler and named background Loopers through function properties that
 * can be reassigned to swap their source.
 */
package alvarix.di

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object AndroidThreadingProvider {

    var mainThreadHandlerProvider: () -> Handler = {
        Handler(Looper.getMainLooper())
    }

    /**
     * By default each call starts a new thread.
     */
    var backgroundLooperProvider: (String) -> Looper = { name ->
        val thread = HandlerThread(name, Thread.MAX_PRIORITY)
        thread.start()
        thread.looper
    }

    fun mainThreadHandler(): Handler = mainThreadHandlerProvider.invoke()

    fun backgroundLooper(name: String): Looper = backgroundLooperProvider.invoke(name)
}
