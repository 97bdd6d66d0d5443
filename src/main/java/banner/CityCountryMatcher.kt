package banner

import app.location2.LocationFinder
import com.google.android.gms.maps.model.LatLng
import io.reactivex.rxjava3.functions.BiFunction
import model.Location
import rx.model.Optional

internal class CityCountryMatcher(private val citySelection: LocationFinder) : BiFunction<Optional<LatLng>, List<Location>, Boolean> {

    // True when the city found for the user's position lies in Germany
    override fun apply(t: Optional<LatLng>, u: List<Location>) = t.let {
        val latLang = it.component1()
        if (latLang == null) false else citySelection.findNearest(u, latLang).country.countryCode == "DE"
    }

}
