/*
 * Reads the device ID from VelbeTia on every access and throws IncorrectVelbeTiaDeviceIdException
 * when it is empty or whitespace-only.
 */
package trip.garrario.bmw.service

import javax.inject.Singleton
import de.sysalio.odm.techonlysdk.VelbeTia

@Singleton
class BmwSdkDeviceIdProvider : DeviceIdentifiable {

    override val deviceId: String
        get() = VelbeTia.getDeviceId()
            .takeIf { it.isNotBlank() }
            ?: throw IncorrectVelbeTiaDeviceIdException()
}
