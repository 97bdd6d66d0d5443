/*
 * A view that shows one on/off switch per notification topic and reports user toggles back through
 * a listener. Construction injects the presenter and lifecycle dispatcher, registers for lifecycle
 * events, inflates the layout and hooks the RecyclerView to the inner adapter. onStart attaches
 * the view to the presenter and onStop detaches it. updateState sets visibility and replaces the
 * adapter's rows, and each row's switch calls enableNotification or disableNotification with its
 * topic.
 */
package com.prironia.push.preferences.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prironia.R
import com.prironia.injection.view.Injector
import com.prironia.lifecycle.LifecycleDispatcher
import com.prironia.lifecycle.LifecycleListener
import com.prironia.view.SwitchPreferenceView
import javax.inject.Inject

internal class EmbeddedNotificationPreferencesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PreferencesContract, LifecycleListener {

    @Inject lateinit var presenter: PushPreferencesPresenter
    @Inject lateinit var lifecycleDispatcher: LifecycleDispatcher

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val notificationsAdapter = ItemsAdapter()

    private var listener: PreferencesContract.Listener? = null

    init {
        // Injection has to run first, because the next line reads the lateinit dispatcher, which
        // would throw if it were not yet set.
        Injector[this].inject(this)
        lifecycleDispatcher.addListener(this)

        inflater.inflate(R.layout.view_notification_preferences, this)

        with(findViewById<RecyclerView>(R.id.notificationSwitchesList)) {
            // Auto-measure lets the list size itself to its rows, and disabling nested scrolling
            // keeps it from dispatching scroll events to a scrolling parent.
            layoutManager = LinearLayoutManager(context).apply { isAutoMeasureEnabled = true }
            isNestedScrollingEnabled = false
            adapter = notificationsAdapter
        }
    }

    override fun onStart() {
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
    }

    override fun setListener(listener: PreferencesContract.Listener) {
        this.listener = listener
    }

    override fun updateState(state: PreferencesContract.PreferencesState) {
        // GONE, unlike INVISIBLE, also removes the view from layout.
        visibility = if (state.visible) View.VISIBLE else View.GONE
        notificationsAdapter.setItems(state.items)
    }

    private inner class ItemsAdapter : RecyclerView.Adapter<SettingViewHolder>() {

        private var items: List<PreferencesContract.NotificationSetting> = emptyList()

        init {
            // Stable ids must be turned on before any observer is registered, which holds here
            // because the adapter is only assigned to the list later in the outer init.
            setHasStableIds(true)
        }

        fun setItems(value: List<PreferencesContract.NotificationSetting>) {
            items = value
            // Every row is rebound, and stable ids let RecyclerView match old and new rows by
            // topic.
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(viewHolder: EmbeddedNotificationPreferencesView.SettingViewHolder, position: Int) {
            viewHolder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmbeddedNotificationPreferencesView.SettingViewHolder {
            return SettingViewHolder(
                inflater.inflate(R.layout.view_notification_setting_item, parent, false)
            )
        }

        /**
         * The id comes from the topic string's hashCode widened to Long, so a topic keeps the same
         * id across setItems calls.
         */
        override fun getItemId(position: Int) = items[position].topic.hashCode().toLong()
        override fun getItemCount() = items.size
    }

    private inner class SettingViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The item layout's root must be a SwitchPreferenceView, or this cast throws
         * ClassCastException.
         */
        private val switchView = (itemView as SwitchPreferenceView)
        private lateinit var notificationSetting: PreferencesContract.NotificationSetting

        init {
            // This listener is registered once per holder and reads notificationSetting when it
            // fires, so it always uses the topic of the most recent bind.
            switchView.setOnCheckedChangeListener { _, isChecked ->
                with(listener) {
                    if (isChecked) this?.enableNotification(notificationSetting.topic)
                    else this?.disableNotification(notificationSetting.topic)
                }
            }
        }

        internal fun bind(notificationSetting: PreferencesContract.NotificationSetting) {
            // This is assigned first because the check listener reads the field, and a lateinit
            // read before any bind would throw.
            this.notificationSetting = notificationSetting
            switchView.title = notificationSetting.title
            switchView.isChecked = notificationSetting.isChecked
        }
    }
}
