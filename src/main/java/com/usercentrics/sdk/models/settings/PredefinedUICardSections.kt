/*
 * Card body that holds a mutable list of UI sections.
 */
package com.usercentrics.sdk.models.settings

public class PredefinedUICardSections(
    val cardUISections: MutableList<PredefinedUICardUISection>
) : PredefinedUICardBody
