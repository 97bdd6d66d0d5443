/*
 * Marks leaf markers, which are also intermediate and parent markers.
 */
package app.markers

interface LeafMarker : IntermediateMarker
