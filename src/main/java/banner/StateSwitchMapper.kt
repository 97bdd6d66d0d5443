package banner

import io.reactivex.rxjava3.core.ObservableSource as s_2
import io.reactivex.rxjava3.functions.Function as l_2

internal class StateSwitchMapper(private val holder: BannerVisibilityHolder) : l_2<Boolean, s_2<out BannerState>> {

    /**
     * A true login flag selects the terms chain; false selects the permission and city chain.
     */
    override fun apply(t: Boolean) = if (t) {
        BannerVisibilityHolder.termsAcceptedVisibility(holder)
    } else {
        BannerVisibilityHolder.locationAndCityVisibility(holder)
    }

}
