/*
 * Holds ScanException, an exception carrying only a reason message.
 */
package com.prironia.trip.garrario.bmw

class BmwScanner {
    class ScanException(reason: String) : Exception(reason)
}
