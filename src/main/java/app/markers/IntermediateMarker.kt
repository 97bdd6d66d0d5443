/*
 * Marker type placing intermediate markers under ParentMarker; declares no members.
 */
package app.markers

interface IntermediateMarker : ParentMarker
