/*
 * Singleton a_2 whose lock and unlock both do nothing.
 */
package app.storage2

import kotlin.reflect.jvm.internal.impl.storage.a_2

object NoLockStorage : a_2 {
    override fun lock() {
        // No-op
    }

    override fun unlock() {
        // No-op
    }
}
