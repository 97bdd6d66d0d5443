/*
 * Holds a route response's nullable status and routes; status() exposes the status through
 * GoogleStatusWrapper.
 */
package geocoder.google.pojo

import androidx.annotation.Keep
import request.google.GoogleStatusWrapper
import request.google.Status

@Keep
data class GoogleRouteDtoWrapper(
  @JvmField
  val status: Status?,
  @JvmField
  val routes: List<GoogleRouteDto>?
) : GoogleStatusWrapper {
  override fun status(): Status? = status
}
