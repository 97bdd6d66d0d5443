/*
 * Collapses fingerprint flags into a single view state for display.
 */
package com.prironia.trip.garrario.redux

import sysalio.velbetia.sdk.fingerprint.FingerprintViewState

internal data class ReducerFingerprintState(
    val isAvailable: Boolean = false,
    val isPinSaved: Boolean = false,
    val isTemporaryDisabled: Boolean = false,
    val isTrainingActive: Boolean = false,
    val isDoneScanning: Boolean = false,
) {
    /**
     * Computed on first access and kept for this instance; copy() builds a new instance, so it
     * recomputes.
     */
    val viewState: FingerprintViewState by lazy {
        // The first match wins, so DoneScanning overrides unavailability; for example, available,
        // temporarily disabled and PIN saved yields TemporarilyDisabled.
        when {
            isDoneScanning -> FingerprintViewState.DoneScanning
            !isAvailable -> FingerprintViewState.Unavailable
            isTemporaryDisabled -> FingerprintViewState.TemporarilyDisabled
            isTrainingActive -> FingerprintViewState.TrainingActive
            isPinSaved -> FingerprintViewState.PinSaved
            else -> FingerprintViewState.PinNotSaved
        }
    }
}
