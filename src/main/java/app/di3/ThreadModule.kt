/*
 * Supplies threading primitives: the looper of a started background HandlerThread, the main
 * looper, handlers bound to whichever looper is passed in, and a single-thread executor.
 */
package app.di3

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import javax.inject.Singleton
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ThreadModule {
    @Singleton
    fun provideBackgroundLooper(): Looper = createBackgroundThread().looper

    fun provideBackgroundHandler(backgroundLooper: Looper): Handler =
        Handler(backgroundLooper)

    @Singleton
    fun provideMainLooper(): Looper = Looper.getMainLooper()

    fun provideMainHandler(mainLooper: Looper): Handler = Handler(mainLooper)

    @Singleton
    fun provideExecutorService(): ExecutorService =
        Executors.newSingleThreadExecutor { Thread(it, "EXECUTOR_STARTUP") }

    // region private methods
    private fun createBackgroundThread(): HandlerThread {
        val threadName = "AppBackgroundWorkThread"
        // start() must come before the looper is read; getLooper on an unstarted HandlerThread
        // returns null.
        return HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND).apply { start() }
    }
}
