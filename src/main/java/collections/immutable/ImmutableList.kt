/*
 * Defines a read-only list contract plus SubList, a view that maps its indexes onto a source list
 * and reads elements from it on demand; nested subList calls keep pointing at the original source,
 * offset by startIndex.
 */
package collections.immutable

interface ImmutableList<out E> : List<E>, ImmutableCollection<E> {
    class SubList<out E>(
        private val source: ImmutableList<E>,
        private val startIndex: Int,
        endIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {
        private val endIndex: Int
        override var size: Int = 0
            private set

        init {
            // Bounds follow List.subList: start at least 0, end at most source size, start not
            // past end; e.g. (2, 5) on a source of size 6 gives size 3.
            if (startIndex < 0 || endIndex > source.size) throw IndexOutOfBoundsException("fromIndex: $startIndex, toIndex: $endIndex, size: ${source.size}")
            if (startIndex > endIndex) throw IllegalArgumentException("fromIndex: $startIndex > toIndex: $endIndex")
            this.endIndex = endIndex
            this.size = endIndex - startIndex
        }

        override fun get(index: Int): E {
            if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
            // Index 0 of the view reads source[startIndex].
            return source[startIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            // Offsets are added to startIndex, so a view starting at 2 asked for (1, 3) becomes a
            // view of source 3..5.
            return SubList(source, startIndex + fromIndex, startIndex + toIndex)
        }
    }
}
