/*
 * Clears images by calling clearImages on the one ImageClearer it holds.
 */
package tasks

@javax.inject.Singleton
class TaskRunner(imageFilesProvider: ImageClearer) {
    private val tasks = mutableListOf(imageFilesProvider)

    fun runAll() {
        tasks.forEach { it.clearImages() }
    }
}
