// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served; the tree
// holds only some of its models): the consent API that saves a decision, and the
// resolver of the consent server's address.
package com.usercentrics.sdk.services.api

import com.usercentrics.sdk.models.api.SaveConsentsData

internal interface ConsentsApi {
    fun saveConsents(consentsData: SaveConsentsData, onSuccess: () -> Unit, onError: (Throwable) -> Unit)
}

interface NetworkResolver {
    fun consentsUrl(): String
}
