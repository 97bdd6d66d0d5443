/*
 * Cache contract whose getOrPut takes a key and a default-producing lambda.
 */
package app.storage2

interface MemoizedFunctionCache<K, V> {
    fun getOrPut(key: K, defaultValue: () -> V): V
}
