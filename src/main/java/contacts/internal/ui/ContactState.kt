package contacts.internal.ui

import model.Location

/**
 * The support screen's FAQ row: no location to show support for, the location's contact loading,
 * or loaded (the FAQ opens for the location's country).
 */
sealed class ContactState {
    object Empty : ContactState()
    object Loading : ContactState()
    data class Loaded(val location: Location) : ContactState()
}
