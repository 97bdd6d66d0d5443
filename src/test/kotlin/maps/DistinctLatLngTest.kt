package maps

import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Test

/** Locations thinned by their distance to the last one passed on. */
class DistinctLatLngTest {

    @Test
    fun `a slow drift passes once it is more than 60 m from the last location passed on`() {
        // About 40 m apart from one to the next: the third is about 80 m from the first.
        val first = LatLng(48.1, 11.5)
        val second = LatLng(48.10036, 11.5)
        val third = LatLng(48.10072, 11.5)

        val passed = Observable.just(first, second, third).distinctByDistance().toList().blockingGet()

        assertEquals(listOf(first, third), passed)
    }
}
