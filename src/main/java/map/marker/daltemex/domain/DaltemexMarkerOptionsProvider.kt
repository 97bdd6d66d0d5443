package map.marker.daltemex.domain

import map.cluster.ClusterItem
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.rxjava3.core.Observable
import map.marker.domain.BaseMarkerComposer
import map.marker.domain.DescriptorComposer
import map.marker.domain.MarkerComposers
import dagger.Reusable

/**
 * Turns daltemex cluster items into map MarkerOptions, drawing icons through the shared daltemex
 * composer.
 */
@Reusable
class DaltemexMarkerOptionsProvider(
        private val markerDaltemexProvider: MarkerDaltemexProvider,
        private val composerProvider: MarkerComposers
) : BaseMarkerComposer<ClusterItem, DescriptorComposer<ClusterItem>>() {

	override fun createComposer(): DescriptorComposer<ClusterItem> = composerProvider.daltemexComposer

	override fun observeModels(): Observable<List<ClusterItem>> = markerDaltemexProvider.markers

	/**
	 * The anchor is a fraction of the icon size, so the pin tip sits on the position; changing the
	 * background asset's proportions needs new fractions. Only daltemex items carry a z-index;
	 * other items keep the map default.
	 */
	override fun createMarkerOptions(model: ClusterItem, composer: DescriptorComposer<ClusterItem>): MarkerOptions =
			MarkerOptions()
					.position(model.position)
					.anchor(0.3392857f, 0.9285714f)
					.apply { (model as? ClusterItem.DaltemexItem)?.zIndex?.let { zIndex(it) } }
					.icon(composer.compose(model))

}
