/*
 * The trip details screen has two view states: Idle, or Show carrying its TripDetails.
 */
package trips.details.ui

import android.annotation.SuppressLint
import trips.domain.model.TripDetails

@SuppressLint("MissingDoc")
sealed class TripDetailsViewState {

    object Idle : TripDetailsViewState()

    data class Show(val tripDetails: TripDetails) : TripDetailsViewState()
}
