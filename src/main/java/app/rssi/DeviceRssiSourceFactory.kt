/*
 * Builds DeviceRssiSource for the dependency graph from five Providers. get resolves every
 * provider and hands the values to newInstance, which calls the constructor, while create only
 * wraps the providers. get itself never caches, so each call constructs a fresh DeviceRssiSource.
 */
package app.rssi

import com.polidea.rxandroidble3.RxBleClient
import app.config.VehicleActionStatus
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import trip.garrario.hw43.rssi.ConnectedRssiReader
import trip.garrario.hw43.rssi.ScanRssiReader

class DeviceRssiSourceFactory(
    private val bleClient: Provider<RxBleClient>,
    private val scanSignalStrengthProvider: Provider<ScanRssiReader>,
    private val connectSignalStrengthProvider: Provider<ConnectedRssiReader>,
    private val mockedData: Provider<VehicleActionStatus>,
    private val computationScheduler: Provider<Scheduler>
) : Factory<DeviceRssiSource> {
    /**
     * Each call asks every Provider again, so this source receives whatever those providers return
     * at that moment, shared or newly built.
     */
    override fun get() : DeviceRssiSource {
        return newInstance(
            bleClient.get(),
            scanSignalStrengthProvider.get(),
            connectSignalStrengthProvider.get(),
            mockedData.get(),
            computationScheduler.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            bleClient: Provider<RxBleClient>,
            scanSignalStrengthProvider: Provider<ScanRssiReader>,
            connectSignalStrengthProvider: Provider<ConnectedRssiReader>,
            mockedData: Provider<VehicleActionStatus>,
            computationScheduler: Provider<Scheduler>
        ): DeviceRssiSourceFactory {
            return DeviceRssiSourceFactory(bleClient, scanSignalStrengthProvider, connectSignalStrengthProvider, mockedData, computationScheduler)
        }

        /**
         * Usable without Providers when the dependencies are already at hand; argument order
         * mirrors the constructor.
         */
        fun newInstance(
            bleClient: RxBleClient,
            scanSignalStrengthProvider: ScanRssiReader,
            connectSignalStrengthProvider: ConnectedRssiReader,
            mockedData: VehicleActionStatus,
            computationScheduler: Scheduler
        ): DeviceRssiSource {
            return DeviceRssiSource(bleClient, scanSignalStrengthProvider, connectSignalStrengthProvider, mockedData, computationScheduler)
        }
    }
}
