/*
 * Rules that decide whether moving from an old state to a new one should trigger an action.
 * compare returns true when the rule fires. Fields compares chosen properties, and ExpressionRule
 * compares a boolean computed from the state. When there is no old state, ExpressionRule always
 * fires.
 */
package framework

import framework.DifferRule.Fields.Type.ALL
import framework.DifferRule.Fields.Type.ANY
import kotlin.reflect.KProperty1

sealed class DifferRule<S> {

    internal abstract fun compare(old: S?, new: S): Boolean

    class Fields<S>(
            internal val resultingAction: (S) -> Unit,
            internal val observedFields: List<KProperty1<S, *>>,
            internal val type: Type = ANY
    ) : DifferRule<S>() {

        enum class Type { ANY, ALL }

        override fun compare(old: S?, new: S): Boolean {
            // When old is null, every field reads as null, so a field counts as changed only if
            // its new value is non-null. For example, ALL over fields valued (1, null) with no old
            // state does not fire.
            fun KProperty1<S, *>.notEquals() = (old?.let { get(it) } != get(new))

            return when (type) {
                ANY -> observedFields.any { it.notEquals() }
                ALL -> observedFields.all { it.notEquals() }
            }
        }
    }


    class ExpressionRule<S>(
            internal val observedExpression: (S) -> Boolean,
            internal val resultingAction: (S, Boolean) -> Unit
    ) : DifferRule<S>() {

        override fun compare(old: S?, new: S): Boolean {
            // Fires when there is no old state or when the expression's result flipped, for
            // example from false to true.
            return !(old != null && observedExpression(old) == observedExpression(new))
        }
    }
}
