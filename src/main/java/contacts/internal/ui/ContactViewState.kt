package contacts.internal.ui

import model.SupportContact
import rx.model.Optional

/**
 * What the support screen shows: the FAQ row's state, the support contact and the user's id for
 * the support e-mail.
 */
data class ContactViewState(
    val contactState: ContactState,
    val supportContact: Optional<SupportContact>,
    val userEmail: Optional<String>,
)
