package cloudmessaging.fcm

import io.reactivex.rxjava3.core.Observable as n
import io.reactivex.rxjava3.core.ObservableEmitter as b
import io.reactivex.rxjava3.core.ObservableSource as r
import io.reactivex.rxjava3.schedulers.Schedulers as a

import com.google.firebase.messaging.FirebaseMessaging

class CloudMessagingTokenProvider {

    // The current token; the newer tree has no messaging service that hands on later updates
    private fun pushTokenStream(): r<String> {
        return n.create { requestToken(it) }
    }

    /**
     * Asks Firebase once for the current token; success or failure both end this source.
     */
    private fun requestToken(emitter: b<String>) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> emitToken(emitter, token) }
            .addOnFailureListener { error -> onTokenError(emitter, error) }
    }

    private fun emitToken(emitter: b<String>, token: String) {
        emitter.onNext(token)
        emitter.onComplete()
    }

    // A failed token request completes without emitting a value
    private fun onTokenError(emitter: b<String>, error: Exception) {
        emitter.onComplete()
    }

    fun observeToken(): n<String> {
        // Deferred so no token request happens until someone subscribes.
        return n.defer { pushTokenStream() }
            .subscribeOn(a.io())
    }
}
