package util.pool

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param <T> The pooled type.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    private val pool: Array<Any?>
    private var poolSize = 0

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     *
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    init {
        // A zero-sized pool could never hold anything, so it is rejected up front.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxPoolSize)
    }

    private fun isInPool(instance: T): Boolean {
        val size = poolSize
        for (i in 0 until size) {
            if (pool[i] === instance) {
                return true
            }
        }
        return false
    }

    /**
     * Hands out the most recently released instance first, and nulls its slot so the pool does not
     * keep a reference.
     */
    override fun acquire(): T? {
        if (poolSize > 0) {
            val lastPooledIndex = poolSize - 1
            val instance = pool[lastPooledIndex] as T
            pool[lastPooledIndex] = null
            poolSize--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Releasing the same instance twice would let two callers acquire it; this identity scan
        // costs O(poolSize).
        check(!isInPool(instance)) { "Already in the pool!" }
        // When full, the instance is dropped and false is returned.
        if (poolSize < pool.size) {
            pool[poolSize] = instance
            poolSize++
            return true
        }
        return false
    }
}
