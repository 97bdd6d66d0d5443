/*
 * Builds one clickable, link-styled text view per view model link and adds them, grouped through
 * LinkGroups.createGroup, as one full-width container. The container's margins come from the h, k
 * and i dimensions. A click on a link hands that link object to the view model's onLinkSelected. A
 * null link list adds nothing, while an empty list still passes an empty view list to createGroup.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.models.settings.PredefinedUILink
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.components.UCTextView
import com.usercentrics.sdk.ui.components.links.LinkGroups
import com.usercentrics.sdk.ui.firstLayer.FirstLayer2
import app.util2.setVerticalPadding
import theme.UCThemeData as ThemeData

/**
 * The clicked view is not read; only the link reaches the view model.
 */
private fun handleLinkClick(viewModel: FirstLayer2, link: PredefinedUILink, view: View) {
    viewModel.onLinkSelected(link)
}

internal fun LinearLayoutCompat.bindLinks(theme: ThemeData, viewModel: FirstLayer2) {
    val links = viewModel.links ?: return
    val linksVerticalPadding = this.resources.getDimensionPixelOffset(R.dimen.l)
    val groupVerticalSpacing = this.resources.getDimensionPixelOffset(R.dimen.j)
    // The views keep the order of the links list.
    val linksViews = links.map { data ->
        createLinkView(
            data,
            linksVerticalPadding,
            theme,
            viewModel
        )
    }
    val view = LinkGroups.createGroup(this.context, linksViews, groupVerticalSpacing)
    val linkContainerParams =
        LinearLayoutCompat.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            // Resources are read through the outer layout because inside apply the receiver is the
            // layout params.
            val horizontalMargin = this@bindLinks.resources.getDimensionPixelOffset(R.dimen.h)
            val topMargin = this@bindLinks.resources.getDimensionPixelOffset(R.dimen.k)
            val bottomMargin = this@bindLinks.resources.getDimensionPixelOffset(R.dimen.i)
            setMargins(
                horizontalMargin,
                topMargin,
                horizontalMargin,
                bottomMargin,
            )
        }
    addView(view, linkContainerParams)
}

/**
 * Each view gets the same vertical padding from the l dimension, link styling with linesOverflow
 * set, and a listener that captures its own link.
 */
private fun LinearLayoutCompat.createLinkView(
    link: PredefinedUILink,
    linksVerticalPadding: Int,
    theme: ThemeData,
    viewModel: FirstLayer2
): UCTextView {
    val linkTextView = UCTextView(this.context).apply {
        text = link.label
        this.setVerticalPadding(linksVerticalPadding)
        styleSmall(theme = theme, linesOverflow = true, isLink = true)
        setOnClickListener { handleLinkClick(viewModel, link, it) }
    }
    viewModel.message
    return linkTextView
}
