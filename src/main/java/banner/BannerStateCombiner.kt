/*
 * Yields Hidden only when the first flag is true and the second false, else Dismissed.
 */
package banner

import io.reactivex.rxjava3.functions.BiFunction

internal object BannerStateCombiner : BiFunction<Boolean, Boolean, BannerState> {

    override fun apply(t: Boolean, u: Boolean) = if (t && !u) BannerState.Hidden.HIDDEN else BannerState.Dismissed.DISMISSED
}
