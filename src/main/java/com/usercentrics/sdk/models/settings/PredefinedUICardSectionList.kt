/*
 * Wraps the ordered list of card sections shown as a card body.
 */
package com.usercentrics.sdk.models.settings

internal class PredefinedUICardSectionList(
    val cardUISections: List<PredefinedUICardUISection>
) : PredefinedUICardBody
