/*
 * Groups, per RentalInfoCardType, whether a how-to is available along with the callback that
 * activates it, plus FAQ visibility and damage-report state.
 */
package galdevo

import zenreRex.ContactsVisibility
import reportdamages.ReportDamagesState
import trip.information.howto.data.RentalInfoCardType

data class GaldeVoState(
    val howTos: Map<RentalInfoCardType, HowToState>,
    val faqState: ContactsVisibility,
    val reportDamagesState: ReportDamagesState
) {
    sealed class HowToState {
        object Unavailable : HowToState()
        data class Available(val activateHowTo: () -> Unit) : HowToState()
    }
}
