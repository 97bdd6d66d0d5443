// Stand-in for part of the Usercentrics consent SDK (com.usercentrics.sdk, not served): the geo rule
// set that picks a settings id by the user's location, as app/consent/georule reads it.
package com.usercentrics.sdk.v2.ruleset.data

import com.usercentrics.sdk.v2.location.data.UsercentricsLocation

/** The settings id that applies where the location's country or region is one of [locations]. */
class GeoRule(val locations: List<String>, val settingsId: String)

/** The settings id that applies where no rule matches, and whether the banner is then not shown. */
class DefaultGeoRule(val noShow: Boolean, val settingsId: String)

class RuleSet(val defaultRule: DefaultGeoRule, val rules: List<GeoRule>)

class SessionGeoRule(val activeSettingsId: String, val noShow: Boolean, val location: UsercentricsLocation)
