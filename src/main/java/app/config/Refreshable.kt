/*
 * Marks a type whose refresh can be triggered on demand, with no arguments and no result.
 */
package app.config

interface Refreshable {
    fun refresh()
}
