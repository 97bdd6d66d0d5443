/*
 * Exposes an input mode as its raw Int, read-only to callers.
 */
package inputmode

interface InputModeValue {
    val value: Int
}
