/*
 * Guards code that must run on the main thread. ensure_MainThread logs a WrongThread error and
 * then throws one when the current thread's looper is not the main looper.
 */
package android_base

import android.annotation.SuppressLint
import android.os.Looper
import unnamed.logError

@SuppressLint("MissingDoc")
class Concurrency {

  fun ensure_MainThread() {
    // Report the violation before failing
    if (!isMainThread()) logError(WrongThread())
    if (!isMainThread()) throw WrongThread()
  }

  class WrongThread : RuntimeException()

  companion object {
    private var isMainThread: () -> Boolean = { Looper.myLooper() == Looper.getMainLooper() }
  }
}
