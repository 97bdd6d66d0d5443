package rental.tordavan.domain

import h7.e_2

/**
 * Each get() returns a new holder, so holders are not shared unless the injector scopes them.
 */
object SearchResultHolderFactory: e_2<SearchResultHolder> {

    override fun get(): SearchResultHolder =
        create()

    @JvmStatic
    fun instance(): SearchResultHolderFactory = this

    @JvmStatic
    fun create() = SearchResultHolder()
}
