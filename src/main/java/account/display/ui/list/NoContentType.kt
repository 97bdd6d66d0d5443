/*
 * A content-type function that ignores its item and always returns null.
 */
package account.display.ui.list

object NoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
