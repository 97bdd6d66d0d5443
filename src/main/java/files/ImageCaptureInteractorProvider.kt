/*
 * Dagger-style factory for ImageCaptureInteractor that combines two injected providers. Each get()
 * pulls a ComponentActivity and an ImageFilesProvider, then hands both to provideInteractor, which
 * constructs a new interactor on every call with no caching of its own.
 */
package files

import androidx.activity.ComponentActivity
import dagger.internal.Factory
import javax.inject.Provider

class ImageCaptureInteractorProvider(
    private val componentActivity: Provider<ComponentActivity>,
    private val imageFilesProvider: Provider<ImageFilesProvider>
) : Factory<ImageCaptureInteractor> {

    override fun get(): ImageCaptureInteractor {
        // Kotlin evaluates the arguments left to right, so the activity provider is queried before
        // the files provider on each call.
        return provideInteractor(componentActivity.get(), imageFilesProvider.get())
    }

    companion object {

        @JvmStatic
        fun create(
            componentActivity: Provider<ComponentActivity>,
            imageFilesProvider: Provider<ImageFilesProvider>
        ): ImageCaptureInteractorProvider {
            return ImageCaptureInteractorProvider(componentActivity, imageFilesProvider)
        }

        fun provideInteractor(
            componentActivity: ComponentActivity,
            imageFilesProvider: ImageFilesProvider
        ): ImageCaptureInteractor {
            return ImageCaptureInteractor(
                componentActivity,
                imageFilesProvider
            )
        }
    }
}
