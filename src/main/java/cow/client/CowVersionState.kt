/*
 * Version states, annotated @Keep so shrinking tools keep their names.
 */
package cow.client

import androidx.annotation.Keep

@Keep
enum class CowVersionState {
    UNKNOWN,
    UPTODATE,
    UPDATE_NECESSARY,
    UPDATE_RECOMMENDED
}
