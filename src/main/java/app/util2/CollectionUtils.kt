/*
 * Small collection helpers that return whether a change happened, or null when there is nothing.
 */
package app.util2

fun <T> MutableList<T>.addIfAbsent(element: T) = if (contains(element)) false else add(element)

/**
 * Both a null and an empty collection give null.
 */
fun <T : Collection<*>> T?.nullIfEmpty(): T? = takeIf { it.isNullOrEmpty().not() }

fun <T: CharSequence> Iterable<T>.filterNotBlank(): List<T> = filter { it.isBlank().not() }

fun <E> MutableSet<E>.addOrRemove(element: E, isAdd: Boolean) = if (isAdd) add(element) else remove(element)
