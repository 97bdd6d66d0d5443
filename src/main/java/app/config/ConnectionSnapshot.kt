/*
 * Despite its name, observe() returns a plain Boolean synchronously, not a stream.
 */
package app.config

interface ConnectionSnapshot {
    fun observe(): Boolean
}
