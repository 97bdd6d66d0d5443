/*
 * Builds dot-joined scope names from a parent chain, so scope b under a yields a.b.
 */
package app.logging3

open class LogScope2(private val name: String, private val parent: LogScope2? = null) {
    init {
        // Dots would blur the separator between levels.
        require(!name.contains(".")) { "Scope can't contain dots, but received name $name" }
    }

    private fun parentPrefix(): String = parent?.qualifiedName()?.let { "$it." } ?: ""

    fun qualifiedName(): String = parentPrefix() + name
}
