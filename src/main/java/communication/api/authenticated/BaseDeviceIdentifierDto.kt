package communication.api.authenticated

import androidx.annotation.Keep

/**
 * BaseDeviceIdentifierDto for Keycloak and Trust Engine
 */
@Keep
interface BaseDeviceIdentifierDto {
  /**
   * DeviceIdProvider fills these fields with the same values for both implementations.
   */
  val uuid: String
  val deviceModel: String
  val deviceName: String
  val appVersion: String
  val os: String
}
