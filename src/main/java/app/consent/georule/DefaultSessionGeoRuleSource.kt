package app.consent.georule

import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.ruleset.data.GeoRule
import com.usercentrics.sdk.v2.ruleset.data.RuleSet
import com.usercentrics.sdk.v2.ruleset.data.SessionGeoRule
import com.usercentrics.sdk.v2.ruleset.repository.a_2

internal class DefaultSessionGeoRuleSource(
    private val ruleSetRepository: a_2,
    private val locationService: p6.a_2
) : SessionGeoRuleSource {
    @Throws(UsercentricsException::class)
    override suspend fun getSessionGeoRule(
        id: String
    ): SessionGeoRule {
        // The repository supplies both the rule set and the location it already holds for this id.
        val (ruleSet, currentLocation) = ruleSetRepository.h(id)

        // When c() holds, the repository location is not used and the location service must supply
        // one, or the call fails.
        val location = if (currentLocation.c()) {
            if (!locationService.a()) {
                throw UsercentricsException("Unable to find user current location.")
            }
            locationService.location
        } else currentLocation

        val rule = findMatchingRule(ruleSet, location)

        // Without a matching rule the rule set's defaults apply.
        return SessionGeoRule(
            rule?.b() ?: ruleSet.a().b(),
            rule == null && ruleSet.a().a(),
            location
        )
    }

    /**
     * Returns null when no rule lists either location value; an empty rule list always gives null.
     */
    private fun findMatchingRule(ruleSet: RuleSet, location: UsercentricsLocation): GeoRule? {
        var foundCcpaRule: GeoRule? = null
        var foundCountryRule: GeoRule? = null
        // A match on location.b() wins at once; otherwise the last match on location.a() is used.
        for (rule in ruleSet.b()) {
            if (rule.a().contains(location.b())) {
                foundCcpaRule = rule
                break
            }
            if (rule.a().contains(location.a())) {
                foundCountryRule = rule
            }
        }
        return foundCcpaRule ?: foundCountryRule
    }
}
