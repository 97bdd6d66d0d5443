/*
 * Provides a map listener that asks the injected creator to make a radar at a tapped location, or
 * at the user's location when the map is dismissed.
 */
package radar.injection

import app.radar.map.MapEventListener
import com.google.android.gms.maps.model.LatLng
import dagger.Provides
import radar.domain.state.actioncreators.CreateLocalRadarActionCreator

public class LocalRadarModule {
    @Provides
    public fun provideLocalRadarActions(it: CreateLocalRadarActionCreator): MapEventListener {
        return object : MapEventListener {
            override fun onMapClick(latLng: LatLng) {
                it.createAtLocation(latLng)
            }

            override fun onDismiss() {
                it.requestCreateAtUserLocation()
            }
        }
    }
}
