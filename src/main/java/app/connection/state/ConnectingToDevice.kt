/*
 * Singleton connection state whose toString returns its bare name instead of the default object
 * form.
 */
package app.connection.state

object ConnectingToDevice : ConnectionState {
    override fun toString() = "ConnectingToDevice"
}
