/*
 * Marker with a nested marker type; both extend ParentMarker, neither declares members.
 */
package app.markers

interface NestingMarker : ParentMarker {
    interface NestedMarker : ParentMarker
}
