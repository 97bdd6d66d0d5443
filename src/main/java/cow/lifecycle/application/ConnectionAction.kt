package cow.lifecycle.application

import model.Location

/**
 * Each variant carries only what its connection path needs; the token is nullable only for
 * updates.
 */
internal sealed class ConnectionAction {
    /** The accepted use-case here is if we have no authToken */
    data class ConnectAnonymously(val location: Location) : ConnectionAction()

    /** When we receive an authToken */
    data class ConnectWithToken(val location: Location, val token: String, val driverUuid: String) : ConnectionAction()

    /** When we should do something with an authToken */
    data class UpdateAuthToken(val token: String?) : ConnectionAction()
}
