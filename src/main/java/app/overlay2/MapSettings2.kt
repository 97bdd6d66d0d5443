/*
 * Declares an empty settings interface with a singleton Default implementation.
 */
package app.overlay2

interface MapSettings2 {
    object Default : MapSettings2
}
