package app.consent.georule

import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.ruleset.data.GeoRule
import com.usercentrics.sdk.v2.ruleset.data.RuleSet
import com.usercentrics.sdk.v2.ruleset.data.SessionGeoRule
import com.usercentrics.sdk.v2.location.service.LocationService
import com.usercentrics.sdk.v2.ruleset.repository.RuleSetRepository

internal class DefaultSessionGeoRuleSource(
    private val ruleSetRepository: RuleSetRepository,
    private val locationService: LocationService
) : SessionGeoRuleSource {
    @Throws(UsercentricsException::class)
    override suspend fun getSessionGeoRule(
        id: String
    ): SessionGeoRule {
        // The repository supplies both the rule set and the location it already holds for this id.
        val (ruleSet, currentLocation) = ruleSetRepository.fetchRuleSet(id)

        // When the repository location is empty, the repository location is not used and the location service must supply
        // one, or the call fails.
        val location = if (currentLocation.isEmpty()) {
            if (!locationService.loadLocation()) {
                throw UsercentricsException("Unable to find user current location.")
            }
            locationService.location
        } else currentLocation

        val rule = findMatchingRule(ruleSet, location)

        // Without a matching rule the rule set's defaults apply.
        return SessionGeoRule(
            rule?.settingsId ?: ruleSet.defaultRule.settingsId,
            rule == null && ruleSet.defaultRule.noShow,
            location
        )
    }

    /**
     * Returns null when no rule lists either location value; an empty rule list always gives null.
     */
    private fun findMatchingRule(ruleSet: RuleSet, location: UsercentricsLocation): GeoRule? {
        var foundCcpaRule: GeoRule? = null
        var foundCountryRule: GeoRule? = null
        // A match on the region wins at once; otherwise the last match on the country is used.
        for (rule in ruleSet.rules) {
            if (rule.locations.contains(location.regionCode)) {
                foundCcpaRule = rule
                break
            }
            if (rule.locations.contains(location.countryCode)) {
                foundCountryRule = rule
            }
        }
        return foundCcpaRule ?: foundCountryRule
    }
}
