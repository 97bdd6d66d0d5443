/*
 * Single-method contract: implementers expose reset(), which takes no arguments and returns
 * nothing.
 */
package welroNia.shell.domain

interface Resettable {
    fun reset()
}
