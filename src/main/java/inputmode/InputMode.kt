/*
 * Wraps an Int as an inline input mode: 1 prints Touch, 2 prints Keyboard, anything else prints
 * Error.
 */
package inputmode

@JvmInline
value class InputMode (val value: Int){

    companion object {
        val Touch = InputMode(1)
        val Keyboard = InputMode(2)
    }

    override fun toString(): String = when (this.value) {
        Touch.value -> {
            "Touch"
        }
        Keyboard.value -> {
            "Keyboard"
        }
        else -> "Error"

    }
}
