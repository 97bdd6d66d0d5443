/*
 * Reports problems by throwing a ViewActionException on the main thread: each create method posts
 * a lambda to a main-looper Handler, and the lambda throws when the main thread runs it. The
 * constructors are private, so create is the only way to raise one.
 */
package rx

import android.os.Handler
import android.os.Looper

/**
 * Runtime exception that [create] throws on the main thread.
 */
class ViewActionException : RuntimeException {

    private constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)

    private constructor(detailMessage: String) : super(detailMessage)

    companion object {
        /** Throws on the UI thread. */
        @JvmStatic
        fun create(detailMessage: String) {
            postToMainThread {
                throw ViewActionException(detailMessage)
            }
        }

        /** Throws on the UI thread. */
        @JvmStatic
        fun create(detailMessage: String, throwable: Throwable) {
            postToMainThread {
                throw ViewActionException(detailMessage, throwable)
            }
        }

        private fun postToMainThread(uiThreadLambda: () -> Unit) {
            val handler = Handler(Looper.getMainLooper())
            // post returns at once, so create never throws to its caller.
            handler.post { invokeLambda(uiThreadLambda) }
        }

        private fun invokeLambda(uiThreadLambda: () -> Unit) {
            uiThreadLambda.invoke()
        }
    }
}
