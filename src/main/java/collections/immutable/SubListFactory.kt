/*
 * Static entry point creating ImmutableList.SubList views, which apply their own bounds checks.
 */
package collections.immutable

object SubListFactory {
    @JvmStatic
    fun <E> createSubList(source: ImmutableList<E>, fromIndex: Int, toIndex: Int): ImmutableList<E> {
        return ImmutableList.SubList(source, fromIndex, toIndex)
    }
}
