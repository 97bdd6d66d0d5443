package injection.factories

import com.melbebex.invers.bluetooth.security.DeviceAuthorizationData
import app.privilor.CowStatusPort
import fa.o_2
import p8.b_2
import rx.extensions.replayLatest

@b_2
class BluetoothAuthProvider(
    private val cowApi: CowStatusPort
) {
    fun observeAuthorization(): o_2<DeviceAuthorizationData> =
        cowApi.observeBtToken().H0 { tokenUpdate ->
            val token = tokenUpdate.bluetoothToken
            // Each token update is rebuilt as authorization data, and the validity bounds are
            // passed as their time values.
            DeviceAuthorizationData(
                token.token,
                token.sessionKey,
                token.validFrom.time,
                token.validUntil.time
            )
        }.replayLatest()
}
