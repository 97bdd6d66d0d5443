/*
 * Marker interface that extends MapUpdates and adds no members.
 */
package map2

import app.map.MapUpdates

interface CameraUpdates : MapUpdates
