/*
 * The result of an update check: either a version code to offer, or nothing.
 */
package update

sealed class UpdateAvailability {
  data class Available(val versionCode: Int) : UpdateAvailability()
  object Unavailable : UpdateAvailability()
}
