/*
 * Holds the input mode in Compose state, so composables reading value recompose after setMode.
 */
package inputmode

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class InputModeState(initialInputMode: InputMode, private val onRequestInputModeChange: (InputMode) -> Boolean) :
    InputModeValue {

    private val mode: MutableState<InputMode> = mutableStateOf(initialInputMode)

    /**
     * Wraps any Int as given; only 1 and 2 match a named mode.
     */
    fun setMode(newMode: Int) {
        this.mode.value = InputMode(newMode)
    }

    override val value: Int
        get() {
            return mode.value.value
        }
}
