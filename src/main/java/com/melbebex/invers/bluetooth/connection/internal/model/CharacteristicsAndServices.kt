package com.melbebex.invers.bluetooth.connection.internal.model

import java.util.UUID

internal val AuthorizePhoneCharacteristicUuid = UUID.fromString("869CEF82-B058-11E4-AB27-00025B03E1F4")
internal val CommandPhoneCharacteristicUuid = UUID.fromString("869CEF84-B058-11E4-AB27-00025B03E1F4")
internal val CommandChallengeCharacteristicUuid = UUID.fromString("869CEFA2-B058-11E4-AB27-00025B03E1F4")
internal val DebugCharacteristicUuid = UUID.fromString("869CEFB0-B058-11E4-AB27-00025B03E1F4")
internal val StatusCharacteristicUuid = UUID.fromString("869CEFA5-B058-11E4-AB27-00025B03E1F4")

/**
 * Standard Bluetooth SIG Device Information service, in the 16-bit base UUID form.
 */
internal val DeviceInformationServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
/**
 * The vendor UUIDs share one base and differ only in the first group, so a typo there points to a
 * different characteristic.
 */
internal val CarControlServiceUuid = UUID.fromString("869CEF80-B058-11E4-AB27-00025B03E1F4")

internal val GpsCharacteristicUuid = UUID.fromString("869CEFA8-B058-11E4-AB27-00025B03E1F4")

internal val CardsCharacteristicUuid = UUID.fromString("869CEFAA-B058-11E4-AB27-00025B03E1F4")

internal val DrivingInformationCharacteristicUuid = UUID.fromString("869CEFA3-B058-11E4-AB27-00025B03E1F4")
