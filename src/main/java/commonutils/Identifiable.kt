/*
 * Marks objects that expose an identifier value of any type.
 */
package commonutils

import androidx.annotation.Keep

@Keep
interface Identifiable {
    val identifier: Any
}
