/*
 * Contract for objects that release their resources through one dispose call.
 */
package trip.garrario.bmw.velbetia

interface VelbeTiaDisposable {
    fun dispose()
}
