/*
 * Renders one pricing row: a title, an optional amount line, an optional legal footer and an
 * optional info icon that opens a confirmation dialog. Callers set it up only through setupView,
 * which passes each argument to a private setter. Each setter writes visibility both ways, so the
 * same view can be rebound with new data without old rows staying visible.
 */
package map.panel.ui.vehicle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ui.binding2.VehicleInfoBinding
import feature.map.vehiclepanel.R
import android.view.LayoutInflater
import view.dialog.ConfirmationDialogs

class SpecialPricingViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val viewBinding =
        VehicleInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setAmount(description: String) {
        // A blank amount, even one made only of spaces, hides the subtitle instead of leaving an
        // empty line.
        if (description.isBlank()) {
            viewBinding.subtitleText.isVisible = false
        } else {
            viewBinding.subtitleText.isVisible = true
            viewBinding.subtitleText.text = description
        }
    }

    private fun setDescription(description: String) {
        // Unlike the other rows, the title is always made visible, even for a blank description.
        viewBinding.titleText.isVisible = true
        viewBinding.titleText.text = description
    }

    private fun setInfo(infoReachable: Boolean) {
        when (infoReachable) {
            true -> {
                viewBinding.iconImage.isVisible = true
                // A new confirmation dialog is built on every tap, from the info drawable, title,
                // body text and confirm label resources.
                viewBinding.iconImage.setOnClickListener {
                    ConfirmationDialogs.createConfirmationDialog(
                        context,
                        R.drawable.ic_special_fee_info,
                        context.getString(R.string.special_fee_info_title),
                        context.getString(R.string.special_fee_info_text),
                        R.string.special_fee_info_confirm,
                    ).show()
                }
            }

            false -> {
                viewBinding.iconImage.isVisible = false
            }
        }
    }

    private fun setLegalText(legalText: String?) {
        // Null and blank legal text are treated alike and hide the footer.
        if (legalText.isNullOrBlank()) {
            viewBinding.footerText.isVisible = false
        } else {
            viewBinding.footerText.isVisible = true
            viewBinding.footerText.text = legalText
        }
    }

    fun setupView(
        description: String,
        amount: String,
        legalText: String?,
        showInfo: Boolean,
    ) {
        setDescription(description)
        setAmount(amount)
        setLegalText(legalText)
        setInfo(showInfo)
    }
}
