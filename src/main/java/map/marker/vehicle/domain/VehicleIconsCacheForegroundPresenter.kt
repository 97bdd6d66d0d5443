/*
 * While the app is in the foreground, watches the configured pin image URL list and the network
 * signal, loads the images not yet cached and merges them into the shared icon cache. onForeground
 * starts this pipeline and onBackground disposes it, so each foreground session starts loading
 * again. A newer URL list or connectivity signal cancels any load still in flight through
 * switchMapSingle.
 */
package map.marker.vehicle.domain

import android.content.Context
import androidUtils.LogScope
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import app.config.StringListSource
import app.config.UnitSignalSource
import imageloading.BitmapLoader
import javax.inject.Singleton
import io.reactivex.rxjava3.disposables.Disposable
import lifecycle.AppLifecycleListener
import app.logging3.Logger2
import map.marker.domain.BitmapCache
import rx.extensions.combineLatest
import rx.observers.subscribeStrictly
import tuples.PairFactory

/**
 * Loads the pin image icons named by the app config into the icon cache while the app is in foreground.
 * Loaded images are collected on the computation scheduler.
 */
@Singleton
class VehicleIconsCacheForegroundPresenter(
    private val context: Context,
    private val networkConnectivityProvider: UnitSignalSource,
    private val appConfigRepository: StringListSource,
    private val buildSeriesIconCacheRepository: VehicleIconCache,
    private val bitmapLoader: BitmapLoader,
    private val computationScheduler: Scheduler,
) : AppLifecycleListener {

    private var subscription: Disposable? = null

    /**
     * Disposing stops any load in flight, and clearing the field lets the next onForeground store
     * a new subscription.
     */
    override fun onBackground() {
        subscription?.dispose()
        subscription = null
    }

    override fun onForeground() {
        // combineLatest waits until both sources have emitted once, then reruns the chain on every
        // config or connectivity emission.
        subscription = combineLatest(
            appConfigRepository.observe(),
            observeConnectivity()
        )
            // keep only the urls whose images are not cached yet
            .map { pinImageUrls -> buildSeriesIconCacheRepository.icons.union(pinImageUrls).let { missingUrls -> pinImageUrls.filter(missingUrls::contains) } }
            .filter { urls -> urls.isNotEmpty() }
            .switchMapSingle(::loadPinImages)
            .subscribeStrictly { buildSeriesIconCacheRepository.updateIcons(it) }
    }

    private fun observeConnectivity(): Observable<Unit> {
        return networkConnectivityProvider.observe()
    }

    private fun loadPinImages(pinImageUrls: List<String>): Single<BitmapCache> {
        return pinImageUrls.map { url ->
            bitmapLoader.loadBitmap(context, url).map { PairFactory.create(url, it) }
        }.let {
            // Pairs arrive in completion order; if any load errors, the whole batch becomes an
            // empty cache and bitmaps loaded before the error are dropped.
            Single.merge(it)
        }.observeOn(computationScheduler).reduce(BitmapCache()) { acc, current ->
            val (key, bitmap) = current
            // Pairs with a null bitmap are left out, so those URLs stay uncached and are retried
            // on the next emission.
            bitmap.value?.let { nonNullBitmap -> acc.put(key, nonNullBitmap) }
            acc
        }.onErrorReturnItem(BitmapCache()).doOnSuccess { imageCache ->
            val failedLoads = imageCache.union(pinImageUrls)
            if (failedLoads.isEmpty()) {
                Logger2.info(LogScope.APP_CONFIG, "Loaded vehicle icons successfully")
            } else {
                Logger2.error(LogScope.APP_CONFIG, "Failed to load vehicle icons for $failedLoads")
            }
        }
    }
}
