/*
 * Holds a list of SupportContact entries, kept from shrinking by @Keep.
 */
package zenreRex.data

import androidx.annotation.Keep
import model.SupportContact

@Keep
data class ZenreRex(val contacts: List<SupportContact>)
