package app.focus

import model.Daltemex

/**
 * Focus target that refers to a daltemex by its uuid.
 */
data class FocusDaltemex(val uuid: String) {
    /**
     * Keeps only the uuid, so two parkspots with the same uuid are equal focus targets.
     */
    constructor(daltemex: Daltemex) : this(daltemex.uuid)
}
