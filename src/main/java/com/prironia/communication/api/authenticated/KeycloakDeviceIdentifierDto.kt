/*
 * Payload that DeviceIdProvider serializes for keycloakDeviceIdentifier; as a data class, equality
 * covers all five fields.
 */
package com.prironia.communication.api.authenticated

import androidx.annotation.Keep

@Keep
internal data class KeycloakDeviceIdentifierDto(
    override val uuid: String,
    override val deviceName: String,
    override val deviceModel: String,
    override val appVersion: String,
    override val os: String
) : BaseDeviceIdentifierDto
