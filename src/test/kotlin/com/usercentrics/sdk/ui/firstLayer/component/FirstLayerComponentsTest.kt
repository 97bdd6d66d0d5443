/*
 * Tests the first layer's building blocks under Robolectric: a theme built from a predefined UI
 * style, and the binders that add the header image, description, links, deny-all row and cards to
 * a LinearLayoutCompat. Each binder test binds a Layer fake into a fresh layout, then reads the
 * children that were added, in order, together with their layout params. Taps are checked through
 * the list the fake records. Pixel sizes are compared through dimension resources, not fixed
 * numbers.
 */
package com.usercentrics.sdk.ui.firstLayer.component

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.usercentrics.sdk.HeaderImageSettings
import com.usercentrics.sdk.SectionAlignment
import com.usercentrics.sdk.models.settings.PredefinedUIAriaLabels
import com.usercentrics.sdk.models.settings.PredefinedUIButton
import com.usercentrics.sdk.models.settings.PredefinedUIButtonCustomization
import com.usercentrics.sdk.models.settings.PredefinedUIButtonType
import com.usercentrics.sdk.models.settings.PredefinedUICardUI
import com.usercentrics.sdk.models.settings.PredefinedUICardUISection
import com.usercentrics.sdk.models.settings.PredefinedUIColors
import com.usercentrics.sdk.models.settings.PredefinedUIFont
import com.usercentrics.sdk.models.settings.PredefinedUIHtmlLinkType
import com.usercentrics.sdk.models.settings.PredefinedUILink
import com.usercentrics.sdk.models.settings.PredefinedUIStyle
import com.usercentrics.sdk.models.settings.PredefinedUIToggles
import com.usercentrics.sdk.ui.R
import com.usercentrics.sdk.ui.color.UsercentricsShadedColor
import com.usercentrics.sdk.ui.components.UCSectionTitle
import com.usercentrics.sdk.ui.components.cards.UCCard
import com.usercentrics.sdk.ui.firstLayer.FirstLayer2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import theme.UCThemeData

/** A first layer's view model as the predefined UI hands it to the views, recording what they report. */
private class Layer(
    override val headerImage: HeaderImageSettings? = null,
    override val description: String? = null,
    override val denyAllText: String? = null,
    override val links: List<PredefinedUILink>? = null,
    override val content: List<PredefinedUICardUISection>? = null,
) : FirstLayer2 {
    override val message: String? = null
    /**
     * The header test expects the logo's content description to be this second label, "Logo".
     */
    override val ariaLabels = PredefinedUIAriaLabels("Close", "Logo")
    /**
     * Both click callbacks add to this list in tap order, so one list shows which link or HTML
     * link type was reported and in what sequence.
     */
    val reported = mutableListOf<Any>()
    override fun isCloseButtonVisible() = false
    override fun onHtmlLinkClick(type: PredefinedUIHtmlLinkType) { reported += type }
    override fun onLinkSelected(link: PredefinedUILink) { reported += link }
    override fun onFooterActionsBound() {}
}

@RunWith(RobolectricTestRunner::class)
class FirstLayerComponentsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Returns a dimension resource as a whole pixel offset for the test's configuration, so sizes
     * in layout params can be compared without fixed numbers.
     */
    private val px = { dimen: Int -> context.resources.getDimensionPixelOffset(dimen) }

    /**
     * Only the first colour differs from button to button, so each button theme's background can
     * be traced back to the button it came from.
     */
    private fun button(color: String) = PredefinedUIButton(
        "b", PredefinedUIButtonType.OK, PredefinedUIButtonCustomization(color, "#000000", 4)
    )

    /**
     * Every colour here parses by default. The toggle icon colour can be swapped for a bad value
     * to see how the theme copes.
     */
    private fun customization(toggleIcon: String = "#FFFFFF") = PredefinedUIStyle(
        PredefinedUIColors(
            text = UsercentricsShadedColor("#111111", "#222222", "#333333", "#444444"),
            acceptAllButton = button("#0000AA"), denyAllButton = button("#AA0000"),
            saveButton = button("#00AA00"), okButton = button("#AAAA00"), manageButton = button("#00AAAA"),
            toggles = PredefinedUIToggles("#00FF00", "#FF0000", "#CCCCCC", "#FFFFFF", toggleIcon, "#999999"),
            layerBackgroundColor = "#FFFFFF", layerBackgroundSecondaryColor = "#F5F5F5",
            linkColor = "#0000FF", tabColor = "#123456", baseOverlayColor = "#000000",
            overlayOpacity = 0.5, tabsBorderColor = "#DDDDDD",
        ),
        cornerRadius = 8,
        font = PredefinedUIFont("sans", 14),
        logoUrl = null,
    )

    /**
     * Built once from the valid style and shared by the binder tests that take a theme.
     */
    private val theme = UCThemeData.create(customization(), null)

    @Test
    fun `the theme reads each colour of the customization, with the overlay's opacity, and the sizes from the base font`() {
        val palette = theme.colorPalette
        assertEquals(Color.parseColor("#111111"), palette.text100)
        assertEquals(Color.parseColor("#222222"), palette.text80)
        assertEquals(Color.parseColor("#123456"), palette.selectedTabColor)
        assertEquals(Color.parseColor("#0000FF"), palette.linkColor)
        // Black at opacity 0.5: 0.5 of 255 is 127.5, which rounds to 128, or 80 in hex, for the
        // alpha.
        assertEquals(Color.parseColor("#80000000"), palette.overlayColor)
        assertEquals(Color.parseColor("#DDDDDD"), palette.tabsBorderColor)
        assertEquals(Color.parseColor("#AA0000"), theme.buttonTheme.denyAll.background)
        assertEquals(Color.parseColor("#00AAAA"), theme.buttonTheme.manage.background)
        assertEquals(Color.parseColor("#00AA00"), theme.buttonTheme.save.background)
        assertEquals(Color.parseColor("#FF0000"), theme.toggleTheme!!.inactiveBackground)
        // With a base font of 14, the small size is 2 less and the tiny size 4 less.
        assertEquals(12f, theme.fonts.sizes.small)
        assertEquals(10f, theme.fonts.sizes.tiny)
        // One colour of the toggles that does not parse leaves the theme without toggle colours.
        assertNull(UCThemeData.create(customization(toggleIcon = "not a colour"), null).toggleTheme)
    }

    @Test
    fun `the header shows the aligned logo at the given edge, or only a spacer without an image`() {
        val image = ColorDrawable(Color.RED)
        val aligned = LinearLayoutCompat(context).apply {
            bindHeaderImage(0f, Layer(HeaderImageSettings.Aligned(image, SectionAlignment.END, null)))
        }
        val logo = aligned.getChildAt(0) as ImageView
        assertEquals(R.id.L, logo.id)
        // END alignment maps to FIT_END here, and the null alignment further down falls back to
        // FIT_START.
        assertEquals(ImageView.ScaleType.FIT_END, logo.scaleType)
        assertEquals("Logo", logo.contentDescription)
        assertEquals(px(R.dimen.g), logo.layoutParams.height)

        // With a deny-all link above it, the header drops its top margin.
        val belowDenyAll = LinearLayoutCompat(context).apply {
            bindHeaderImage(0f, Layer(HeaderImageSettings.Aligned(image, null, null), denyAllText = "Deny"))
        }
        val params = belowDenyAll.getChildAt(0).layoutParams as LinearLayoutCompat.LayoutParams
        assertEquals(0, params.topMargin)
        assertEquals(ImageView.ScaleType.FIT_START, (belowDenyAll.getChildAt(0) as ImageView).scaleType)

        val none = LinearLayoutCompat(context).apply { bindHeaderImage(0f, Layer(HeaderImageSettings.NoImage)) }
        // Without an image the header still adds exactly one child, an invisible spacer, so the
        // space it holds stays in the layout.
        assertEquals(1, none.childCount)
        assertEquals(View.INVISIBLE, none.getChildAt(0).visibility)
        assertEquals(px(R.dimen.h), none.getChildAt(0).layoutParams.height)
    }

    @Test
    fun `the links and the deny-all row report what was tapped, and a blank description adds nothing`() {
        val privacy = PredefinedUILink.createManageSettingsLink("Privacy")
        val more = PredefinedUILink.createManageSettingsLink("More")
        // A description that is only a space counts as blank, so the root ends with two children:
        // the link list first, then the deny-all row.
        val layer = Layer(links = listOf(privacy, more), denyAllText = "Continue without", description = " ")
        val root = LinearLayoutCompat(context).apply {
            bindDescription(theme, layer)
            bindLinks(theme, layer)
            addDenyAllRow(theme, layer)
        }
        assertEquals(2, root.childCount)
        val links = root.getChildAt(0) as android.view.ViewGroup
        // Taps the second link, so the report must name "More" and not "Privacy".
        links.getChildAt(1).performClick()
        root.getChildAt(1).performClick()
        // A link reports the link object and the deny-all row reports an HTML link type, both in
        // tap order.
        assertEquals(listOf(more, PredefinedUIHtmlLinkType.DENY_ALL_LINK), layer.reported)
    }

    @Test
    fun `the cards follow their section titles, and only a last card takes the horizontal margin below it`() {
        fun card(id: String) = PredefinedUICardUI(id, id, null, null, null)
        val layer = Layer(content = listOf(
            PredefinedUICardUISection("Purposes", listOf(card("a"), card("b"))),
            PredefinedUICardUISection(null, listOf(card("c"))),
        ))
        // Passes 3, which shows up as the bottom margin of every card but the last. The click
        // callback is ignored.
        val root = LinearLayoutCompat(context).apply { bindCards(3, theme, layer) { _, _ -> } }
        // One title for the titled section, none for the untitled one, plus three cards: four
        // children.
        assertEquals(4, root.childCount)
        assertTrue(root.getChildAt(0) is UCSectionTitle)
        val margins = (1..3).map { ((root.getChildAt(it) as UCCard).layoutParams as LinearLayoutCompat.LayoutParams).bottomMargin }
        // Card b ends its section yet still takes 3. Only c, the last card across all sections,
        // takes the larger margin.
        assertEquals(listOf(3, 3, px(R.dimen.h)), margins)
    }
}
