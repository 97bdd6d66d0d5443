/*
 * A self-injecting embedded view that shows a list of credit balances, each as one row, from
 * states pushed by a BalancesPresenter. The presenter is attached in onStart and detached in
 * onStop, and refresh requests are passed on to it. updateState switches between a loading
 * container and a balances container. A Loaded state's list goes to an inner adapter, which binds
 * each Balance into a MasterDetailTextView that opens that balance's records when tapped.
 */
package credits.ui.balances

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import creditbalances.BalancesPresenter
import credits.ui.records.BalancesRecordsActivity
import databinding.EmbeddedBalancesBinding
import di.EmbeddedBalancesComponent
import feature.credits.R
import framework.PresenterView
import android.view.LayoutInflater as LayoutInflaterProvider
import injection.ViewInjector
import labels.LegalEntityLabels
import lifecycle.LifecycleAware
import lifecycle.LifecycleBinder
import model.Balance
import payment.ui.refresh.Refreshable
import refresh.RefreshHandle
import validation.CountryCodeFormatter
import view.MasterDetailTextView

class EmbeddedBalancesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Refreshable, LifecycleAware, PresenterView<BalancesState> {

    lateinit var presenter: BalancesPresenter

    private val adapter = BalancesAdapter()

    /**
     * The binding is inflated with attachToParent set to true, so its views are already children
     * of this layout when init configures the list.
     */
    private val viewBinding = EmbeddedBalancesBinding.inflate(LayoutInflaterProvider.from(context), this, true)

    init {
        // In the layout editor preview, injection and lifecycle binding are skipped, while the
        // list setup below still runs.
        if (!isInEditMode) {
            ViewInjector.injector()(this, EmbeddedBalancesView::class.java, this, EmbeddedBalancesComponent::class.java)
            LifecycleBinder.bind(this, this)
        }
        viewBinding.balancesList.run {
            isNestedScrollingEnabled = false
            layoutManager = object : LinearLayoutManager(context) {
                override fun o0() = true
            }
            // Inside run, a bare adapter means the RecyclerView's property, so the qualified this
            // is needed to assign the view's own BalancesAdapter.
            adapter = this@EmbeddedBalancesView.adapter
        }
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun refresh(): RefreshHandle = presenter.refresh()

    override fun updateState(state: BalancesState) {
        // The view becomes visible for every state, Loading included.
        visibility = View.VISIBLE
        viewBinding.apply {
            when (state) {
                is BalancesState.Loaded -> {
                    balancesContainer.visibility = View.VISIBLE
                    loadingContainer.visibility = View.GONE
                    adapter.setBalances(state.balances)
                    expiringHint.visibility = if (state.showExpiring) View.VISIBLE else View.GONE
                    // With an empty Loaded list, the container is shown but the header is hidden.
                    // For example, zero balances and showExpiring false leave only an empty list
                    // visible.
                    balancesHeader.visibility = if (state.balances.isEmpty()) View.GONE else View.VISIBLE
                }
                is BalancesState.Loading -> {
                    // Loading swaps only the two containers, and the adapter's rows, hint and
                    // header keep their last values.
                    balancesContainer.visibility = View.GONE
                    loadingContainer.visibility = View.VISIBLE
                }
            }
        }
    }

    private inner class BalancesAdapter : RecyclerView.Adapter<BalancesAdapter.BalanceViewHolder>() {

        private var balances: List<Balance> = emptyList()

        override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) = holder.bind(balances[position])

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder {
            return BalanceViewHolder(MasterDetailTextView(context).also {
                // getDimension returns pixels as a float, and toInt truncates it, so 12.6 becomes
                // 12.
                val horizontalPadding = context.resources.getDimension(R.dimen.balance_item_padding_horizontal).toInt()
                val verticalPadding = context.resources.getDimension(R.dimen.balance_item_padding_vertical).toInt()
                it.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            })
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setBalances(value: List<Balance>) {
            // The whole list is replaced and then every visible row is rebound.
            balances = value
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = balances.size

        inner class BalanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(balance: Balance) {
                // The cast holds because onCreateViewHolder creates a MasterDetailTextView for
                // every row.
                with(itemView as MasterDetailTextView) {
                    setSecondaryLaneColor(R.color.balance_secondary_lane)
                    // The secondary label and column are filled only when hasExpiringRecord is
                    // true. Otherwise both are null.
                    setData(
                        primary = context.getString(LegalEntityLabels.resolve(balance.legalEntity)),
                        secondary = if (balance.hasExpiringRecord) context.getString(R.string.balance_expiring_label) else null,
                        primaryColumn = balance.amount.toString(),
                        secondaryColumn = if (balance.hasExpiringRecord) balance.expiringAmount.toString() else null,
                        footer = CountryCodeFormatter.format(context, balance.legalEntity.country.countryCode),
                        clickable = true
                    )
                    // The listener is set again on every bind, so a recycled row opens the records
                    // of the balance it currently shows.
                    setOnClickListener { context.startActivity(BalancesRecordsActivity.createIntent(context, balance.legalEntity)) }
                }
            }
        }
    }
}
