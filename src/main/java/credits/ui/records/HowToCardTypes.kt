/*
 * How-to card kinds that setHowTos turns into list items.
 */
package credits.ui.records

import android.annotation.SuppressLint

@SuppressLint("MissingDoc")
enum class HowToCardTypes {
    Fuel, Charge, Empty
}
