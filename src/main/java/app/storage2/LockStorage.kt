/*
 * Implements a_2's lock and unlock by passing each call to a Lock. A new ReentrantLock is used
 * unless the caller passes one in. Subclasses can reach that Lock through the protected field.
 */
package app.storage2

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.a_2

open class LockStorage(lock: Lock = ReentrantLock()) : a_2 {
    protected val lock: Lock = lock

    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
