/*
 * Hands out uniquely named JPEG files in a captured_images folder under the app cache directory,
 * creating the folder but not the file itself; clearImages deletes the folder's entries and does
 * nothing when the folder is absent.
 */
package files

import android.content.Context
import javax.inject.Singleton
import tasks.ImageClearer
import java.io.File
import java.util.UUID

@Singleton
class ImageFilesProvider(private val context: Context) : ImageClearer {
    fun createImageFile(): File {
        createImagesDir()
        return File(imagesDir, "img_capture_${UUID.randomUUID()}.jpg")
    }

    private fun createImagesDir() {
        with(imagesDir) {
            if (!exists()) mkdirs()
        }
    }

    override fun clearImages() {
        imagesDir.listFiles()?.forEach { it.delete() }
    }

    private val imagesDir by lazy { File(context.cacheDir, "captured_images") }
}
