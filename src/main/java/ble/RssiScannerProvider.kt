package ble

import com.polidea.rxandroidble3.RxBleClient
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import trip.garrario.hw43.rssi.ConnectedRssiReader

/**
 * Builds a new ConnectedRssiReader for each request and does not cache one.
 */
class RssiScannerProvider(
    private val bleClient: Provider3<RxBleClient>,
    private val computationScheduler: Provider3<Scheduler>
) : Factory2<ConnectedRssiReader> {
    /**
     * Both providers are resolved on every get(), so each reader gets whatever client and
     * scheduler they return at that moment.
     */
    override fun get(): ConnectedRssiReader = newRssiScanner(
        bleClient.get(),
        computationScheduler.get()
    )

    companion object {
        @JvmStatic
        fun create(
            bleClient: Provider3<RxBleClient>,
            computationScheduler: Provider3<Scheduler>
        ): RssiScannerProvider =
            RssiScannerProvider(bleClient, computationScheduler)

        // Direct construction path that skips the providers, for callers that already hold the
        // client and scheduler.
        fun newRssiScanner(
            bleClient: RxBleClient,
            computationScheduler: Scheduler
        ): ConnectedRssiReader =
            ConnectedRssiReader(bleClient, computationScheduler)

    }
}
