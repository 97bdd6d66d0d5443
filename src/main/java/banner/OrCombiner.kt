/*
 * True when either flag is true; false only when both are false.
 */
package banner

import io.reactivex.rxjava3.functions.BiFunction

internal object OrCombiner : BiFunction<Boolean, Boolean, Boolean> {

    override fun apply(t: Boolean, u: Boolean) = t || u
}
