/*
 * Lists where a camera movement came from; equals(CameraEvent) compares this value with an event's
 * source.
 */
package com.prironia.map.camera;

public enum MapMovementSource {
	RESERVATION,
	USER_POSITION,
	RENTAL,
	RADAR,
	SEARCH,
	LOCATE_ME,
	MARKER,
	INPUT_VEHICLE,
	INITIAL;

	public boolean equals(CameraEvent cameraEvent) {
		return this.equals(cameraEvent.mapMovementSource);
	}
}
