/*
 * Builds BleRestarter objects for dependency injection: create wraps three providers in a factory,
 * and each get() reads all three and passes the values to newBleRestarter, which calls the
 * constructor.
 */
package rental.domain

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import app.config.BluetoothController

class BleRestarterFactory(
    private val adapter: Provider<BluetoothController>,
    private val context: Provider<Context>,
    private val timingScheduler: Provider<Scheduler>
) : Factory<BleRestarter> {
    /**
     * Nothing is cached here, so every call yields a separate BleRestarter with its own restart
     * Completable.
     */
    override fun get(): BleRestarter {
        return newBleRestarter(adapter.get(), context.get(), timingScheduler.get())
    }
    companion object {
        @JvmStatic
        fun create(
            adapter: Provider<BluetoothController>,
            context: Provider<Context>,
            timingScheduler: Provider<Scheduler>
        ): BleRestarterFactory {
            return BleRestarterFactory(adapter, context, timingScheduler)
        }

        /**
         * Skips the providers, for callers that already hold the three values.
         */
        fun newBleRestarter(
            adapter: BluetoothController,
            context: Context,
            timingScheduler: Scheduler
        ): BleRestarter {
            return BleRestarter(adapter, context, timingScheduler)
        }
    }

}
