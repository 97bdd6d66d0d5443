/*
 * Factory contract for lazy values, memoized functions and caches. Callers pass a computation and
 * get back one of this package's wrapper types. compute runs a computable directly.
 * createLazyWithPostCompute also takes an optional fallback that receives a Boolean, plus a hook
 * that receives the value.
 */
package app.storage2

interface StorageManager {
    fun <T> createLazyWithDefault(computable: () -> T, defaultValue: T): ComputedLazy<T>

    fun <T> createLazy(computable: () -> T): SimpleLazy<T>

    fun <K, V> createMemoizedFunction(computable: (K) -> V): CacheTestFunction<K, V>

    fun <T> createCachedLazy(computable: () -> T): ComputedLazy<T>

    fun <T> compute(computable: () -> T): T

    fun <T> createLazyWithPostCompute(
        computable: () -> T,
        fallback: ((Boolean) -> T)?,
        postCompute: (T) -> Unit,
    ): ComputedLazy<T>

    fun <K, V> createCacheMap(): CacheMap<K, V>

    fun <K, V> createCache(): MemoizedFunctionCache<K, V>

    fun <K, V : Any> createMemoizedNullableFunction(computable: (K) -> V?): CacheFunction<K, V?>
}
