/*
 * Shows the map settings as a two-column grid in a dialog. The presenter is attached when the
 * dialog shows and detached when it is dismissed. While attached, it pushes MapSettingsState
 * through updateState into the adapter. Tapping fakeBg or cancelling dismisses the dialog, which
 * also detaches the presenter.
 */
package com.prironia.map.settings

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import sysalio.velbetia.sdk.contextutils.layoutInflater
import sysalio.velbetia.sdk.databinding.MapSettingsDialogBinding
import sysalio.velbetia.sdk.dialog.BaseDialog
import sysalio.velbetia.sdk.mapsettings.MapSettingsAdapter
import sysalio.velbetia.sdk.mapsettings.MapSettingsDialogPresenter
import sysalio.velbetia.sdk.mapsettings.MapSettingsState
import sysalio.velbetia.sdk.presentation.StateReceiver
import com.prironia.utils.view.attachToDialog

class MapSettingsDialog(
        activity: Activity,
        mapSettingsFabPresenter: MapSettingsDialogPresenter
) : BaseDialog(activity), StateReceiver<MapSettingsState> {

    private val binding: MapSettingsDialogBinding

    /**
     * This initializer runs before init assigns binding. The width lambda reads binding only when
     * called, so it must not run during construction.
     */
    private val adapter: MapSettingsAdapter = MapSettingsAdapter(activity, MAP_SETTINGS_COLUMN_COUNT) { binding.mapSettingList.width }

    init {
        binding = attachToDialog(MapSettingsDialogBinding.inflate(context.layoutInflater), this)

        setCancelable(true)
        binding.fakeBg.setOnClickListener { dismiss() }
        setOnShowListener { mapSettingsFabPresenter.attach(this) }
        setOnDismissListener { mapSettingsFabPresenter.detach() }

        binding.mapSettingList.also {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(it.context, MAP_SETTINGS_COLUMN_COUNT)
            // With no item animator, state updates redraw items without change animations.
            it.itemAnimator = null
        }
    }

    /**
     * Each new state is handed straight to the adapter.
     */
    override fun updateState(state: MapSettingsState) = adapter.setState(state)

    private companion object {
        private const val MAP_SETTINGS_COLUMN_COUNT = 2
    }
}
