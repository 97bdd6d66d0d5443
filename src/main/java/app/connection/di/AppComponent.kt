/*
 * Declares the application component: it exposes an SdkRegistry and a DeviceAuthorizationStore.
 * Its Builder collects an ApplicationModule, an ActivityLifecycle, a DeviceAuthorizationStore and
 * an RxBleModule through chained setters that each return the Builder, and build() then yields the
 * AppComponent.
 */
package app.connection.di

import device.SdkRegistry
import modules.ActivityLifecycle
import modules.ApplicationModule
import modules.RxBleModule
import security.storage2.DeviceAuthorizationStore

interface AppComponent {

    val client: SdkRegistry

    val deviceAuthorizationDataStorage: DeviceAuthorizationStore

    interface Builder {
        fun setApplicationModule(
            applicationModule: ApplicationModule,
        ): Builder

        fun setSchedulersModule(
            schedulersModule: ActivityLifecycle,
        ): Builder

        fun setDeviceAuthorizationDataStorage(
            deviceAuthorizationDataStorage: DeviceAuthorizationStore,
        ): Builder

        fun build(): AppComponent
        fun setRxBleModule(rxBleModule: RxBleModule): Builder
    }
}
