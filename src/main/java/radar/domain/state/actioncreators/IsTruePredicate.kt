/*
 * Passes a Boolean through unchanged, so a filter using it keeps only true values.
 */
package radar.domain.state.actioncreators

import io.reactivex.rxjava3.functions.Predicate

internal object IsTruePredicate : Predicate<Boolean> {
    private fun Boolean.isTrue(): Boolean {
        return this
    }

    override fun test(t: Boolean): Boolean = t.isTrue()
}
