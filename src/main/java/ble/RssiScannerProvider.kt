/*
 * Dagger-style factory with the same shape as the sampler provider, but it produces a
 * ConnectedRssiReader. Its get resolves the client and scheduler providers and hands them to
 * newRssiScanner.
 */
package ble

import com.polidea.rxandroidble3.RxBleClient
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import trip.garrario.hw43.rssi.ConnectedRssiReader

class RssiScannerProvider(
    private val bleClient: Provider<RxBleClient>,
    private val computationScheduler: Provider<Scheduler>
) : Factory<ConnectedRssiReader> {
    /**
     * No instance is kept between calls, so every get yields a new ConnectedRssiReader.
     */
    override fun get(): ConnectedRssiReader = newRssiScanner(
        bleClient.get(),
        computationScheduler.get()
    )

    companion object {
        @JvmStatic
        fun create(
            bleClient: Provider<RxBleClient>,
            computationScheduler: Provider<Scheduler>
        ): RssiScannerProvider =
            RssiScannerProvider(bleClient, computationScheduler)

        // Usable without providers when the dependencies are already in hand.
        fun newRssiScanner(
            bleClient: RxBleClient,
            computationScheduler: Scheduler
        ): ConnectedRssiReader =
            ConnectedRssiReader(bleClient, computationScheduler)

    }
}
