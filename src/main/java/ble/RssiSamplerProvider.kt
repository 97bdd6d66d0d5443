/*
 * Dagger-style factory that builds a ScanRssiReader from a BLE client and a computation scheduler,
 * fetching both from their providers afresh on each get call.
 */
package ble

import com.polidea.rxandroidble3.RxBleClient
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.hw43.rssi.ScanRssiReader

class RssiSamplerProvider(
    private val bleClient: Provider<RxBleClient>,
    private val computationScheduler: Provider<Scheduler>
) : Factory<ScanRssiReader> {
    /**
     * Each call constructs a new ScanRssiReader, and this class keeps no instance between calls.
     */
    override fun get(): ScanRssiReader = newRssiSampler(
        bleClient.get(),
        computationScheduler.get()
    )

    companion object {
        @JvmStatic
        fun create(
            bleClient: Provider<RxBleClient>,
            computationScheduler: Provider<Scheduler>
        ): RssiSamplerProvider =
            RssiSamplerProvider(bleClient, computationScheduler)

        // Builds the reader straight from dependencies that are already resolved, without going
        // through the providers.
        fun newRssiSampler(bleClient: RxBleClient, computationScheduler: Scheduler): ScanRssiReader =
            ScanRssiReader(bleClient, computationScheduler)
    }
}
