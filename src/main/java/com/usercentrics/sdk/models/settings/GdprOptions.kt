package com.usercentrics.sdk.models.settings

/**
 * @property displayCmpOnlyToEUUsers - When shown, if the service should show the CMP only to EU users
 * @property reshowCmpInMonths - The number of months, after which the CMP needs to be shown again if
 *     the user did not give consent for all services/categories yet
 */
data class GdprOptions(
    val displayCmpOnlyToEUUsers: Boolean? = null,
    val reshowCmpInMonths: Int? = null
) {
    /**
     * @return String value of the object
     */
    override fun toString(): String {
        // The label reads "GDPROptions", not the class name, so renaming the class leaves log
        // output unchanged. Null fields print as "null".
        return "GDPROptions(" +
                "displayCmpOnlyToEUUsers=$displayCmpOnlyToEUUsers, " +
                "reshowCmpInMonths=$reshowCmpInMonths" +
                ")"
    }
}
