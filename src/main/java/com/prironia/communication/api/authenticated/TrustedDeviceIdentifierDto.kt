/*
 * Holds a device's identifying details plus twoFAId, filling every property that
 * BaseDeviceIdentifierDto requires it to override.
 */
package com.prironia.communication.api.authenticated

import androidx.annotation.Keep

@Keep
internal data class TrustedDeviceIdentifierDto(
    override val uuid: String,
    override val deviceName: String,
    override val deviceModel: String,
    override val appVersion: String,
    override val os: String,
    val twoFAId: String
) : BaseDeviceIdentifierDto
