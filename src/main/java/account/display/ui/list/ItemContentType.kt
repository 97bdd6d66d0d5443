/*
 * Maps an index to contentType(items[index]); an index outside items throws.
 */
package account.display.ui.list

class ItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
