package com.usercentrics.sdk.models.settings

/**
 * URLs of the legal resources, shown in the CMP
 *
 * @property cookiePolicy An `http(s)://` link of the cookie policy
 * @property dataProcessingAgreement The URL of the data processing agreement
 * @property optOut An `http(s)://` link of the opt-out center
 * @property privacyPolicy An `http(s)://` link of the privacy policy
 */
data class PredefinedUiUrls(
    val cookiePolicy: String = "",
    val dataProcessingAgreement: String = "",
    val optOut: String = "",
    val privacyPolicy: String = ""
) {

    /**
     * @return String value of the object
     */
    override fun toString(): String {
        // The label reads "PredefinedUIURLs", not the class name. Every field defaults to an empty
        // string, so an unset URL prints as nothing after its equals sign rather than as null.
        return "PredefinedUIURLs" +
                "(cookiePolicy=$cookiePolicy, " +
                "dataProcessingAgreement=$dataProcessingAgreement, " +
                "optOut=$optOut, " +
                "privacyPolicy=$privacyPolicy)"
    }
}
