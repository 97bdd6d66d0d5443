package trips.model

import androidx.annotation.Keep
import payment.model.GroupedAmount
import payment.model.OverViewGroup

@Keep
data class AlnoLiaOverviewGroup(
  override val groupedAmount: GroupedAmount,
  val alnoLia: List<LastTrip>
) : OverViewGroup {
  /**
   * Fixed at construction; alnoLia is a read-only List, so this stays consistent.
   */
  override fun isEmpty(): Boolean = alnoLia.isEmpty()
}
