/*
 * An embedded list of payment profiles that injects its presenter, binds itself to a lifecycle,
 * and starts and stops the presenter from onStart and onStop. The presenter pushes ViewState
 * values into updateState, which stores the onboarding flag and updates the adapter, loading view,
 * list and empty text. Tapping the add button tracks an analytics event, then opens either the
 * profiles screen or the onboarding web view, depending on the last onboarding flag received.
 */
package payment.ui.methods

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import injection.ViewInjector

import di.EmbeddedBalancesComponent

import lifecycle.LifecycleAware
import lifecycle.LifecycleBinder

import payment.data.dto.icon
import payment.data.dto.toText
import payment.profiles.model.PaymentProfile
import payment.profiles.ui.PaymentProfilesActivity
import payment.ui.ProfileIdentifierView.Identifier.DefaultIdentifier
import payment.ui.ProfileIdentifierView.Identifier.HiddenIdentifier
import payment.ui.ProfileIdentifierView.Identifier.SharedIdentifier
import payment.ui.refresh.Refreshable

import onboarding.webview.ui.ReggieOnboardingWebviewActivity

import core.Analytics
import core.Analytics.AnalyticsEvent

import databinding.PaymentProfileItemBinding
import databinding.PaymentProfilesBinding

import views.inflater

class EmbeddedPaymentProfilesView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PaymentProfilesView, LifecycleAware,
  Refreshable {

  @Inject lateinit var presenter: PaymentProfilesPresenter
  @Inject lateinit var analytics: Analytics

  private val viewBinding = PaymentProfilesBinding.inflate(context.inflater, this, true)

  private var onBoarded: Boolean = false
  private val adapter = ProfilesAdapter()

  init {
    // Injection and lifecycle binding are skipped in the layout editor, so presenter and analytics
    // stay unset there.
    if (!isInEditMode) {
      ViewInjector.injector()(
        this,
        EmbeddedPaymentProfilesView::class.java,
        this,
        EmbeddedBalancesComponent::class.java
      )
      LifecycleBinder.bind(this, this)
    }

    viewBinding.recyclerView.apply {
      layoutManager = object : LinearLayoutManager(context) {
        override fun o0() = true
      }
      // With nested scrolling off, an enclosing scrolling parent handles the scroll gestures.
      isNestedScrollingEnabled = false
      adapter = this@EmbeddedPaymentProfilesView.adapter
    }

    // The lambda reads onBoarded at tap time, so it uses the flag from the latest updateState,
    // which is false until the first one arrives.
    viewBinding.add.setOnClickListener { addOrEditPayment(onBoarded) }
  }

  override fun onStart() {
    presenter.start(this)
  }

  override fun onStop() {
    presenter.stop()
  }

  override fun refresh() = presenter.refresh()

  override fun updateState(viewState: ViewState) {
    // A silent idle state leaves every view and the onBoarded flag as they were.
    if (viewState.profilesState == ProfilesState.Idle.Silent) return
    onBoarded = viewState.onBoarded
    adapter.updateAdapter(viewState)
    ProfilesViewUpdater.updateLoading(viewBinding.loadingView, viewState)
    ProfilesViewUpdater.updateList(viewBinding.recyclerView, viewState)
    ProfilesViewUpdater.updateEmptyText(viewBinding.noPaymentProfile, viewState)
  }

  /**
   * For example, onBoarded true opens the profiles screen and false opens the onboarding web view.
   * The analytics event is tracked in both cases.
   */
  private fun addOrEditPayment(onBoarded: Boolean) {
    analytics.track(AnalyticsEvent.PaymentMethodTapped)
    if (onBoarded) {
      context.startActivity(PaymentProfilesActivity.createIntent(context))
    } else {
      context.startActivity(ReggieOnboardingWebviewActivity.createIntent(context))
    }
  }

  private inner class ProfilesAdapter : RecyclerView.Adapter<ProfilesAdapter.ProfileViewHolder>() {

    /**
     * Each assignment redraws the whole list, even when the new list equals the old one.
     */
    var items: List<PaymentProfile> = listOf()
      @SuppressLint("NotifyDataSetChanged")
      set(value) {
        field = value
        notifyDataSetChanged()
      }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
      // attachToParent is false because the RecyclerView attaches item views itself.
      val profileItemBinding = PaymentProfileItemBinding.inflate(parent.context.inflater, parent, false)
      return ProfileViewHolder(profileItemBinding)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
      holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ProfileViewHolder(
      private val binding: PaymentProfileItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

      fun bind(paymentProfile: PaymentProfile) {
        binding.icon.setImageResource(icon(paymentProfile.paymentType))

        binding.description.isVisible = !paymentProfile.isOwnProfile
        // Default takes precedence, so a shared profile that is also the default shows the default
        // look with its description still visible. A profile the user owns that is not the default
        // hides the identifier.
        binding.identifiers.setDisplayedAttribute(
          when {
            paymentProfile.isDefaultMethod -> DefaultIdentifier
            !paymentProfile.isOwnProfile -> SharedIdentifier
            else -> HiddenIdentifier
          }
        )

        binding.label.text = paymentProfile.profileName
        binding.text.text = paymentProfile.toText(context)
      }
    }
  }

  companion object {
    // Only a loaded state with profiles fills the list; every other state clears it
    private fun ProfilesAdapter.updateAdapter(screenState: PaymentProfilesView.ViewState) {
      val profiles = screenState.profilesState
      items = if (profiles is PaymentProfilesView.ProfilesState.Loaded.WithProfiles) {
        profiles.profiles
      } else {
        emptyList()
      }
    }
  }
}
