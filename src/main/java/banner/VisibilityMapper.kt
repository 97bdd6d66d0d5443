package banner

import io.reactivex.rxjava3.functions.Function as l_2

internal object VisibilityMapper : l_2<Boolean, BannerState> {

    /**
     * Maps the terms result straight to VISIBLE or HIDDEN.
     */
    override fun apply(t: Boolean) = if (t) BannerState.Visible.VISIBLE else BannerState.Hidden.HIDDEN
}
