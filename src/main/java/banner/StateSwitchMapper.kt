/*
 * Picks the banner stream for a login flag: true gives the terms stream, false gives the
 * location-and-city stream. Under switchMap, each new flag replaces the earlier stream.
 */
package banner

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class StateSwitchMapper(private val holder: BannerVisibilityHolder) : Function<Boolean, ObservableSource<out BannerState>> {

    override fun apply(t: Boolean) = if (t) {
        BannerVisibilityHolder.termsAcceptedVisibility(holder)
    } else {
        BannerVisibilityHolder.locationAndCityVisibility(holder)
    }

}
