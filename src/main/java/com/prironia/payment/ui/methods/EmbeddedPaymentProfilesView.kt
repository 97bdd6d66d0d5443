/*
 * Shows a user's payment profiles as a non-scrolling list with a button that opens the payment
 * profiles screen. Dispatcher lifecycle callbacks drive the presenter: onStart subscribes it with
 * this view, and onStop disposes that subscription. Each state the presenter pushes goes through
 * updateState, which refills the adapter and sets which of the loading, list and empty views are
 * visible. refresh forwards to the presenter so an enclosing refresh container can reload the
 * profiles.
 */
package com.prironia.payment.ui.methods

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import sysalio.velbetia.sdk.databinding.ItemPaymentProfileBinding
import sysalio.velbetia.sdk.databinding.ViewEmbeddedPaymentProfilesBinding
import sysalio.velbetia.sdk.extensions.layoutInflater
import sysalio.velbetia.sdk.injection.Injector
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.paymentmethods.PaymentProfilesView
import sysalio.velbetia.sdk.paymentmethods.paymentDetailsText
import sysalio.velbetia.sdk.paymentmethods.paymentTypeIconRes
import sysalio.velbetia.sdk.paymentmethods.updateEmptyVisibility
import sysalio.velbetia.sdk.paymentmethods.updateListVisibility
import sysalio.velbetia.sdk.paymentmethods.updateLoadingVisibility
import sysalio.velbetia.sdk.refresh.Refreshable

import com.prironia.analytics.Analytics
import com.prironia.payment.profiles.model.PaymentProfile
import com.prironia.payment.profiles.ui.PaymentProfilesActivity
import com.prironia.payment.ui.ProfileIdentifierView

import io.reactivex.rxjava3.core.Completable

import javax.inject.Inject

class EmbeddedPaymentProfilesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PaymentProfilesView, LifecycleListener2, Refreshable {

    private val viewBinding = ViewEmbeddedPaymentProfilesBinding.inflate(context.layoutInflater, this, true)

    private val adapter = PaymentProfilesAdapter()

    /**
     * Set by injection in init; in the layout editor it stays unset, and reading it there throws.
     */
    @Inject
    lateinit var presenter: PaymentProfilesPresenter
    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher
    @Inject
    lateinit var analytics: Analytics

    init {
        // Skipped in the layout editor preview; injection must come before register because
        // lifecycleDispatcher is itself an injected lateinit field.
        if (!isInEditMode) {
            Injector.of(this).inject(this)
            lifecycleDispatcher.register(this)
        }

        with(viewBinding.recyclerView) {
            layoutManager = PaymentProfilesLayoutManager(context)
            // Turning off nested scrolling leaves scroll gestures to an enclosing scrolling parent
            // instead of the list.
            isNestedScrollingEnabled = false
        }
        viewBinding.recyclerView.adapter = adapter

        viewBinding.addOrEditPaymentButton.setOnClickListener { addOrEditPayment() }
    }

    private fun addOrEditPayment() {
        analytics.trackAction("action_payment_add_or_edit_payment")
        context.startActivity(PaymentProfilesActivity.createIntent(context))
    }

    /**
     * Paired with onStop, which disposes the subscription so no further state reaches a stopped
     * view.
     */
    override fun onStart() = presenter.onStart(this)

    override fun onStop() = presenter.unsubscribe()

    override fun refresh(): Completable = presenter.refresh()

    override fun updateState(state: PaymentProfilesView.State) {
        // The refreshing state leaves the current content untouched
        if (state == PaymentProfilesView.State.Loading.Refreshing) return
        // Any state other than Refreshing replaces the rows before the visibility helpers run.
        updateAdapter(adapter, state)

        with(viewBinding) {
            updateLoadingVisibility(loadingView, state)
            updateListVisibility(recyclerView, state)
            updateEmptyVisibility(noPaymentProfile, state)
        }
    }

    /**
     * An inner class, so each row holder can use the outer view's context when it builds the
     * details text.
     */
    private inner class PaymentProfilesAdapter :
            RecyclerView.Adapter<PaymentProfilesAdapter.PaymentProfileViewHolder>() {

        private var paymentProfiles = emptyList<PaymentProfile>()

        /**
         * Replaces the whole list and rebinds every row instead of computing item changes; the
         * lint check for that call is suppressed.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setPaymentProfiles(value: List<PaymentProfile>) {
            paymentProfiles = value
            notifyDataSetChanged()
        }

        override fun getItemCount() = paymentProfiles.size

        override fun onBindViewHolder(holder: PaymentProfileViewHolder, position: Int) {
            val paymentProfile = paymentProfiles[position]
            holder.bind(paymentProfile)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentProfileViewHolder {
            val viewBinding = ItemPaymentProfileBinding.inflate(parent.context.layoutInflater, parent, false)
            return PaymentProfileViewHolder(viewBinding)
        }

        inner class PaymentProfileViewHolder(
                private val viewBinding: ItemPaymentProfileBinding
        ) : RecyclerView.ViewHolder(viewBinding.root) {

            /**
             * The payment type picks the icon, and the shared indicator shows for any profile the
             * user does not own.
             */
            fun bind(payment: PaymentProfile) {
                with(viewBinding) {
                    paymentTypeImage.setImageResource(paymentTypeIconRes(payment.paymentType))
                    sharedProfileIndicator.isVisible = !payment.isOwnProfile
                    paymentDetails.text = paymentDetailsText(payment, context)
                    profileName.text = payment.profileName
                    // Checked in order, so Default wins: a default profile owned by someone else
                    // shows Default while the shared indicator stays visible, and only a
                    // non-default foreign profile shows Shared.
                    profileIdentifier.setDisplayedAttribute(when {
                        payment.isDefaultMethod -> ProfileIdentifierView.Identifier.Default
                        !payment.isOwnProfile -> ProfileIdentifierView.Identifier.Shared
                        else -> ProfileIdentifierView.Identifier.Own
                    })
                }
            }

        }

    }

    companion object {
        /**
         * Only Loaded.Profiles supplies rows; every other state gives an empty list, so loading or
         * empty states clear what was shown.
         */
        private fun updateAdapter(adapter: PaymentProfilesAdapter, state: PaymentProfilesView.State) {
            val paymentProfiles = when (state) {
                is PaymentProfilesView.State.Loaded.Profiles -> state.paymentProfiles
                else -> emptyList()
            }
            adapter.setPaymentProfiles(paymentProfiles)
        }
    }

}
