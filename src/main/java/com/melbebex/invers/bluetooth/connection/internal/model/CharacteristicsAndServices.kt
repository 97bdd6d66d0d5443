/*
 * Fixed GATT UUIDs for talking to the device. They cover the standard Device Information service
 * and a car control service, plus characteristics for authorization, phone commands, command
 * challenges, debug, status, GPS, cards and driving information. All custom UUIDs share one base
 * with the car control service and differ only in the first group.
 */
package com.melbebex.invers.bluetooth.connection.internal.model

import java.util.UUID

internal val authorizePhoneCharacteristicUuid = UUID.fromString("869CEF82-B058-11E4-AB27-00025B03E1F4")
internal val commandPhoneCharacteristicUuid = UUID.fromString("869CEF84-B058-11E4-AB27-00025B03E1F4")
internal val commandChallengeCharacteristicUuid = UUID.fromString("869CEFA2-B058-11E4-AB27-00025B03E1F4")
internal val debugCharacteristicUuid = UUID.fromString("869CEFB0-B058-11E4-AB27-00025B03E1F4")
internal val statusCharacteristicUuid = UUID.fromString("869CEFA5-B058-11E4-AB27-00025B03E1F4")

/**
 * The standard 16-bit Device Information service 0x180A, written out on the Bluetooth base UUID.
 */
internal val deviceInformationServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
internal val carControlServiceUuid = UUID.fromString("869CEF80-B058-11E4-AB27-00025B03E1F4")

internal val gpsCharacteristicUuid = UUID.fromString("869CEFA8-B058-11E4-AB27-00025B03E1F4")

internal val cardsCharacteristicUuid = UUID.fromString("869CEFAA-B058-11E4-AB27-00025B03E1F4")

internal val drivingInformationCharacteristicUuid = UUID.fromString("869CEFA3-B058-11E4-AB27-00025B03E1F4")
