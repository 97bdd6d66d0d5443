package consent.settings.mapping

import com.usercentrics.sdk.models.settings.PredefinedUIButton

/**
 * Utility class for determining the possible positions and structures of buttons.
 *
 * It produces either a list of up to 4 containers of length 1 or 2, or 1 container of length
 * 5 or lower. A container without any buttons is left out.
 *
 * Important: this class copies the buttons before placing them in a layout.
 */
class ButtonLayouts(
    private val acceptAll: PredefinedUIButton? = null,
    private val denyAll: PredefinedUIButton? = null,
    private val saveSettings: PredefinedUIButton? = null,
    private val okButton: PredefinedUIButton? = null,
    private val manageSettings: PredefinedUIButton? = null
) {

    /**
     * Null entries are dropped, so a container holds only the buttons that were supplied, in
     * argument order.
     */
    private fun copyButtons(vararg listOfButtons: PredefinedUIButton?): List<PredefinedUIButton>? {

        // Each button is rebuilt from its three values, so layouts never share instances with the
        // constructor arguments; an empty result becomes null.
        return listOfButtons
            .filterNotNull()
            .map { button -> PredefinedUIButton(
                button.label,
                button.type,
                button.customization) }
            .ifEmpty { null }
    }

    /**
     * potential layouts: (maximum 4 different options)
     *
     * - Deny / Accept
     * - OK
     * - Save
     * - Manage
     */
    fun fourButtonLayouts(): List<List<PredefinedUIButton>> = listOfNotNull(
        copyButtons(denyAll, acceptAll),
        copyButtons(okButton),
        copyButtons(saveSettings),
        copyButtons(manageSettings)
    )

    /**
     * potential layout: (maximum 1 option)
     *
     * - Manage | OK | Save | Deny / Accept
     */
    fun fiveButtonLayouts(): List<List<PredefinedUIButton>> = listOfNotNull(
        copyButtons(manageSettings, okButton, saveSettings, denyAll, acceptAll))
}
