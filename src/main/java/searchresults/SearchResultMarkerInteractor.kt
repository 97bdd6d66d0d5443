package searchresults

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import map.marker.domain.BaseMarkerComposer
import map.marker.domain.DescriptorComposer
import rx.model.Optional
import search.SearchResult

/**
 * The map's marker of a chosen search result, one of the map's marker layers: the rental actions
 * hold it; a map click's destination (`map.ui.DestinationResolver`) shows it, with the map's
 * default pin.
 */
class SearchResultMarkerInteractor : BaseMarkerComposer<SearchResult, DescriptorComposer<SearchResult>>() {
    private val marker = BehaviorRelay.createDefault(Optional.empty<SearchResult>())

    fun showMarker(result: SearchResult) = marker.accept(Optional(result))

    fun hideMarker() = marker.accept(Optional.empty())

    override fun observeModels(): Observable<List<SearchResult>> = marker.map { listOfNotNull(it.value) }

    override fun createComposer() = DescriptorComposer<SearchResult> { BitmapDescriptorFactory.defaultMarker() }

    override fun createMarkerOptions(model: SearchResult, composer: DescriptorComposer<SearchResult>): MarkerOptions =
        MarkerOptions().position(LatLng(model.latitude, model.longitude)).title(model.title).icon(composer.compose(model))
}
