/*
 * Dialog that lists the map settings in a two-column grid and hands each state the presenter sends
 * to the adapter. Showing the dialog starts the presenter with the dialog as its view, and
 * dismissing it stops the presenter. This ties state updates to the time the dialog is open.
 * Tapping the primary button, or cancelling, dismisses the dialog.
 */
package map.settings

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import extensions.layoutInflater
import extensions.bind as setContentView
import framework.StateView
import scopes.Injectable
import map.settings.binding.SettingsBinding
import view.dialog.BaseDialog

@Injectable
class MapSettingsDialog(
    activity: Activity,
    mapSettingsFabPresenter: MapSettingsPresenter
) : BaseDialog(activity), StateView<MapSettingsDialogState> {
    private val binding: SettingsBinding
    /**
     * The width lambda reads binding when it is called, not when it is created. This initializer
     * runs before init assigns binding, so the adapter must not call the lambda during
     * construction.
     */
    private val adapter = MapSettingsAdapter(activity, 2) { binding.itemList.width }

    init {
        binding = SettingsBinding.inflate(context.layoutInflater).setContentView(this)

        setCancelable(true)
        with(binding.primaryButton) {
            setOnClickListener { dismiss() }
        }
        setOnShowListener { mapSettingsFabPresenter.onStart(this) }
        setOnDismissListener { mapSettingsFabPresenter.onStop() }

        with(binding.itemList) {
            adapter = this@MapSettingsDialog.adapter
            layoutManager = GridLayoutManager(context, 2)
            itemAnimator = null
        }
    }

    override fun updateState(state: MapSettingsDialogState) {
        adapter.submitState(state)
    }

}
