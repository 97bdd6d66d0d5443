/*
 * One how-to entry; every field is nullable, and @Keep protects it from code shrinking.
 */
package appconfig

import androidx.annotation.Keep

@Keep
data class HowToDto(
    val type: HowToType?,
    val imageUrl: String?,
    val title: String?,
    val description: String?
)
