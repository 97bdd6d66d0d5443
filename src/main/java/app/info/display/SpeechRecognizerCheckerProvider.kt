/*
 * Dagger factory for SpeechRecognizerChecker: each get() takes the current context from its
 * provider and builds a new checker through newInstance, while create only wraps the provider.
 */
package app.info.display

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class SpeechRecognizerCheckerProvider(
    private val context: Provider<Context>,
) : Factory<SpeechRecognizerChecker> {
  override fun get(): SpeechRecognizerChecker =
      newInstance(context.get())

  companion object {
    @JvmStatic
    fun create(
      context: Provider<Context>,
    ): SpeechRecognizerCheckerProvider = SpeechRecognizerCheckerProvider(context)

    fun newInstance(context: Context): SpeechRecognizerChecker =
        SpeechRecognizerChecker(context)
  }
}
