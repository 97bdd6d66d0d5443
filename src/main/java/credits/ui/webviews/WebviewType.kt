/*
 * Help page kinds with path segments, parcelable to travel in intent extras.
 */
package credits.ui.webviews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class WebviewType(val path: String) : Parcelable {
    Learn("what-can-i-use-credits-for"),
    Fuel("fuel-to-earn-credit"),
    Charge("charge-to-earn-credit")
}
