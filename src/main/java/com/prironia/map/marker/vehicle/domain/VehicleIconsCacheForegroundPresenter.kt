/*
 * While the app is in the foreground, keeps the build-series pin icon cache filled. Deduplicated
 * pin image urls come from the app config and are re-checked whenever connectivity returns. Urls
 * picked out against the stored cache are downloaded in parallel, merged into one IconCache and
 * saved back to the repository. onBackground disposes the subscription made in onForeground, and
 * through switchMapSingle a newer url list cancels a download still in flight.
 */
package com.prironia.map.marker.vehicle.domain

import android.content.Context
import android.graphics.Bitmap
import sysalio.velbetia.sdk.network.NetworkConnectivityProvider
import sysalio.velbetia.sdk.bitmap.BitmapLoader
import sysalio.velbetia.sdk.lifecycle.ForegroundPresenter
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.appconfig.AppConfigRepository
import sysalio.velbetia.sdk.rxextensions.PairwiseValues
import sysalio.velbetia.sdk.rxextensions.filterPresent
import sysalio.velbetia.sdk.rxextensions.pairwise
import sysalio.velbetia.sdk.rxextensions.refreshOn
import sysalio.velbetia.sdk.iconrepository.BuildSeriesIconCacheRepository
import sysalio.velbetia.sdk.iconcache.IconCache
import com.prironia.appconfig.AppConfig
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.rx.observers.subscribeObservableStrictly
import com.prironia.utils.LogScope
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.Pair

class VehicleIconsCacheForegroundPresenter(
    private val context: Context,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val appConfigRepository: AppConfigRepository,
    private val buildSeriesIconCacheRepository: BuildSeriesIconCacheRepository,
    private val bitmapLoader: BitmapLoader,
    private val computationScheduler: Scheduler
) : ForegroundPresenter {

    /**
     * Non-null only between onForeground and onBackground, so the whole chain can be disposed at
     * once.
     */
    private var subscription: Disposable? = null

    override fun onForeground() {
        // Config emissions without build series give an empty optional and are dropped, and
        // distinctUntilChanged keeps an identical url list from restarting the chain.
        val pinImageUrlsObservable = appConfigRepository.observableGet()
            .map { extractPinImageUrls(it) }
            .filterPresent()
            .distinctUntilChanged()

        // Re-emits the latest urls whenever the connection comes back
        val iconMappingObservable = pinImageUrlsObservable
            .refreshOn(observeConnectivityChanges())
            .map { filterCachedUrls(it) }
            .filter { isNotEmpty(it) }
            .switchMapSingle { loadMissingIcons(it) }

        subscription = iconMappingObservable
            .subscribeObservableStrictly { result ->
                buildSeriesIconCacheRepository.save(result)
            }
    }

    override fun onBackground() {
        subscription?.dispose()
        subscription = null
    }

    private fun isNotEmpty(list: List<String>): Boolean {
        return list.isNotEmpty()
    }

    private fun filterCachedUrls(pinImageUrls: List<String>): List<String> {
        // Keeps the urls that cachedUrls reports for this list, in input order; an empty result is
        // dropped downstream, so nothing is downloaded.
        val cachedUrls = buildSeriesIconCacheRepository.load().cachedUrls(pinImageUrls)
        return pinImageUrls.filter { cachedUrls.contains(it) }
    }

    private fun loadMissingIcons(pinImageUrls: List<String>): Single<IconCache> = loadIcons(pinImageUrls)

    /**
     * Emits Unit once per reconnection: connectivity false then true triggers a refresh, while
     * true then true does not.
     */
    private fun observeConnectivityChanges(): Observable<Unit> {
        return networkConnectivityProvider.observeConnectivity()
            .pairwise()
            .filter { isReconnected(it) }
            .map { Unit }
    }

    private fun extractPinImageUrls(model: com.prironia.rx.model.Optional<AppConfig>): Optional<List<String>> {
        // A null anywhere in the chain gives an empty optional, and distinct removes a url shared
        // by several build series.
        return model.value?.allBuildSeries?.list?.map { it.pinImageUrl }?.distinct().toOptional()
    }

    private fun loadIcons(pinImageUrls: List<String>): Single<IconCache> {
        val loadingBitmapSingles = pinImageUrls.map { pinImageUrl ->
            bitmapLoader.load(context, pinImageUrl)
                .map { pair(pinImageUrl, it) }
        }

        // Each bitmap that arrives is added to one IconCache and an empty optional is skipped; any
        // error yields an empty cache instead, so the outer chain keeps running.
        return Single.merge(loadingBitmapSingles)
            .subscribeOn(computationScheduler)
            .reduce(IconCache()) { cache, result -> cache.addLoadedBitmap(result) }
            .onErrorReturnItem(IconCache())
            .doOnSuccess { result ->
                val cachedUrls = result.cachedUrls(pinImageUrls)
                // Success is logged only when cachedUrls reports nothing for the requested urls;
                // otherwise those urls are logged as failures.
                if (cachedUrls.isEmpty()) {
                    Logger.info(LogScope.APP_CONFIG, "Loaded vehicle icons successfully")
                } else {
                    Logger.error(LogScope.APP_CONFIG, "Failed to load vehicle icons for $cachedUrls")
                }
            }
    }

    private fun pair(url: String, optionalValue: com.prironia.rx.model.Optional<Bitmap>): Pair<String, com.prironia.rx.model.Optional<Bitmap>> = url to optionalValue

    /**
     * Mutates the receiver in place and returns it, so it can serve as the reduce accumulator.
     */
    private fun IconCache.addLoadedBitmap(result: Pair<String, com.prironia.rx.model.Optional<Bitmap>>): IconCache {
        result.second.value?.let {
            this[result.first] = it
        }
        return this
    }

    private fun isReconnected(hasConnectionPair: PairwiseValues<Boolean>): Boolean {
        val (previous, current) = hasConnectionPair
        return previous == false && current
    }
}
