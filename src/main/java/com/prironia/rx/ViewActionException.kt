/*
 * ViewActionException is never thrown to the caller. Both create overloads return normally after
 * posting a lambda to the main looper, and that lambda constructs the exception (with its optional
 * cause) and throws it there.
 */
package com.prironia.rx

import android.os.Handler
import android.os.Looper

class ViewActionException : RuntimeException {

    /**
     * The constructors are private, so the create overloads are the only way to make an instance.
     */
    private constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)

    private constructor(detailMessage: String) : super(detailMessage)

    companion object {
        @JvmStatic
        fun create(detailMessage: String) {
            postToMainThread { throw ViewActionException(detailMessage) }
        }

        @JvmStatic
        fun create(detailMessage: String, throwable: Throwable) {
            postToMainThread {
                throw ViewActionException(detailMessage, throwable)
            }
        }

        // The exception is thrown later from the main looper, not from the caller's thread.
        private fun postToMainThread(uiThreadLambda: () -> Unit) {
            Handler(Looper.getMainLooper()).post { uiThreadLambda() }
        }
    }
}
