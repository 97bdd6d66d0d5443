package map

import io.reactivex.rxjava3.core.Observable as Observable2
import ui.contracts.BooleanStateSource
import ui.contracts.MapStateSource
import javax.inject.Singleton as Provides
import map.MapViewPortModel as MapViewState

@Suppress("UnusedPrivateMember")
class MapViewModule {

    @Provides
    fun provideMapViewModel(it: MapViewState): MapStateSource = object : MapStateSource{
        // Zoomed out follows whether zoom is below the threshold, same as the flags source.
        override fun observeZoomedOut(): Observable2<Boolean> {
            return it.zoomBelowThreshold
        }

        override fun observeMapMode(): Observable2<Viewport> {
            return it.changes
        }

        // Position uses the throttled stream, whereas map mode gets every change.
        override fun observeMapPosition(): Observable2<Viewport> {
            return it.throttledChanges
        }
    }

    @Provides
    fun provideMapFlagsViewModel(it: MapViewState): BooleanStateSource = object : BooleanStateSource{
        override fun observeZoomedOut(): Observable2<Boolean> {
            return it.zoomBelowThreshold
        }
    }
}
