/*
 * Wraps an optional right-button callback as a function that does nothing when it is null.
 */
package account.display.ui.list

private class NotificationRightButtonAction(private val rightButtonAction: (() -> Unit)?) : () -> Unit {
    override fun invoke(): Unit = runAction()

    fun runAction() {
        rightButtonAction?.invoke()
    }
}
