/*
 * Adapts one MapViewPortModel into the MapStateSource and BooleanStateSource contracts through
 * anonymous objects that return the model's streams as they are, with no transformation.
 */
package map

import io.reactivex.rxjava3.core.Observable
import ui.contracts.BooleanStateSource
import ui.contracts.MapStateSource
import javax.inject.Singleton
import map.MapViewPortModel as MapViewState

@Suppress("UnusedPrivateMember")
class MapViewModule {

    @Singleton
    fun provideMapViewModel(it: MapViewState): MapStateSource = object : MapStateSource{
        // Zoomed out follows whether zoom is below the threshold, same as the flags source.
        override fun observeZoomedOut(): Observable<Boolean> {
            return it.zoomBelowThreshold
        }

        // Mode follows every viewport change from the unthrottled stream.
        override fun observeMapMode(): Observable<Viewport> {
            return it.changes
        }

        // Position reads throttledChanges rather than changes, unlike observeMapMode.
        override fun observeMapPosition(): Observable<Viewport> {
            return it.throttledChanges
        }
    }

    @Singleton
    fun provideMapFlagsViewModel(it: MapViewState): BooleanStateSource = object : BooleanStateSource{
        override fun observeZoomedOut(): Observable<Boolean> {
            return it.zoomBelowThreshold
        }
    }
}
