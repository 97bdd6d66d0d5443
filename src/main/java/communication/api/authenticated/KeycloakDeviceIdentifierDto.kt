/*
 * Immutable device description implementing BaseDeviceIdentifierDto; @Keep stops shrinking tools
 * removing or renaming the class.
 */
package communication.api.authenticated

import androidx.annotation.Keep

@Keep
internal data class KeycloakDeviceIdentifierDto(
    override val uuid: String,
    override val deviceName: String,
    override val deviceModel: String,
    override val appVersion: String,
    override val os: String
) : BaseDeviceIdentifierDto
