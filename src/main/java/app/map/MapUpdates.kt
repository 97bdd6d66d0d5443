package app.map

/**
 * Builds the updates that move a map's camera.
 */
interface MapUpdates
