/*
 * Lets both lazy types back `by` properties; each read calls invoke.
 */
package app.storage2

import kotlin.reflect.KProperty

operator fun <T> ComputedLazy<T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()

operator fun <T> SimpleLazy<T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()
