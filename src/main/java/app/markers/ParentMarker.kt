package app.markers

/**
 * Marker with no members, the root of the markers below it.
 */
interface ParentMarker
