/*
 * Declares a single clear() operation that implementing types must provide.
 */
package pricing.offers.selection

interface Clearable {
    fun clear()
}
