/*
 * Turns each bluetooth token update from the status port into the authorization data a bluetooth
 * device needs.
 */
package injection.factories

import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import app.privilor.CowStatusPort
import io.reactivex.rxjava3.core.Observable
import javax.inject.Singleton
import rx.extensions.replayLatest

@Singleton
class BluetoothAuthProvider(
    private val cowApi: CowStatusPort
) {
    fun observeAuthorization(): Observable<DeviceAuthorizationData> =
        cowApi.observeBtToken().map { tokenUpdate ->
            val token = tokenUpdate.bluetoothToken
            // The arguments are positional: token, session key, then the start and end of validity
            // as their time values.
            DeviceAuthorizationData(
                token.token,
                token.sessionKey,
                token.validFrom.time,
                token.validUntil.time
            )
        }.replayLatest()
}
