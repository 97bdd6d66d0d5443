package app.events

import com.usercentrics.sdk.UsercentricsDisposableEvent

internal open class PendingValueDispatcher<T> {
    private val listeners: MutableList<UsercentricsDisposableEvent<T>> = mutableListOf()
    private var pendingValue: T? = null

    // A listener registered after a dispatch with no listeners receives the pending value once.
    fun subscribe(listener: UsercentricsDisposableEvent<T>) {
        listeners.add(listener)
        pendingValue?.let { listener.a(it) }
        pendingValue = null
    }

    // With no listeners registered the value is only kept as pending.
    fun dispatch(value: T) {
        // A value dispatched with no listeners overwrites any earlier pending one, so only the
        // latest is kept.
        if (listeners.isEmpty()) {
            pendingValue = value
        } else {
            listeners.forEach { it?.a(value) }
        }
    }

    internal fun reset() {
        // Clears listeners and the pending value together, so a stale value can't outlive reset.
        listeners.clear()
        pendingValue = null
    }
}
