package banner

import fa.s_2
import ga.l_2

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
