/*
 * Runtime thread checks that throw IllegalStateException when code runs on the main thread or off
 * a given Looper's thread.
 */
package app.info.display

import android.os.Looper

fun assertBackgroundThread() {
  check(Thread.currentThread() != Looper.getMainLooper().thread) {
    "Expected to be performed on a background thread, but got ${Thread.currentThread().name}"
  }
}

fun Looper.assertOnLooper() {
  check(Thread.currentThread() == thread) {
    "Expected to be performed on $thread, but got ${Thread.currentThread()}"
  }
}
