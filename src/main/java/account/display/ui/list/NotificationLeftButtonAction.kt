/*
 * Wraps an optional left-button callback as a function that does nothing when it is null.
 */
package account.display.ui.list

private class NotificationLeftButtonAction(private val leftButtonAction: (() -> Unit)?) : () -> Unit {
    override fun invoke(): Unit = runAction()

    fun runAction() {
        leftButtonAction?.invoke()
    }
}
