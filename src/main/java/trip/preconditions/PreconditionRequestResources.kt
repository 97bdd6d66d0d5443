/*
 * Bundles optional resource ids, each null by default, for a precondition request.
 */
package trip.preconditions

data class PreconditionRequestResources(
  val imageResource: Int? = null,
  val hint: Int? = null,
  val title: Int? = null,
  val body: Int? = null,
  val enableButton: Int? = null
)
