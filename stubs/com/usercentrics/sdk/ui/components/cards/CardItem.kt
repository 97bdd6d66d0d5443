// Stand-in for the Usercentrics predefined UI's card list items (the SDK is not served): the
// layer's sections as a flat list of titles, cards and their controller-id entries.
package com.usercentrics.sdk.ui.components.cards

import com.usercentrics.sdk.models.settings.PredefinedUICardUI
import com.usercentrics.sdk.models.settings.PredefinedUICardUISection
import com.usercentrics.sdk.models.settings.PredefinedUIControllerIDSettings

sealed class CardItem {
    companion object {
        fun fromContent(content: List<PredefinedUICardUISection>): List<CardItem> = content.flatMap { section ->
            listOfNotNull(section.title?.let { SectionTitleItem(it) }) +
                section.cards.map { CardData(it) } +
                listOfNotNull(section.controllerID?.let { OtherItem(it) })
        }
    }
}

class SectionTitleItem(val title: String) : CardItem()

class CardData(val card: PredefinedUICardUI) : CardItem()

class OtherItem(val controllerId: PredefinedUIControllerIDSettings) : CardItem()
