// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the iProov scan screen as its presenter drives it.
package com.ixrerex.iproov.view.interactors

import android.app.Activity
import android.content.Context
import android.text.Spanned
import com.ixrerex.nv.custom.NetverifyCustomSDKController

interface IproovView {
    val context: Context?
    val activity: Activity?
    val rotationManager: NetverifyCustomSDKController.RotationManager?

    fun showUserConsent(text: Spanned)
    fun displayRotated()
    fun onConnecting()
    fun onConnected()
    fun onProgress(progress: Int, message: String)
    fun onSuccess()
    fun onUserCancelled()
    fun onError(error: Throwable)
}
