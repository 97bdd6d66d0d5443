/*
 * Callbacks the presenter uses to drive the dialog; the Int arguments it passes are Android
 * resource ids.
 */
package account.pin.ui

interface RequestPinView {
    fun onHideSuccess(message: Int)
    fun onHideWithError()
    fun onShowResetPassword()
    fun onUpdateProgress(isInProgress: Boolean)
    fun onShowTitle(stringRes: Int, textColorId: Int)
    fun onShowInputError(stringRes: Int)
}
