/*
 * Maps true to the shared Visible instance and false to Hidden.
 */
package banner

import io.reactivex.rxjava3.functions.Function

internal object VisibilityMapper : Function<Boolean, BannerState> {

    override fun apply(t: Boolean) = if (t) BannerState.Visible.VISIBLE else BannerState.Hidden.HIDDEN
}
