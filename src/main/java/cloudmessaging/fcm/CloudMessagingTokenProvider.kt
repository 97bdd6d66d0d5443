package cloudmessaging.fcm

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.schedulers.Schedulers

import com.google.firebase.messaging.FirebaseMessaging

class CloudMessagingTokenProvider {

    // The current token; the newer tree has no messaging service that hands on later updates
    private fun pushTokenStream(): ObservableSource<String> {
        return Observable.create { requestToken(it) }
    }

    /**
     * Asks Firebase once for the current token; success or failure both end this source.
     */
    private fun requestToken(emitter: ObservableEmitter<String>) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> emitToken(emitter, token) }
            .addOnFailureListener { error -> onTokenError(emitter, error) }
    }

    private fun emitToken(emitter: ObservableEmitter<String>, token: String) {
        emitter.onNext(token)
        emitter.onComplete()
    }

    // A failed token request completes without emitting a value
    private fun onTokenError(emitter: ObservableEmitter<String>, error: Exception) {
        emitter.onComplete()
    }

    fun observeToken(): Observable<String> {
        // Deferred so no token request happens until someone subscribes.
        return Observable.defer { pushTokenStream() }
            .subscribeOn(Schedulers.io())
    }
}
