package app.util

/**
 * Computes a new array with the non empty elements from the input array.
 */
fun nonEmptyElements(vararg elements: String): Array<String> {
    // Keeps the input order; a null-free vararg gives an empty array when every element is empty.
    return elements.filter { it.isNotEmpty() }.toTypedArray()
}

/**
 * Replaces empty string with null.
 */
fun String?.emptyToNull(): String? {
    // Blank strings of only whitespace are kept, since only length zero counts as empty.
    return if (this.isNullOrEmpty()) null else this
}

/**
 * Returns true if the collection has more than one element.
 */
fun <E> Collection<E>.hasMultiple(): Boolean {
    return this.size > 1
}

/**
 * Returns list of T sorted alphabetically by string returned by [selector].
 */
fun <T> Iterable<T>.sortedByKey(caseSensitive: Boolean = false, selector: (T) -> String): List<T> {
    return when (caseSensitive) {
        // Natural String order, so uppercase letters sort before lowercase ones.
        true -> sortedWith(Comparator { s1, s2 -> compareValues(selector(s1), selector(s2)) })
        false -> {
            val comparator = String.CASE_INSENSITIVE_ORDER
            // Sorting is stable, so keys equal ignoring case keep their input order.
            sortedWith(Comparator { s1, s2 -> comparator.compare(selector(s1), selector(s2)) })
        }
    }
}
