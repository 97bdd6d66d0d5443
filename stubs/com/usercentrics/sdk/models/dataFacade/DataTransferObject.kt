// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the consent decision that is saved: the
// decision, the category it was made in, the services it covers and when it was made.
package com.usercentrics.sdk.models.dataFacade

import com.usercentrics.sdk.models.settings.UsercentricsConsentAction
import com.usercentrics.sdk.models.settings.UsercentricsConsentType
import kotlinx.serialization.Serializable

@Serializable
internal data class DataTransferObject(
    val id: String,
    val consent: DataTransferObjectConsent,
    val settings: DataTransferObjectSettings,
    val services: List<DataTransferObjectService>,
    val timestamp: Long,
)

@Serializable
internal data class DataTransferObjectConsent(val action: UsercentricsConsentAction, val type: UsercentricsConsentType)

@Serializable
internal data class DataTransferObjectSettings(
    val id: String,
    val name: String,
    val description: String,
    val key: String,
    val essential: Boolean,
)

@Serializable
internal data class DataTransferObjectService(val id: String, val name: String, val status: Boolean, val dataProcessing: String)
