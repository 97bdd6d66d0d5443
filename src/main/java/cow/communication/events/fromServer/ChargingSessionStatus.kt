/*
 * Lists the four states of a charging session: pending, active, failure, completed.
 */
package cow.communication.events.fromServer

enum class ChargingSessionStatus {
    PENDING, ACTIVE, FAILURE, COMPLETED
}
