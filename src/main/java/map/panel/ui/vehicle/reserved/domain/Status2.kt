/*
 * Defines a sealed status type whose only case is Idle.
 */
package map.panel.ui.vehicle.reserved.domain

sealed class Status2 {
    object Idle : Status2()

}
