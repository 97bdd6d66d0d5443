package commonutils.extension

/**
 * Returns a new list where each element is replaced with [newValue] if it matches the specified [predicate],
 * otherwise it remains unchanged.
 *
 * @param newValue The value to replace elements that match the [predicate].
 * @param predicate A function to determine if an element should be replaced.
 * @return A new list with matching elements replaced by [newValue].
 */
inline fun <T> List<T>.replaceWhere(
    newValue: T,
    predicate: (T) -> Boolean,
): List<T> = map { if (predicate(it)) newValue else it }
