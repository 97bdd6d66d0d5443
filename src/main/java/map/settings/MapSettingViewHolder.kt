package map.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import settings.domain.DefaultBooleanPreference

/**
 * ViewHolder for a single map setting toggle button.
 *
 * @param toggleButton - The wrapped toggle button view
 */
class MapSettingViewHolder(private val toggleButton: MapSettingToggleButton) : RecyclerView.ViewHolder(toggleButton) {

    /**
     * Minimum height, not fixed height, so a button taller than the row still grows instead of
     * being clipped.
     */
    fun setItemHeight(heightPx: Int) {
        itemView.minimumHeight = heightPx
    }

    /**
     * Bind the setting to this ViewHolder.
     *
     * @param content - Meta information of the setting to bind
     * @param setting - The selected setting
     * @param locked - Whether the setting cannot be changed by the user (e.g. fuel type lock)
     */
    fun bind(content: SettingContent, setting: SettingsEntry, locked: Boolean) {
        // The lock flag is passed separately because the adapter derives it from its own state,
        // not from the entry's locked field.
        toggleButton.setMapSettingButton(content, setting, locked)
    }

    /**
     * Equality of this data class covers all three fields, which the adapter's diff callback
     * relies on for content comparison.
     */
    data class SettingsEntry(val preference: DefaultBooleanPreference,
                             val enabled: Boolean,
                             val locked: Boolean)

    data class SettingContent(@DrawableRes val icon: Int,
                              @StringRes val title: Int,
                              @StringRes val description: Int?)

}
