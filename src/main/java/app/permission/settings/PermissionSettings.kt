package app.permission.settings

import com.melbebex.invers.bluetooth.connection.internal.redux.ConnectionAction
import security.storage2.DeviceAuthorizationStore

/**
 * Middleware of the connection store: a token that the device rejects is removed from the store
 * under this name, so it is not offered again.
 */
internal class PermissionSettings(
    private val name: String,
    private val settings: DeviceAuthorizationStore,
) : (ConnectionAction) -> Unit {
    override fun invoke(action: ConnectionAction) {
        if (action is ConnectionAction.AuthorizationFailed) {
            settings.remove(name)
        }
    }
}
