/*
 * Declares a component whose Builder takes a DeviceModule and whose getComponent() returns a
 * DeviceSdk.DeviceSdkFactory.
 */
package app.connection.di

import device.DeviceSdk
import modules.DeviceModule

interface DeviceComponent {

    fun getComponent(): DeviceSdk.DeviceSdkFactory

    interface Builder {

        fun setModule(module: DeviceModule): Builder

        fun build(): DeviceComponent
    }

}
