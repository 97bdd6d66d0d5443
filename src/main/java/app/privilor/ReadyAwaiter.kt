package app.privilor

interface ReadyAwaiter {
    /**
     * Callers wait on the returned value until ready is signalled.
     */
    fun await(): fa.a_2
}
