/*
 * Contract for components that set themselves up when start() is called.
 */
package framework

interface Startable {

    fun start()
}
