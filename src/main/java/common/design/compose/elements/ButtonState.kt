/*
 * Enumerates four button states, Default, Loading, Success and Error, each exempt from the
 * MissingDoc lint check.
 */
package common.design.compose.elements

import android.annotation.SuppressLint

enum class ButtonState {
    @SuppressLint("MissingDoc")
    Default,

    @SuppressLint("MissingDoc")
    Loading,

    @SuppressLint("MissingDoc")
    Success,

    @SuppressLint("MissingDoc")
    Error;
}
