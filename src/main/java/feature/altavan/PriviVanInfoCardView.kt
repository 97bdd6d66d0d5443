/*
 * A card view with a title, an optional description, an icon, a coloured lozenge, highlighted
 * extra text and an optional chevron. It can be filled from XML attributes at inflation or from
 * code through setUpView and updateLozenge. The layout is inflated into the view itself when the
 * binding field is initialized, before the init block reads the styled attributes and passes them
 * to the same setUpView that code callers use. Each text part is hidden when its text is null or
 * blank, and the card gets a rounded outline and elevation from shared dimensions.
 */
package feature.altavan

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import feature.stationBasedRental.R
import app.binding2.CardInfoBinding
import scopes.InjectableMarker
import app.injection2.AnvilInjectorHolder
import vehicle.loadImage
import view.RoundedCornerOutlineProvider
import extensions.layoutInflater as layoutInflaterProvider

public open class PriviVanInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this ConstraintLayout; it is declared before init, so the init
     * block can already use the binding.
     */
    private val viewBinding = CardInfoBinding.inflate(
        context.layoutInflaterProvider,
        this,
        true
    )

    /**
     * Skipped in the layout editor, where only the attribute-driven setup runs.
     */
    init {
        if (!isInEditMode) {
            AnvilInjectorHolder.anvilInjector(
                this,
                PriviVanInfoCardView::class.java,
                this,
                InjectableMarker::class.java
            )
        }

        // With null attrs, every lookup below falls back to its default: null texts, icon 0, the
        // free lozenge colours and no chevron.
        val types = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PriviVanInfoCardView,
            0,
            0
        )
        try {
            val title = types.getString(R.styleable.PriviVanInfoCardView_title)
            val description = types.getString(R.styleable.PriviVanInfoCardView_description)
            val iconId = types.getResourceId(R.styleable.PriviVanInfoCardView_icon, 0)
            val textColor = types.getResourceId(
                R.styleable.PriviVanInfoCardView_lozengeTextColor,
                R.color.lozenge_free_text
            )
            val backgroundColor = types.getResourceId(
                R.styleable.PriviVanInfoCardView_lozengeBackgroundColor,
                R.color.lozenge_free_background
            )
            val lozengeText = types.getString(R.styleable.PriviVanInfoCardView_lozengeText)
            val extraText = types.getString(R.styleable.PriviVanInfoCardView_highlightedExtraText)
            val hasChevron = types.getBoolean(R.styleable.PriviVanInfoCardView_hasChevron, false)

            // Lozenge colours are applied only here and in the three-argument updateLozenge, and
            // setUpView leaves them unchanged.
            viewBinding.valueText.apply {
                setTextColor(
                    ContextCompat.getColor(context, textColor)
                )
                background.setTint(
                    ContextCompat.getColor(context, backgroundColor)
                )
                text = lozengeText
                visibility = if (lozengeText.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            viewBinding.cardLayout.setBackgroundColor(
                ContextCompat.getColor(context, android.R.color.white)
            )
            setUpView(
                title = title,
                description = description,
                iconId = iconId,
                highlightedExtraText = extraText,
                lozengeText = lozengeText,
                hasChevron = hasChevron,
            )
        } finally {
            // Recycled in finally, so the TypedArray is released even if a lookup or setUpView
            // throws.
            types.recycle()
        }

        outlineProvider = RoundedCornerOutlineProvider(
            cornerRadiusResourceId = R.dimen.info_card_corner_radius,
        )
        elevation = resources.getDimension(R.dimen.info_card_elevation)
    }

    /**
     * Every part is rewritten on each call, so an omitted argument resets that part to its default
     * instead of keeping the old text. For example, a call with only a title hides the
     * description, lozenge and extra text and removes the chevron.
     */
    public fun setUpView(
        title: String?,
        description: String? = "",
        iconId: Int = R.drawable.ic_dashboard_cta_arrow_right,
        iconUrl: String? = "",
        lozengeText: String? = "",
        highlightedExtraText: String? = "",
        hasChevron: Boolean = false,
    ) {
        viewBinding.apply {
            actionText.text = title
            titleText.apply {
                text = description
                // TextView stores a null description as empty text, so null and blank both hide
                // this line.
                visibility = if (text.isBlank()) GONE else VISIBLE
            }
            iconImage.loadImage(iconUrl, context, iconId)
            valueText.apply {
                text = lozengeText
                visibility = if (lozengeText.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            subtitleText.apply {
                text = highlightedExtraText
                visibility = if (text.isNotBlank()) VISIBLE else GONE
            }
            arrowImage.visibility = if (hasChevron) View.VISIBLE else View.GONE
        }
    }

    /**
     * Changes only the text and visibility and keeps the current colours; blank text hides the
     * lozenge.
     */
    public fun updateLozenge(text: String) {
        viewBinding.valueText.apply {
            this.text = text
            visibility = if (text.isBlank()) GONE else VISIBLE
        }
    }

    /**
     * Sets the text colour and tints the background from colour resource ids, then delegates to
     * the one-argument overload; the call inside apply resolves to it because TextView has no
     * method of that name.
     */
    public fun updateLozenge(
        text: String,
        textColor: Int,
        backGroundColor: Int
    ) {
        viewBinding.valueText.apply {
            setTextColor(
                ContextCompat.getColor(context, textColor)
            )
            background.setTint(
                ContextCompat.getColor(context, backGroundColor)
            )
            updateLozenge(text)
        }
    }
}
