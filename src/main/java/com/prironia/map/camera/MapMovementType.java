/*
 * Selects how executeAnimation applies an update: jump, default animation, or timed animation.
 */
package com.prironia.map.camera;

public enum MapMovementType {
	MOVE,
	ANIMATE,
	ANIMATE_DURATION,
}
