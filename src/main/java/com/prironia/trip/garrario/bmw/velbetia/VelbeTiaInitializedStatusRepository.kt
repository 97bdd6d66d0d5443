/*
 * Tracks an initialization status that starts as UNKNOWN, with reportSuccess and reportError
 * handing SUCCESS or ERROR to initializedStatusRelay. awaitSuccess builds its result using a
 * predicate that matches SUCCESS only. observeInitialized uses a predicate that admits every
 * status except UNKNOWN, then maps each status to whether it is SUCCESS.
 */
package com.prironia.trip.garrario.bmw.velbetia

import sysalio.velbetia.sdk.i40.a
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.yx.b

internal class VelbeTiaInitializedStatusRepository {

    private val initializedStatusRelay: b<InitializationStatus> = b
        .R1(InitializationStatus.UNKNOWN)

    private fun InitializationStatus.isSuccess() = this == InitializationStatus.SUCCESS

    private fun InitializationStatus.isInitialized() = this != InitializationStatus.UNKNOWN

    private fun InitializationStatus.isSuccessful() = this == InitializationStatus.SUCCESS

    fun awaitSuccess(): sysalio.velbetia.sdk.i40.a {
        return initializedStatusRelay
            .d0 { initializationStatus -> initializationStatus.isSuccess() }
            .t1(1)
            .w0()
    }

    fun observeInitialized(): v<Boolean> {
        return initializedStatusRelay
            .d0 { initializationStatus -> initializationStatus.isInitialized() }
            .g0()
            .D { initializationResult -> initializationResult.isSuccessful() }
    }

    fun reportError() {
        initializedStatusRelay.accept(InitializationStatus.ERROR)
    }

    fun reportSuccess() {
        initializedStatusRelay.accept(InitializationStatus.SUCCESS)
    }

    /**
     * ERROR counts as initialized but not successful: observeInitialized maps it to false, and the
     * predicate in awaitSuccess rejects it.
     */
    private enum class InitializationStatus {
        UNKNOWN,
        ERROR,
        SUCCESS,
    }
}
