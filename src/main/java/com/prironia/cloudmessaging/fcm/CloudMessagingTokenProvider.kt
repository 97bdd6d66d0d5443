package com.prironia.cloudmessaging.fcm

import sysalio.velbetia.sdk.e50.a
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.r
import sysalio.velbetia.sdk.pushtoken.PushTokenHolder
import sysalio.velbetia.sdk.qa0.b

import com.google.firebase.messaging.FirebaseMessaging

class CloudMessagingTokenProvider {

    // Current token first, followed by every later token update
    private fun pushTokenStream(): r<String> {
        return n.u0 { requestToken(it) }
            .y(n.u0 { subscribeToken(it) })
    }

    /**
     * Asks Firebase once for the current token; success or failure both end this source, so the
     * update stream after it can start.
     */
    private fun requestToken(emitter: b) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> emitToken(emitter, token) }
            .addOnFailureListener { error -> onTokenError(emitter, error) }
    }

    private fun emitToken(emitter: b, token: String?) {
        emitter.onNext(token)
        emitter.onComplete()
    }

    // A failed token request completes without emitting a value
    private fun onTokenError(emitter: b, error: Exception) {
        emitter.onComplete()
    }

    private fun subscribeToken(emitter: b) {
        // Never completes, so every later token update is forwarded for as long as the stream is
        // subscribed.
        PushTokenHolder.addTokenListener { emitter.onNext(it) }
    }

    fun observePushToken(): n<String> {
        // Deferred so no token request or listener registration happens until someone subscribes.
        return n.D { pushTokenStream() }
            .m1(a.d())
    }
}
