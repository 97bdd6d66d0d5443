/*
 * Three visibility states: shown with a location, hidden, or unavailable.
 */
package zenreRex

import model.Location

sealed class ContactsVisibility {
	data class Show(val location: Location): ContactsVisibility()
	object Hidden: ContactsVisibility()
	object Unavailable : ContactsVisibility()
}
