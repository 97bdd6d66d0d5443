/*
 * Dagger-style factory that turns an injected Context provider into an ImageFilesProvider; each
 * get() builds a fresh instance through provideImageFilesProvider, so this factory does no caching
 * itself.
 */
package files

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class ImageFilesProviderFactory(
    private val context: Provider<Context>
) : Factory<ImageFilesProvider> {

    override fun get(): ImageFilesProvider {
        return provideImageFilesProvider(context.get())
    }

    companion object {

        @JvmStatic
        fun create(context: Provider<Context>): ImageFilesProviderFactory {
            return ImageFilesProviderFactory(context)
        }

        fun provideImageFilesProvider(context: Context): ImageFilesProvider {
            return ImageFilesProvider(context)
        }
    }
}
