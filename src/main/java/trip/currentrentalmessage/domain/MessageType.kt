/*
 * Declares a closed set of message kinds for the current rental, with failure cases split by cause
 * (BLE timeout, missing offline authorization, ignition on, concurrent actions) and a None
 * constant; no data or behavior is attached.
 */
package trip.currentrentalmessage.domain

enum class MessageType {
    StopoverStarted,
    StopoverEnded,
    EndingStopoverFailed,
    EndingStopoverFailedBleTimeout,
    EndingStopoverFailedOfflineNoAuthorization,
    StartStopoverFailed,
    StartStopoverFailedBleTimeout,
    StartStopoverFailedOfflineNoAuthorization,
    EngineUnlocked,
    RalmeTecFailed,
    QuariVanStationFetchingFailed,
    RalmeTecFailedBleTimeout,
    RalmeTecFailedOfflineNoAuthorization,
    RalmeTecFailedIgnitionIsOn,
    BluetoothDisabled,
    BluetoothPermissionMissing,
    LocationDisabled,
    LocationPermissionMissing,
    SendDestinationFailed,
    SendDestinationFailedBleTimeout,
    SendDestinationSuccess,
    ActionFailedConcurrentActions,
    BlockedByPhysicalKey,
    MayBeBlockedByPhysicalKey,
    None
}
