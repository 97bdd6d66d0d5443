/*
 * Shows a fixed-height, non-scrolling list of balances that an injected presenter drives. Outside
 * edit mode, init injects the presenter and dispatcher and registers the view for lifecycle calls.
 * onStart hands this view to the presenter as its state receiver, and onStop stops it. Each state
 * arrives in updateState, which switches between the content and error containers and passes the
 * balances to the inner adapter. Each row shows one balance, and tapping it opens the records
 * screen for that balance's legal entity.
 */
package com.prironia.credits.ui.balances

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sysalio.velbetia.sdk.balances.EmbeddedBalancesPresenter
import sysalio.velbetia.sdk.balances.EmbeddedBalancesState
import sysalio.velbetia.sdk.balances.balanceColor
import sysalio.velbetia.sdk.credits.LegalEntityNameResolver
import sysalio.velbetia.sdk.databinding.ViewEmbeddedBalancesBinding
import sysalio.velbetia.sdk.di.Injector
import sysalio.velbetia.sdk.inflater.layoutInflater
import sysalio.velbetia.sdk.lifecycle.LifecycleDispatcher
import sysalio.velbetia.sdk.lifecycle.LifecycleListener2
import sysalio.velbetia.sdk.lifecycle.StateReceiver
import sysalio.velbetia.sdk.refresh.Refreshable
import com.prironia.R
import com.prironia.credits.ui.records.BalancesRecordsActivity
import com.prironia.model.Balance
import com.prironia.view.MasterDetailTextView
import javax.inject.Inject

class EmbeddedBalancesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), Refreshable, LifecycleListener2,
    StateReceiver<EmbeddedBalancesState> {

    /**
     * Set only by the injection in init, which edit mode skips; reading a lateinit before it is
     * set throws.
     */
    @Inject
    lateinit var presenter: EmbeddedBalancesPresenter

    @Inject
    lateinit var lifecycleDispatcher: LifecycleDispatcher

    /**
     * Property initializers run in order before init, so the adapter and the inflated binding both
     * exist when init wires the list.
     */
    private val adapter = BalanceAdapter()
    /**
     * Inflating with attachToParent true adds the layout as this frame's child.
     */
    private val viewBinding: ViewEmbeddedBalancesBinding =
        ViewEmbeddedBalancesBinding.inflate(context.layoutInflater, this, true)

    init {
        // The layout editor preview has no app component, so injection and registration happen
        // only on a device.
        if(!isInEditMode) {
            Injector.getAppComponent(this).inject(this)
            // Registers this view, as a LifecycleListener2, for the onStart and onStop callbacks
            // below.
            lifecycleDispatcher.register(this)
        }

        viewBinding.balancesList.apply {
            // With nested scrolling off, the list does not take part in an outer scrolling
            // parent's scroll.
            isNestedScrollingEnabled = false
            layoutManager = object : LinearLayoutManager(context) {
                override fun o0() = true
            }
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // outer field is named explicitly.
            adapter = this@EmbeddedBalancesView.adapter
        }
    }

    override fun onStart() {
        // Passing this as the StateReceiver is what makes the presenter's states arrive in
        // updateState.
        presenter.start(this)
    }

    override fun onStop() {
        presenter.stop()
    }

    override fun refresh() = presenter.refresh()

    override fun updateState(state: EmbeddedBalancesState) {
        // Set on every state, so the view shows once the first state arrives, whatever its initial
        // visibility was.
        visibility = View.VISIBLE
        when (state) {
            is EmbeddedBalancesState.Loaded -> {
                viewBinding.contentContainer.visibility = View.VISIBLE
                viewBinding.errorContainer.visibility = View.GONE
                adapter.submitBalances(state.balances)
                viewBinding.footer.visibility = if (state.showFooter) View.VISIBLE else View.GONE
                // An empty Loaded list keeps the content container visible but hides the header;
                // the footer follows showFooter on its own.
                viewBinding.balancesHeader.visibility = if (state.balances.isEmpty()) View.GONE else View.VISIBLE
            }

            is EmbeddedBalancesState.Error -> {
                // The adapter keeps its last balances here, only hidden, so a later Loaded state
                // replaces them.
                viewBinding.contentContainer.visibility = View.GONE
                viewBinding.errorContainer.visibility = View.VISIBLE
            }
        }
    }


    /**
     * An inner class, so it can use the outer view's context when it creates and binds rows.
     */
    private inner class BalanceAdapter : RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder>() {

        /**
         * submitBalances replaces this list as a whole and never edits it in place.
         */
        private var balances: List<Balance> = emptyList()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            i: Int
        ): BalanceViewHolder {
            val view = MasterDetailTextView(context)
            // getDimension returns pixels as a float, and toInt truncates, so 16.5 becomes 16.
            val hp = context.resources.getDimension(R.dimen.dimen_normal).toInt()
            val vp = context.resources.getDimension(R.dimen.dimen_small).toInt()
            view.setPadding(hp, vp, hp, vp)
            return BalanceViewHolder(view)
        }

        override fun onBindViewHolder(holder: BalanceViewHolder, i: Int) {
            // i is an adapter position from 0 up to getItemCount minus one.
            holder.bind(balances[i])
        }

        @SuppressLint("NotifyDataSetChanged")
        fun submitBalances(value: List<Balance>) {
            balances = value
            // Without diffing, every Loaded state rebinds every row.
            notifyDataSetChanged()
        }

        override fun getItemCount() = balances.size

        inner class BalanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(balance: Balance) {
                // The cast holds because onCreateViewHolder only ever creates MasterDetailTextView
                // rows.
                val mdtv = itemView as MasterDetailTextView
                mdtv.setSecondaryLaneColor(R.color.carmine)
                val ctx = mdtv.context
                val masterName = ctx.getString(LegalEntityNameResolver.getNameRes(balance.legalEntity))
                // The detail label and detail value are both null unless the balance has an
                // expiring record, so they appear or drop out together.
                val detailName = if (balance.hasExpiringRecord) ctx.getString(R.string.expiry_date) else null
                val masterValue = balance.amount.toString()
                val detailValue = if (balance.hasExpiringRecord) balance.expiringAmount.toString() else null
                mdtv.setData(
                    masterName,
                    detailName,
                    masterValue,
                    detailValue,
                    masterColor = balanceColor(balance, ctx),
                    hidePrimaryLane = true
                )
                // The listener is replaced on each bind and captures the current balance, so a
                // recycled row opens the entity it now shows.
                mdtv.setOnClickListener { ctx.startActivity(BalancesRecordsActivity.launcher.createIntent(ctx, balance.legalEntity)) }
            }
        }
    }
}
