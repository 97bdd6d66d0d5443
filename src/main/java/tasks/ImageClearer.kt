package tasks

/**
 * A clean-up task that TaskRunner runs when the application has started.
 */
interface ImageClearer {
    fun clearImages()
}
