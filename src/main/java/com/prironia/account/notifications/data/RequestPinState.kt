/*
 * The three display states of the PIN request control.
 */
package com.prironia.account.notifications.data

enum class RequestPinState {
    HIDDEN,
    DISABLED,
    ENABLED,
}
