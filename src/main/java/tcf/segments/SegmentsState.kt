/*
 * Works out at construction which TC segments to use. The list starts with the core segment, gets
 * publisher TC appended when c() is true, and otherwise gets vendors disclosed when j() is true.
 */
package tcf.segments

import com.usercentrics.tcf.core.TCModel
import com.usercentrics.tcf.core.model.Segment

class SegmentsState(
    tcModel: TCModel
) : SegmentsHolder() {

    override var segments: SegmentSequence = SegmentSequence.ListSequence(listOf(Segment.CORE))

    // The core segment is always present; at most one extra segment is appended.
    init {
        segments = if (tcModel.c()) {
            // The cast always succeeds because segments still holds its initial list, and the copy
            // is needed because listOf gives a read-only list.
            val list = (segments as SegmentSequence.ListSequence).value.toMutableList().apply {
                add(Segment.PUBLISHER_TC)
            }
            SegmentSequence.ListSequence(list.toList())
        } else if (tcModel.j()) {
            val list = (segments as SegmentSequence.ListSequence).value.toMutableList().apply {
                add(Segment.VENDORS_DISCLOSED)
            }
            SegmentSequence.ListSequence(list.toList())
        } else {
            // When neither check passes, only the core segment remains.
            segments
        }
    }
}
