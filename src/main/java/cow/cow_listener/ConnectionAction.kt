/*
 * Closed set of connection requests for exhaustive matching: anonymous or token-based connects,
 * both carrying a Location, plus token updates.
 */
package cow.cow_listener

import model.Location

/**
 * Actions that open or update the cow connection.
 */
internal sealed class ConnectionAction {
    data class ConnectAnonymously(val location: Location) : ConnectionAction()
    data class ConnectWithToken(
        val location: Location,
        val token: String,
        val driverUuid: String,
    ) : ConnectionAction()

    data class UpdateAuthToken(val token: String?) : ConnectionAction()
}
