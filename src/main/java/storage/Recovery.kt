package storage

/**
 * Gives a stored value back when its JSON no longer parses, instead of dropping it.
 */
interface Recovery<T> {
    fun getRecovery(): Recovery<T>

    fun recover(json: String): T
}
