/*
 * Supplies SearchResultHolder for injection; every get() or create() call builds a new one, so any
 * sharing depends on the scoping around it.
 */
package rental.tordavan.domain

import dagger.internal.Factory

object SearchResultHolderFactory: Factory<SearchResultHolder> {

    override fun get(): SearchResultHolder =
        create()

    @JvmStatic
    fun instance(): SearchResultHolderFactory = this

    @JvmStatic
    fun create() = SearchResultHolder()
}
