/*
 * Presenter behind the PIN request dialog. It checks the input, sends it through
 * PinRequestApiClient observed on the given scheduler, and turns the outcome into calls on the
 * view. attachView must run first, because view is lateinit and every other method uses it.
 * Request subscriptions are collected in disposables, which is the object onStop works on.
 */
package com.prironia.account.pin.ui

import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.j40.a
import sysalio.velbetia.sdk.pinapi.PinRequestApiClient
import sysalio.velbetia.sdk.pinview.RequestPinView
import sysalio.velbetia.sdk.presenter.Presenter
import com.prironia.R
import com.prironia.rx.observers.subscribeSingleStrictly

class RequestPinPresenter(private val requestApiClient: PinRequestApiClient, private val mainThread: u) : Presenter<RequestPinView> {

    private val disposables = a()

    private lateinit var view: RequestPinView

    override fun attachView(view: RequestPinView) {
        this.view = view
    }

    fun onSubmit(input: String) {
        // Empty input shows an error and sends nothing. Any non-empty string, even whitespace
        // only, is sent as is.
        if (input.isNotEmpty()) {
            sendPinRequest(input)
        } else {
            view.showError(R.string.serverErrorCoded_0000014)
        }
    }

    private fun sendPinRequest(s: String) {
        // Loading is switched on before the request and switched off in the callback for both
        // outcomes.
        view.showLoading(true)
        // Completion is reported as true, any error as false
        val unlockRequest = requestApiClient
                .sendPin(s)
                .C(mainThread)
                .i(v.C(true))
                .K { false }

        // A true result leads to showSuccess, which closes the dialog. A false result keeps the
        // dialog open and shows a red generic error status.
        disposables.b(unlockRequest.subscribeSingleStrictly {
            view.showLoading(false)
            if (it) showSuccessMessage() else view.setStatusText(R.string.reg_pinrequest_error_generic, R.color.contrast_red)
        })
    }

    private fun showSuccessMessage() {
        view.showSuccess(R.string.reg_PINchangeRequest_resetsuccess)
    }

    fun showInitialStatus() {
        view.setStatusText(R.string.serverErrorCoded_0000014, 2131099676)
    }

    override fun onStop() = disposables.e()

    fun onCancel() {
        view.onRequestCancelled()
        view.showLoading(false)
    }

    fun openResetPassword() {
        view.navigateToResetPassword()
    }
}
