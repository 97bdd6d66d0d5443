/*
 * Builds VehicleIconsCacheForegroundPresenter instances for dependency injection by holding one
 * Provider for each of the presenter's six constructor arguments. Nothing is resolved when the
 * factory is built; get() asks every provider for a value and passes the results, in constructor
 * order, to newInstance, which calls the presenter constructor. create only wraps the providers in
 * a new factory, so callers with providers use create and get(), while callers with ready values
 * can call newInstance directly.
 */
package map.marker.vehicle.domain

import android.content.Context
import io.reactivex.rxjava3.core.Scheduler
import app.config.StringListSource as AppConfigRepository
import app.config.UnitSignalSource as NetworkConnectivityProvider
import dagger.internal.Factory
import imageloading.BitmapLoader
import javax.inject.Provider

/**
 * The field types use the import aliases, so AppConfigRepository is StringListSource and
 * NetworkConnectivityProvider is UnitSignalSource.
 */
class VehicleIconsCacheForegroundPresenterFactory(
    private val context: Provider<Context>,
    private val networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
    private val appConfigRepository: Provider<AppConfigRepository>,
    private val buildSeriesIconCacheRepository: Provider<VehicleIconCache>,
    private val bitmapLoader: Provider<BitmapLoader>,
    private val computationScheduler: Provider<Scheduler>
) : Factory<VehicleIconsCacheForegroundPresenter> {

    companion object {
        @JvmStatic
        fun create(
            context: Provider<Context>,
            networkConnectivityProvider: Provider<NetworkConnectivityProvider>,
            appConfigRepository: Provider<AppConfigRepository>,
            buildSeriesIconCacheRepository: Provider<VehicleIconCache>,
            bitmapLoader: Provider<BitmapLoader>,
            computationScheduler: Provider<Scheduler>
        ): VehicleIconsCacheForegroundPresenterFactory {
            return VehicleIconsCacheForegroundPresenterFactory(
                context,
                networkConnectivityProvider,
                appConfigRepository,
                buildSeriesIconCacheRepository,
                bitmapLoader,
                computationScheduler
            )
        }

        /**
         * Takes already resolved dependencies and does no lookup of its own, so it can be called
         * without any Provider; the argument order must match the presenter constructor.
         */
        fun newInstance(
            context: Context,
            networkConnectivityProvider: NetworkConnectivityProvider,
            appConfigRepository: AppConfigRepository,
            buildSeriesIconCacheRepository: VehicleIconCache,
            bitmapLoader: BitmapLoader,
            computationScheduler: Scheduler
        ): VehicleIconsCacheForegroundPresenter {
            return VehicleIconsCacheForegroundPresenter(
                context,
                networkConnectivityProvider,
                appConfigRepository,
                buildSeriesIconCacheRepository,
                bitmapLoader,
                computationScheduler
            )
        }
    }

    /**
     * Calls get() on all six providers, then builds a new presenter on every call, because
     * newInstance runs the constructor and nothing here caches the result.
     */
    override fun get(): VehicleIconsCacheForegroundPresenter {
        return Companion.newInstance(
            context.get(),
            networkConnectivityProvider.get(),
            appConfigRepository.get(),
            buildSeriesIconCacheRepository.get(),
            bitmapLoader.get(),
            computationScheduler.get()
        )
    }
}
