/*
 * Turns TcfService's load-then-read calls into callback results: each request runs a load call
 * through the dispatcher and reports a failed load as a UsercentricsException. Otherwise it awaits
 * the matching getter and passes its value to onSuccess.
 */
package com.usercentrics.sdk.v2.tcf.facade

import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.v2.async.dispatcher.Dispatcher
import com.usercentrics.tcf.core.model.gvl.Declarations
import com.usercentrics.tcf.core.model.gvl.VendorList
import tcf.TcfService

internal class TCFFacade(
    private val tcfService: TcfService,
    private val dispatcher: Dispatcher
) {

    fun getDeclarations(
        language: String,
        onSuccess: (Declarations) -> Unit,
        onError: (UsercentricsException) -> Unit
    ) {
        dispatcher.dispatch {
            tcfService.loadDeclarations(language)
        }.onFailure { error ->
            onError(UsercentricsException("Something went wrong while fetching the TCF data.", error))
        }.onSuccess {
            // Read only after loadDeclarations succeeds; the getter's awaited value is what
            // onSuccess receives.
            onSuccess(tcfService.getDeclarations().await())
        }
    }

    fun getVendorList(
        version: Int,
        onSuccess: (VendorList) -> Unit,
        onError: (UsercentricsException) -> Unit
    ) {
        dispatcher.dispatch {
            tcfService.loadVendorList(version)
        }.onFailure { error ->
            onError(UsercentricsException("Something went wrong while fetching the TCF data.", error))
        }.onSuccess {
            // Same order as getDeclarations: the vendor list is awaited only after
            // loadVendorList(version) succeeded.
            onSuccess(tcfService.getVendorList().await())
        }
    }
}
