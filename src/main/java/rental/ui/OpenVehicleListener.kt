/*
 * Callbacks through which the rental view requests login or account dialogs.
 */
package rental.ui

interface OpenVehicleListener {
    fun showIncompleteAccount()
    fun login()
    fun showLockedAccount()
}
