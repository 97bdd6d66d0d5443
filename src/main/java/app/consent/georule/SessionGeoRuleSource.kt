package app.consent.georule

import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.v2.ruleset.data.SessionGeoRule

/**
 * Resolves the geo rule that applies to the current session for the given id.
 */
internal interface SessionGeoRuleSource {
    /**
     * Throws UsercentricsException when the rule cannot be resolved, such as with no known
     * location.
     */
    @Throws(UsercentricsException::class)
    suspend fun getSessionGeoRule(id: String): SessionGeoRule
}
