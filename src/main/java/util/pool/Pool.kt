/*
 * Object pool contract: acquire may return null, and release reports with a Boolean whether the
 * instance was kept.
 */
package util.pool

interface Pool<T : Any> {

    fun acquire(): T?

    fun release(instance: T): Boolean
}
