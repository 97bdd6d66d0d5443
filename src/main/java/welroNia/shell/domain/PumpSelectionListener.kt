/*
 * Callback interface that receives the selected pump number as a string.
 */
package welroNia.shell.domain

interface PumpSelectionListener {
    fun onPumpSelected(pumpNumber: String)
}
