/*
 * Builds MapBounds on a fresh viewport model with the trampoline scheduler, updates the viewport,
 * and checks that a subscriber added afterwards gets the same bounds at once.
 */
package mapbounds

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.rxjava3.schedulers.Schedulers
import map.MapViewModelFactory
import map.MapViewModule
import map.MapViewPortModelProvider
import org.junit.Test

class MapBoundsTest {
    @Test
    fun `a layer that subscribes after the map moved gets the map's bounds at once, as the vehicles' layer does when the overview or a rental's focus closes`() {
        val viewport = MapViewPortModelProvider.newViewPortModel()
        val bounds = MapBounds(Schedulers.trampoline(), MapViewModelFactory.provideMapViewModel(MapViewModule(), viewport))
        // This subscriber exists before the update, and its single value is the reference that the
        // late subscriber must match.
        val parkspots = bounds.getBounds().test()
        viewport.update(LatLngBounds(LatLng(48.0, 11.4), LatLng(48.2, 11.6)), LatLng(48.1, 11.5), 15f)

        // assertValue requires exactly one value, so the late subscriber gets only the latest
        // bounds, not a history.
        bounds.getBounds().test().assertValue(parkspots.values().single())
    }
}
