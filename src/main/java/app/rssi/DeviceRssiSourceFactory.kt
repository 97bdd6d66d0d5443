package app.rssi

import com.polidea.rxandroidble3.RxBleClient
import app.config.VehicleActionStatus
import dagger.internal.Factory
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider as a_2
import trip.garrario.hw43.rssi.ConnectedRssiReader
import trip.garrario.hw43.rssi.ScanRssiReader

class DeviceRssiSourceFactory(
    private val bleClient: a_2<RxBleClient>,
    private val scanSignalStrengthProvider: a_2<ScanRssiReader>,
    private val connectSignalStrengthProvider: a_2<ConnectedRssiReader>,
    private val mockedData: a_2<VehicleActionStatus>,
    private val computationScheduler: a_2<Scheduler>
) : Factory<DeviceRssiSource> {
    /**
     * Each call builds a new DeviceRssiSource from whatever the five providers return at that
     * moment.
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
            bleClient: a_2<RxBleClient>,
            scanSignalStrengthProvider: a_2<ScanRssiReader>,
            connectSignalStrengthProvider: a_2<ConnectedRssiReader>,
            mockedData: a_2<VehicleActionStatus>,
            computationScheduler: a_2<Scheduler>
        ): DeviceRssiSourceFactory {
            return DeviceRssiSourceFactory(bleClient, scanSignalStrengthProvider, connectSignalStrengthProvider, mockedData, computationScheduler)
        }

        /**
         * Creates the source directly, with no provider lookup, for callers that already hold all
         * dependencies.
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
