/*
 * Turns the view model's content into a vertical run of views on a LinearLayoutCompat. bindCards
 * builds an item list through CardItem.fromContent and hands each item to a helper by its kind:
 * section titles become padded UCSectionTitle views, card data becomes UCCard views with outer
 * margins, and other items add nothing. Both helpers share one horizontal margin, read from the
 * dimension resource h, and the vertical margin passed in by the caller. Every appended view spans
 * the full width of the parent.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCSectionTitle
import com.usercentrics.sdk.ui.components.cards.CardData
import com.usercentrics.sdk.ui.components.cards.CardItem
import com.usercentrics.sdk.ui.components.cards.OtherItem
import com.usercentrics.sdk.ui.components.cards.SectionTitleItem
import com.usercentrics.sdk.ui.components.cards.UCCard
import com.usercentrics.sdk.ui.firstLayer.FirstLayer2
import theme.UCThemeData as ThemeData

internal fun LinearLayoutCompat.bindCards(
    cardsVerticalMargin: Int,
    theme: ThemeData,
    viewModel: FirstLayer2,
    onExpandedCardListener: (Int, Int) -> Unit
) {
    val horizontalMargin = resources.getDimensionPixelOffset(R.dimen.h)
    // Nothing is added when the view model has no content.
    val content = viewModel.content ?: return
    val cards = CardItem.fromContent(content)

    // Views are appended in list order, so the on-screen order follows the item list; calling this
    // again on the same layout appends a second set after the first.
    cards.forEachIndexed { index, item ->
        when (item) {
            is SectionTitleItem -> addSectionTitle(
                theme,
                horizontalMargin,
                cardsVerticalMargin,
                item
            )
            is CardData -> addCardItem(
                theme,
                horizontalMargin,
                cardsVerticalMargin,
                onExpandedCardListener,
                index == cards.lastIndex,
                item
            )
            is OtherItem -> {
                // No view is added for this item
            }
        }
    }
}

private fun LinearLayoutCompat.addSectionTitle(
    theme: ThemeData,
    horizontalMargin: Int,
    verticalMargin: Int,
    title: SectionTitleItem
) {
    // The title's spacing is inner padding, while cards get the same values as outer margins.
    val view = UCSectionTitle(this.context).apply {
        this.setPadding(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        style(theme)
        bind(title)
    }
    this.addView(
        view, LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
    )
}

/**
 * isTheLastOne is true only when the card is the final item of the whole list; if the list ends
 * with a title or another item, no card gets the larger bottom margin.
 */
private fun LinearLayoutCompat.addCardItem(
    theme: ThemeData,
    horizontalMargin: Int,
    verticalMargin: Int,
    onExpandedCardListener: (Int, Int) -> Unit,
    isTheLastOne: Boolean,
    card: CardData
) {
    // Expansion events from the card go unchanged to the caller's listener.
    val cardView = UCCard(this.context).apply {
        style(theme)
        bindCard(theme, card, false, null, null)
        setOnExpandedListener(onExpandedCardListener)
    }
    this.addView(
        cardView, LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).apply {
            // The last item uses the horizontal margin as its bottom margin; with horizontal 16 px
            // and vertical 8 px, a middle card gets 16/8/16/8 (left/top/right/bottom) and the last
            // card gets 16/8/16/16.
            setMargins(
                horizontalMargin,
                verticalMargin,
                horizontalMargin,
                if (isTheLastOne) horizontalMargin else verticalMargin
            )
        }
    )
}
