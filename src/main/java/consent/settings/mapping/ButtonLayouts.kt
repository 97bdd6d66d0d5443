package consent.settings.mapping

import com.usercentrics.sdk.models.settings.PredefinedUIButton as A_2

/**
 * Utility class for determining the possible positions and structures of buttons.
 *
 * It produces either a list of up to 4 containers of length 1 or 2, or 1 container of length
 * 5 or lower. A container without any buttons is left out.
 *
 * Important: this class copies the buttons before placing them in a layout.
 */
class ButtonLayouts(
    private val acceptAll: A_2? = null,
    private val denyAll: A_2? = null,
    private val saveSettings: A_2? = null,
    private val okButton: A_2? = null,
    private val manageSettings: A_2? = null
) {

    /**
     * Null entries are dropped, so a container holds only the buttons that were supplied, in
     * argument order.
     */
    private fun copyButtons(vararg listOfButtons: A_2?): List<A_2>? {

        // Each button is rebuilt from its three values, so layouts never share instances with the
        // constructor arguments; an empty result becomes null.
        return listOfButtons
            .filterNotNull()
            .map { button -> A_2(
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
    fun fourButtonLayouts(): List<List<A_2>> = listOfNotNull(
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
    fun fiveButtonLayouts(): List<List<A_2>> = listOfNotNull(
        copyButtons(manageSettings, okButton, saveSettings, denyAll, acceptAll))
}
