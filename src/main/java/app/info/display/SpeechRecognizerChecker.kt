package app.info.display

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.speech.RecognizerIntent
import javax.inject.Singleton

/**
 * Class responsible for generic phone specific logic.
 */
@Singleton
class SpeechRecognizerChecker(
    private val context: Context
) {

    /**
     * Boolean flag to check if speech recognition is available
     * by trying to find an activity that handles speech recognition.
     */
    val isSpeechRecognitionAvailable: Boolean
        get() = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .let { speechIntent ->
                when {
                    // From API 33, resolveActivity takes ResolveInfoFlags; the int-flags overload
                    // is deprecated there.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        // True when at least one activity can handle the intent, with no flags
                        // set.
                        context.packageManager.resolveActivity(
                            speechIntent,
                            PackageManager.ResolveInfoFlags.of(0L)
                        )
                    }
                    else -> {
                        @Suppress("DEPRECATION")
                        context.packageManager.resolveActivity(
                            speechIntent,
                            0
                        )
                    }
                }?.let { true } ?: false
            }

}
