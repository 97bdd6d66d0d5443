/*
 * Wraps a lambda as a DataStore corruption handler, so unreadable data is replaced with whatever
 * the lambda builds from the exception.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class FunctionCorruptionHandler<T : Any>(private val produceNewData: (exception: CorruptionException) -> T) : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
