/*
 * Single-method callback that receives one value of type T.
 */
package util.pool

interface ValueConsumer<T> {

    fun accept(value: T)
}
