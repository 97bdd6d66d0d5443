/*
 * Keeps at most one live SDK instance and looks instances up by device name. New instances are
 * built through a component built with a per-device DeviceModule. A request returns the cached
 * instance or creates and caches one, then destroys and drops every other entry, so switching
 * devices tears down the previous device's SDK. All map access is under one lock.
 */
package device

import app.connection.di.DeviceComponent
import app.logging3.LogScope2 as LogScope
import app.logging3.Logger2 as Logger
import modules.DeviceModule
import bluetooth.sdk.InversBluetoothDevice

class SdkRegistry(private val sdkInstanceComponentBuilder: DeviceComponent.Builder) {
    private val lock = Any()
    private val sdkByDevice: MutableMap<String, InversBluetoothDevice> = mutableMapOf()

    fun getOrCreateSdk(deviceName: String): InversBluetoothDevice {
        Logger.debug(logger, "getSdk($deviceName) called")
        return synchronized(lock) {
            (sdkByDevice[deviceName]?.also {
                Logger.trace(logger, "Reusing cached instance of SDK for device name ${it.deviceName}")
            } ?: sdkInstanceComponentBuilder.setModule(DeviceModule(deviceName)).build()
                .getComponent()
                .create(deviceName)
                    .also {
                        sdkByDevice[deviceName] = it
                    }
                ).also {
                // Destroy SDK instances for other vehicles
                sdkByDevice.entries.filter { (name, _) ->  name != deviceName }
                    .map { (_, sdk) -> sdk }
                    .forEach { sdk ->
                        Logger.info(logger, "Destroying SDK instance for device ${sdk.deviceName}")
                        // Already destroyed instances are skipped because destroy() throws when
                        // called twice; destroy() calls back into removeSdk, which is safe here
                        // because iteration runs over a copied list.
                        sdk.takeUnless(InversBluetoothDevice::isDestroyed)?.destroy()
                    }

                // Keep only one entry in the map
                sdkByDevice.keys
                    .minus(deviceName)
                    .forEach {
                        // Also drops entries that destroy() did not remove, such as instances that
                        // were already destroyed.
                        sdkByDevice.remove(it)
                    }
            }
        }
    }

    fun removeSdk(sdk: InversBluetoothDevice) {
        synchronized(lock) {
            // Removal is by name, so it drops whatever instance is currently stored under that
            // name.
            sdkByDevice.remove(sdk.deviceName)
        }
    }

    private companion object {
        private val logger = LogScope("SDK_REGISTRY", CloudboxxLogTag)
    }
}
