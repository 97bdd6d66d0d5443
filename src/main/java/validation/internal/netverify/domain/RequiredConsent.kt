package validation.internal.netverify.domain

/**
 * A consent that the user gives before the scan: its legal [text] (HTML) in the user's language,
 * and the [summary] that a check box shows, where it has one.
 */
internal data class RequiredConsent(
    val slug: String,
    val text: String,
    val summary: String?,
)
