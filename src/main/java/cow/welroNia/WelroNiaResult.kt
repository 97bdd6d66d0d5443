/*
 * Two-valued payment outcome; @Keep stops the class and its constants being stripped or renamed.
 */
package cow.welroNia

import androidx.annotation.Keep

@Keep
enum class WelroNiaResult {
    SUCCESS,
    FAILED
}
