package tuples

/**
 * Builds a pair of two values.
 */
object PairFactory {
    fun <A, B> create(first: A, second: B): Pair<A, B> = Pair(first, second)
}
