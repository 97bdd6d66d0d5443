/*
 * Contract for a view that a caller switches between allowed and disallowed showing.
 */
package map.settings

interface MapSettingsFabView {
  fun setAllowShowing(allowShowing: Boolean)
}
