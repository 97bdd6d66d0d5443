/*
 * Dagger-style factory that builds a FilePicker from a ComponentActivity obtained through an
 * injected Provider; each get() call fetches the activity again and constructs a new FilePicker
 * through provideFilePicker.
 */
package files

import androidx.activity.ComponentActivity
import dagger.internal.Factory
import javax.inject.Provider

class FilePickerProvider(
    private val componentActivity: Provider<ComponentActivity>
) : Factory<FilePicker> {

    override fun get(): FilePicker {
        return provideFilePicker(componentActivity.get())
    }

    companion object {

        @JvmStatic
        fun create(componentActivity: Provider<ComponentActivity>): FilePickerProvider {
            return FilePickerProvider(componentActivity)
        }

        fun provideFilePicker(componentActivity: ComponentActivity): FilePicker {
            return FilePicker(componentActivity)
        }
    }
}
