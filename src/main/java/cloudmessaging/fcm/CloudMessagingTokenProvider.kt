package cloudmessaging.fcm

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.Observable

/**
 * The device's Firebase Cloud Messaging registration token.
 */
class CloudMessagingTokenProvider {

    /**
     * Asks Firebase for the current token when subscribed; a failed request completes without
     * emitting a value.
     */
    fun observeToken(): Observable<String> = Observable.create { emitter ->
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token ->
                emitter.onNext(token)
                emitter.onComplete()
            }
            .addOnFailureListener { emitter.onComplete() }
    }
}
