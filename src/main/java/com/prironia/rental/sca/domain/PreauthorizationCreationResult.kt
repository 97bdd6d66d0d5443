/*
 * Parcelable outcome of creating a preauthorization: created with an id, a failure with an
 * optional localized reason, or a timeout.
 */
package com.prironia.rental.sca.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface PreauthorizationCreationResult : Parcelable {

    sealed interface Created : PreauthorizationCreationResult {
        val id: Int

        @Parcelize
        data class Success(override val id: Int) : Created

        /**
         * A created outcome that also carries a webViewUrl for an authentication step.
         */
        @Parcelize
        data class SuccessAuthenticationRequired(
            override val id: Int,
            val webViewUrl: String
        ) : Created
    }

    @Parcelize
    data class Failure(
        val reasonLocalized: String?
    ) : PreauthorizationCreationResult

    @Parcelize
    object Timeout : PreauthorizationCreationResult
}
