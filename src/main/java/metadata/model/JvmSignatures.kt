/*
 * Holds slot values taken from FieldLayout.Slots; only unknownVersion is visible outside.
 */
package metadata.model

import metadata.common.FieldLayout

object JvmSignatures {
    private val unspecifiedVersion: FieldLayout.Slot = FieldLayout.Slots.first()
    private val derivedVersion: FieldLayout.Slot = FieldLayout.Slots.after(unspecifiedVersion)
    val unknownVersion: FieldLayout.Slot = FieldLayout.Slots.first()

}
