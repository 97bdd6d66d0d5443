package banner

import io.reactivex.rxjava3.functions.BiFunction as b_2

internal object OrCombiner : b_2<Boolean, Boolean, Boolean> {

    /**
     * Either input being true gives true.
     */
    override fun apply(t: Boolean, u: Boolean) = t || u
}
