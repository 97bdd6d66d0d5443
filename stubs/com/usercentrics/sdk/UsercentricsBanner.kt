// Stand-in for the Usercentrics consent SDK's readiness, language and banner calls
// (com.usercentrics.sdk:usercentrics-ui, not served): the consent server and its banner are not
// rebuilt. The SDK is ready once initialized, with no consents given (so consent is to be
// collected); the banner is not shown, and its user response is none.
package com.usercentrics.sdk

import android.content.Context
import com.usercentrics.sdk.errors.UsercentricsException

class UsercentricsReadyStatus(val shouldCollectConsent: Boolean, val consents: List<UsercentricsServiceConsent>)

class UsercentricsConsentUserResponse(val consents: List<UsercentricsServiceConsent>)

class UsercentricsError(message: String) : UsercentricsException(message)

fun Usercentrics.isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
    if (options == null) onFailure(UsercentricsError("Usercentrics is not initialized"))
    else onSuccess(UsercentricsReadyStatus(shouldCollectConsent = true, consents = emptyList()))
}

fun UsercentricsSDK.changeLanguage(language: String, onSuccess: () -> Unit, onFailure: (UsercentricsError) -> Unit) =
    onSuccess()

class UsercentricsBanner(private val context: Context) {
    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) = callback(null)
}
