/*
 * Declares a contract for types that can supply a text label.
 */
package app.overlay2

interface Labeled {
    fun label(): String
}
