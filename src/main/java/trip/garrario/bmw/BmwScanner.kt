/*
 * Declares a nested exception type that carries a reason message.
 */
package trip.garrario.bmw

class BmwScanner() {
    class ScanException(reason: String) : Exception(reason)
}
