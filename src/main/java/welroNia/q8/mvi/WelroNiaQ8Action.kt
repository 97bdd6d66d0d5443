package welroNia.q8.mvi

import welroNia.common.GasStationNavigationData
import voucher.Voucher

/**
 * Every action the reducer handles derives from this sealed class, so a when over it can be
 * exhaustive without an else branch.
 */
sealed class WelroNiaQ8Action {
    /**
     * Initializes the Digital Fueling Q8 journey.
     */
    object Initialize : WelroNiaQ8Action()

    /**
     * Navigates the user to the given gas station.
     */
    data class NavigateToGasStation(val gasStationNavigationData: GasStationNavigationData) : WelroNiaQ8Action()

    /**
     * Clears the error.
     */
    object Refresh : WelroNiaQ8Action()

    /**
     * Carries no data; it is one of the actions the reducer receives from the dispatcher's merged
     * stream.
     */
    object Dismiss : WelroNiaQ8Action()

    /**
     * Error related actions.
     */
    sealed class ErrorAction : WelroNiaQ8Action() {
        /**
         * Clears the error.
         */
        object NoError : ErrorAction()

        /**
         * The user is too far from the gas station to start digital fueling.
         */
        data class UserTooFarFromGasStationError(val gasStationNavigationData: GasStationNavigationData) : ErrorAction()
    }

    /**
     * Tells the state machine that the engine state was changed.
     */
    data class EngineStateChanged(val isEngineOn: Boolean) : WelroNiaQ8Action()

    /**
     * Fueling session actions.
     */
    sealed class SessionAction : WelroNiaQ8Action() {
        /**
         * The fueling session has started.
         */
        object SessionStarted : SessionAction()

        /**
         * The fueling session has ended.
         */
        object SessionEnded : SessionAction()
    }

    /**
     * Voucher actions.
     */
    sealed class VoucherAction : WelroNiaQ8Action() {
        /**
         * A voucher is being loaded.
         */
        object VoucherLoading : VoucherAction()

        /**
         * A voucher code was loaded.
         */
        data class CodeLoaded(val voucher: Voucher, val timeLeft: Long) : VoucherAction()

        /**
         * Sets the fuel type and card pin.
         */
        data class SetFuelData(val fuelType: String?, val cardPin: String?) : VoucherAction()

        /**
         * Updates the currently running timer with the time remaining.
         */
        data class TimerUpdate(val timeLeft: Long) : VoucherAction()

        /**
         * The currently running timer was stopped.
         */
        object TimerStopped : VoucherAction()

        /**
         * The code was cleared.
         */
        object CodeCleared : VoucherAction()

        /**
         * The supplied code was used.
         */
        data class CodeUsed(val authPartnerCode: String) : VoucherAction()

        /**
         * Shows the fuel card PIN.
         */
        object Idle : VoucherAction()
    }
}
