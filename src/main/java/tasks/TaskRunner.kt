package tasks

@javax.inject.Singleton
class TaskRunner {
    private val tasks = mutableListOf<ImageClearer>()

    /**
     * Clears every registered task in list order; does nothing when the list is empty.
     */
    fun runAll() {
        tasks.forEach { it.clear() }
    }
}
