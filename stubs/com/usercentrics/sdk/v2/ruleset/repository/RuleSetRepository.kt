// Stand-in for the Usercentrics consent SDK's rule set repository (not served; the consent server
// is not rebuilt): the rule set of an id with the location that the server answered it for.
package com.usercentrics.sdk.v2.ruleset.repository

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.ruleset.data.RuleSet

interface RuleSetRepository {
    suspend fun fetchRuleSet(id: String): Pair<RuleSet, UsercentricsLocation>
}
