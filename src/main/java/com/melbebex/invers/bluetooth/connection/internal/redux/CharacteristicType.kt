/*
 * Lists the six characteristic kinds the connection redux code distinguishes.
 */
package com.melbebex.invers.bluetooth.connection.internal.redux

internal enum class CharacteristicType {
    Debug, GpsPosition, CardsMonitoring, VehicleStatus, CommandChallenge, DrivingInformation
}
