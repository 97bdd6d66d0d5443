/*
 * A RecyclerView adapter that shows a list of onboarding pages, one page layout per item, for a
 * single onboarding type. Each bind fills the title, caption, image and description. It shows the
 * proceed button only on button pages and the checkbox group only on checkbox pages. The close
 * button calls onClosed with the adapter's type. On checkbox pages the proceed button is enabled
 * only while the box is checked, and its click runs the page's own buttonAction.
 */
package onboarding.ui

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemOnboardingPageBinding
import brireTec.OnboardingType
import onboarding.ui.OnboardingPage.ButtonPage
import onboarding.ui.OnboardingPage.ButtonPage.WithButtonAndCheckbox
import view.setThrottledOnClickListener

class OnboardingPagerAdapter(
    private val onboardingType: OnboardingType,
    private val onClosed: (OnboardingType) -> Unit
) : RecyclerView.Adapter<OnboardingPagerAdapter.BrireTecViewHolder>() {

    /**
     * Read on each count and bind. Assigning it does not call any notify method by itself.
     */
    var items: List<OnboardingPage> = listOf()

    override fun onBindViewHolder(holder: BrireTecViewHolder, position: Int) {
        holder.bind(items[position], onboardingType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrireTecViewHolder {
        val itemView = ItemOnboardingPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BrireTecViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    inner class BrireTecViewHolder(private val viewBinding: ItemOnboardingPageBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(viewType: OnboardingPage, onboardingType: OnboardingType) {
            viewBinding.apply {
                // A null title or caption leaves its text view unchanged; a null caption is hidden
                // further down.
                viewType.title?.let { onboardingTitle.setText(it) }
                viewType.captionTitle?.let { onboardingCaptionTitle.setText(it) }
                proceed.isVisible = viewType is ButtonPage
                checkBoxGroup.isVisible = viewType is WithButtonAndCheckbox
                // Visibility is set on every bind, so a recycled view does not keep the close
                // button from an earlier page.
                closeOnboarding.isVisible = viewType.canBeClosed
                onboardingCaptionTitle.isGone = viewType.captionTitle == null
                animationView.setImageResource(viewType.imageResourceId)
                onboardingDescription.text = viewType.description
                // Set on every bind, which replaces any listener left from an earlier page bound
                // to this holder.
                closeOnboarding.setThrottledOnClickListener {
                    onClosed(onboardingType)
                }
                if (viewType is ButtonPage) {
                    proceed.setText(viewType.buttonText)
                    // Reset because a recycled view may still be disabled from a checkbox page;
                    // checkbox pages change it again just below.
                    proceed.isEnabled = true
                    proceed.setThrottledOnClickListener {
                        viewType.buttonAction(proceed)
                    }

                    if (viewType is WithButtonAndCheckbox) {
                        // Starts from the checkbox's current state, which a recycled view may
                        // carry over from an earlier page.
                        proceed.isEnabled = cbOnboardingCheckbox.isChecked
                        // checkBoxGroup is shown here and hidden above for every other page type.
                        checkBoxGroup.isVisible = true
                        checkBoxText.text = viewType.checkboxText
                        // Needed so links in the checkbox text respond to taps.
                        checkBoxText.movementMethod = LinkMovementMethod.getInstance()
                        // Keeps the proceed button's enabled state in step with the box as the
                        // user toggles it.
                        cbOnboardingCheckbox.setOnCheckedChangeListener { isChecked ->
                            proceed.isEnabled = isChecked
                        }
                    }
                }
            }
        }
    }
}
