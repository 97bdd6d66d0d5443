/*
 * Singleton connection state whose toString returns its bare name instead of the default object
 * form.
 */
package app.connection.state

object SearchingForDevice : ConnectionState {
    override fun toString() = "SearchingForDevice"
}
