/*
 * Holds one URL string as immutable state, with value equality and copy.
 */
package privacy.model

data class PrivacyDataState(
    val webViewUrl: String
)
