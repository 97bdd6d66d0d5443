/*
 * Serializable pairing of a DataTransferObject with an optional GraphQLConsentString.
 */
package com.usercentrics.sdk.models.api

import com.usercentrics.sdk.models.dataFacade.DataTransferObject
import kotlinx.serialization.Serializable

@Serializable
internal data class SaveConsentsData(
    val dataTransferObject: DataTransferObject,
    val consentString: GraphQLConsentString?,
) {

    /**
     * This is read from dataTransferObject on every access, so it always matches it; having no
     * backing field, kotlinx.serialization leaves it out of the encoded form.
     */
    val timestamp: Long
        get() = dataTransferObject.timestamp
}
