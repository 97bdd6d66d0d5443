/*
 * Consent with id, slug, title and translations keyed by string; @Keep preserves it during
 * shrinking.
 */
package validation.internal.netverify.data.dto

import androidx.annotation.Keep

@Keep
internal data class Consent(
    val id: Int,
    val slug: String,
    val title: String,
    val translations: Map<String, Translation>
)
