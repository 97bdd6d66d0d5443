/*
 * Shows the extras selection screen. It reads the extras categories and an optional day count from
 * an intent built by createIntent, passes them to the presenter, and renders each ExtrasViewState
 * through ExtrasAdapter. The presenter is attached in onStart and detached in onStop, so states
 * arrive only while the screen is started. Injection in onCreate has to happen before the
 * presenter is used.
 */
package com.prironia.rental.tordavan.extras.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import sysalio.velbetia.sdk.extras.ExtrasPresenter
import sysalio.velbetia.sdk.extras.ExtrasViewItem
import sysalio.velbetia.sdk.extras.ExtrasViewState
import sysalio.velbetia.sdk.presentation.StateReceiver
import sysalio.velbetia.sdk.databinding.ActivityExtrasChooserBinding
import sysalio.velbetia.sdk.clicks.setOnThrottledClickListener
import com.prironia.activity.BaseActivity
import com.prironia.analytics.AnalyticScreens
import com.prironia.pricing.data.BookableExtrasCategory
import com.prironia.utils.view.lifecycleBinding
import javax.inject.Inject

class ExtrasSelectorActivity : BaseActivity(), StateReceiver<ExtrasViewState> {

    @Inject
    lateinit var presenter: ExtrasPresenter

    private val viewBinding: ActivityExtrasChooserBinding by lifecycleBinding { inflater ->
        ActivityExtrasChooserBinding.inflate(inflater)
    }

    private val extrasAdapter: ExtrasAdapter by lazy { ExtrasAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activityComponent.inject(this)

        with(viewBinding) {
            // Int.MIN_VALUE is the "absent" marker because createIntent leaves the extra out for a
            // null duration. A real value of Int.MIN_VALUE would also be read as null.
            val daysDuration: Int? = intent.getIntExtra(KEY_DURATION_DAYS, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
            // A missing array fails requireNotNull with IllegalArgumentException, and an element
            // of another type fails the cast with ClassCastException.
            val bookebleExtrasList: List<BookableExtrasCategory> = intent?.let { extrasIntent ->
                requireNotNull(
                    extrasIntent.getParcelableArrayExtra(BOOKABLE_EXTRALIST_EXTRAS)?.map { it as BookableExtrasCategory }?.toTypedArray()) {
                    "Missing parcelable array with name $BOOKABLE_EXTRALIST_EXTRAS in the intent"
                }.toList()
            } ?: throw IllegalArgumentException("Could not parse serializable extra")
            recyclerView.adapter = extrasAdapter
            // Runs before onStart attaches the presenter, so the extras are set before any state
            // is requested.
            presenter.setExtras(bookebleExtrasList, daysDuration)
            proceedButton.setOnThrottledClickListener { finish() }
        }
    }

    override fun updateState(state: ExtrasViewState) {
        with(extrasAdapter) {
            // The listener is replaced on every state so that a click filters the selectable items
            // of the newest state, not a stale one.
            onItemClickListener = { clickedItem ->
                val selectableList: List<ExtrasViewItem.SelectableExtrasItem> = state.items().filterIsInstance<ExtrasViewItem.SelectableExtrasItem>()
                presenter.toggleItem(selectableList, clickedItem)
            }
            // ListAdapter diffs the new list against the shown one by means of ItemDiffCallback.
            submitList(state.items())
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, not once per creation.
        analytics.get().trackScreen(AnalyticScreens.TRIP_CONFIGURATION_EXTRAS_SELECTION)
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        // The presenter is detached before the superclass stops, so no state reaches an activity
        // that has stopped.
        presenter.detach()
        super.onStop()
    }

    companion object IntentFactory {
        private const val BOOKABLE_EXTRALIST_EXTRAS = "BOOKABLE_EXTRALIST_EXTRAS"
        private const val KEY_DURATION_DAYS = "KEY_DURATION_DAYS"

        fun createIntent(
            context: Context,
            bookableExtras: List<BookableExtrasCategory>,
            daysDuration: Int?
        ): Intent {
            return Intent(context, ExtrasSelectorActivity::class.java).apply {
                // Stored as an array because onCreate reads it back with getParcelableArrayExtra.
                putExtra(BOOKABLE_EXTRALIST_EXTRAS, bookableExtras.toTypedArray())
                // A null duration leaves the key absent, which onCreate turns back into null.
                daysDuration?.let { duration ->
                    putExtra(KEY_DURATION_DAYS, duration)
                }
            }
        }
    }
}
