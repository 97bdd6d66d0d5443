/*
 * Singleton callback that initializes Google Maps with the Context passed to onContextReady.
 */
package app.maps

import android.content.Context
import com.google.android.gms.maps.MapsInitializer
import app.map.ContextCallback

object MapsSetup : ContextCallback {
    override fun onContextReady(context: Context) {
        MapsInitializer.initialize(context)
    }
}
