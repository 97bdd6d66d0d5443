package map.settings

import android.content.Context
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import feature.map.settings.R
import settings.domain.DefaultBooleanPreference
import settings.domain.DefaultBooleanPreference.LAYERS_CHARGING_STATIONS
import settings.domain.DefaultBooleanPreference.LAYERS_GASSTATIONS
import settings.domain.DefaultBooleanPreference.LAYERS_HOMEAREA
import settings.domain.DefaultBooleanPreference.LAYERS_SPECIAL_HOMEAREA

/**
 * Adapter used to render the different map settings as [MapSettingToggleButton].
 * To support dynamic hide/show settings it uses a diff function to update the current settings on the UI.
 *
 * @property columnCount        Number of columns of the map settings recycler view
 * @property recyclerViewWidth  Width of the recycler view
 */
internal class MapSettingsAdapter(context: Context,
                                  private val columnCount: Int,
                                  private val recyclerViewWidth: () -> Int) : ListAdapter<MapSettingViewHolder.SettingsEntry, MapSettingViewHolder>(DIFF_CALLBACK) {

    /**
     * Off-screen button used only to measure content heights; it is never attached to the list.
     */
    private val measureButton = MapSettingToggleButton(context)
    private var rowHeight = 0
    private var gasStationsLocked = false
    private var chargingStationsLocked = false

    companion object {
        private val DIFF_CALLBACK = DiffCallback()
    }

    private fun isLockedPreference(preference: DefaultBooleanPreference): Boolean {
        return (preference == LAYERS_GASSTATIONS && gasStationsLocked)
                || (preference == LAYERS_CHARGING_STATIONS && chargingStationsLocked)
    }

    // Uses the tallest measured button as common height for all rows
    private fun updateRowHeight(settings: List<MapSettingViewHolder.SettingsEntry>) {
        // Empty settings give a row height of 0, so rows fall back to their natural height.
        rowHeight = settings
                .maxOfOrNull { entry ->
                    val settingContent = entry.preference.toSettingContent()
                    // Measured unlocked, so lock state never changes the shared row height.
                    measureButton.setMapSettingButton(settingContent, entry, locked = false)
                    // Integer division: a 1000 px wide list with 3 columns gives items at most 333
                    // px wide. A column count of 0 would throw here.
                    val itemWidth = recyclerViewWidth() / columnCount
                    measureButton.measure(
                            makeMeasureSpec(itemWidth, AT_MOST),
                            makeMeasureSpec(0, UNSPECIFIED)
                    )
                    measureButton.measuredHeight
                } ?: 0
    }

    /**
     * Only the four layer preferences have content; any other preference reaching the adapter
     * throws, so the view model must filter first.
     */
    private fun DefaultBooleanPreference.toSettingContent(): MapSettingViewHolder.SettingContent {
        return when (this) {
            LAYERS_GASSTATIONS -> MapSettingViewHolder.SettingContent(R.drawable.ic_map_setting_gas_stations, R.string.map_setting_gas_stations_title, R.string.map_setting_gas_stations_description)
            LAYERS_CHARGING_STATIONS -> MapSettingViewHolder.SettingContent(R.drawable.ic_map_setting_charging_stations, R.string.map_setting_charging_stations_title, R.string.map_setting_charging_stations_description)
            LAYERS_SPECIAL_HOMEAREA -> MapSettingViewHolder.SettingContent(R.drawable.ic_map_setting_special_home_area, R.string.map_setting_special_home_area_title, R.string.map_setting_special_home_area_description)
            LAYERS_HOMEAREA -> MapSettingViewHolder.SettingContent(R.drawable.ic_map_setting_home_area, R.string.map_setting_home_area_title, R.string.map_setting_home_area_description)
            else -> throw IllegalArgumentException("Setting type $name should not be present in map settings dialog")
        }
    }

    override fun onBindViewHolder(holder: MapSettingViewHolder, position: Int) {
        // Set before binding so recycled holders always pick up the latest row height.
        holder.setItemHeight(rowHeight)
        val entry = getItem(position)
        val settingContent = entry.preference.toSettingContent()
        holder.bind(settingContent, entry, isLockedPreference(entry.preference))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapSettingViewHolder {
        return MapSettingViewHolder(MapSettingToggleButton(parent.context))
    }

    /**
     * Submits the given settings state and updates the recycler view with the new state.
     * Locked settings are rendered but cannot be toggled by the user.
     * @param settings settings which shall be rendered, sorted by their priority.
     */
    fun submitState(settings: MapSettingsDialogState) {
        // Lock flags are stored before mapping because isLockedPreference reads them while the
        // entries are built.
        gasStationsLocked = settings.gasStationsLocked
        chargingStationsLocked = settings.chargingStationsLocked
        val submittedSettings = settings.settingsState.togglesState.entries
                .map { MapSettingViewHolder.SettingsEntry(it.key, it.value, isLockedPreference(it.key)) }
                .sortedWith(PriorityComparator())
                .also { updateRowHeight(it) }
        submitList(submittedSettings)
    }

    private class PriorityComparator : Comparator<MapSettingViewHolder.SettingsEntry> {
        override fun compare(prior: MapSettingViewHolder.SettingsEntry, other: MapSettingViewHolder.SettingsEntry) =
                compareValues(prior.preference.priority, other.preference.priority)
    }

    private class DiffCallback : DiffUtil.ItemCallback<MapSettingViewHolder.SettingsEntry>() {
        /**
         * Content is treated as equal only when the entries are equal, so a change of the enabled
         * or lock state rebinds the row.
         */
        override fun areContentsTheSame(oldItem: MapSettingViewHolder.SettingsEntry, newItem: MapSettingViewHolder.SettingsEntry): Boolean {
            return oldItem == newItem
        }

        /**
         * Items are identified by preference alone, so each preference must appear at most once in
         * a submitted list.
         */
        override fun areItemsTheSame(oldItem: MapSettingViewHolder.SettingsEntry, newItem: MapSettingViewHolder.SettingsEntry): Boolean {
            return oldItem.preference == newItem.preference
        }
    }

}
