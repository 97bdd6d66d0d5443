/*
 * Three states of the PIN request; NotificationData defaults to HIDDEN.
 */
package account.notifications.data

enum class RequestPinState {
    HIDDEN,
    DISABLED,
    ENABLED,
}
