package device.id.module

import com.squareup.moshi.Moshi
import communication.api.authenticated.DeviceIdProvider
import communication.serialization.internal.moshi
import app.config.VehicleLabel
import javax.inject.Singleton

/**
 * Provides a [VehicleLabel] backed by [DeviceIdProvider] and the shared [Moshi] instance.
 */
class DeviceIdModule {

    /**
     * The label is taken from the device id each time getLabel() is called, not cached.
     */
    @Singleton
    fun provideDeviceIdSource(it: DeviceIdProvider): VehicleLabel =
        DeviceIdSourceAdapter(it)

    @Singleton
    fun provideMoshi(): Lazy<Moshi> = moshi

    /**
     * Returns the device id of [provider] as the label.
     */
    private class DeviceIdSourceAdapter(private val provider: DeviceIdProvider) :
        VehicleLabel {
        // Whatever the provider returns becomes the label, with no fallback.
        override fun getLabel(): String {
            return provider.trustedDeviceIdentifier
        }
    }
}
