/*
 * Holds segments either as a list or as a map from each segment to a string list.
 */
package tcf.segments

import com.usercentrics.tcf.core.model.Segment

sealed class SegmentSequence {

    class ListSequence(val value: List<Segment>) : SegmentSequence()

    class MapSequence(val map: Map<Segment, List<String>>) : SegmentSequence()
}
