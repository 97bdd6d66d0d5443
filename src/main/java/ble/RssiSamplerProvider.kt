package ble

import com.polidea.rxandroidble3.RxBleClient
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import trip.garrario.hw43.rssi.ScanRssiReader

/**
 * Builds a new ScanRssiReader for each request and does not cache one.
 */
class RssiSamplerProvider(
    private val bleClient: Provider3<RxBleClient>,
    private val computationScheduler: Provider3<Scheduler>
) : Factory2<ScanRssiReader> {
    /**
     * Both providers are resolved on every get(), so no client or scheduler is shared between
     * readers through this factory.
     */
    override fun get(): ScanRssiReader = newRssiSampler(
        bleClient.get(),
        computationScheduler.get()
    )

    companion object {
        @JvmStatic
        fun create(
            bleClient: Provider3<RxBleClient>,
            computationScheduler: Provider3<Scheduler>
        ): RssiSamplerProvider =
            RssiSamplerProvider(bleClient, computationScheduler)

        // Direct construction path that skips the providers.
        fun newRssiSampler(bleClient: RxBleClient, computationScheduler: Scheduler): ScanRssiReader =
            ScanRssiReader(bleClient, computationScheduler)
    }
}
