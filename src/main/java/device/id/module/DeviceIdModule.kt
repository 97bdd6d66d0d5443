package device.id.module

import com.squareup.moshi.Moshi
import communication.api.authenticated.DeviceIdProvider
import communication.serialization.internal.getMoshi
import app.config.VehicleLabel
import ra.h_2

/**
 * Provides a [VehicleLabel] backed by [DeviceIdProvider] and the shared [Moshi] instance.
 */
class DeviceIdModule {

    /**
     * The label is taken from the device id each time getLabel() is called, not cached.
     */
    @p8.b_2
    fun provideDeviceIdSource(it: DeviceIdProvider): VehicleLabel =
        DeviceIdSourceAdapter(it)

    @p8.b_2
    fun provideMoshi(): h_2<Moshi> = getMoshi()

    /**
     * Returns the device id of [provider] as the label.
     */
    private class DeviceIdSourceAdapter(private val provider: DeviceIdProvider) :
        VehicleLabel {
        // Whatever the provider returns becomes the label, with no fallback.
        override fun getLabel(): String {
            return provider.getDeviceId()
        }
    }
}
