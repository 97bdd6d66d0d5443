/*
 * Device fields shared by the identifier DTOs; @Keep shields them from code shrinking.
 */
package com.prironia.communication.api.authenticated

import androidx.annotation.Keep

@Keep
internal interface BaseDeviceIdentifierDto {
    val uuid: String
    val deviceName: String
    val deviceModel: String
    val appVersion: String
    val os: String
}
