package com.prironia.common.acre;

/**
 * The categories used to describe station assets like floorplans.
 */
public enum StationAssetCategory {

	/**
	 * Fallback when an asset carries no known category.
	 */
	UNDEFINED,
	FLOORPLAN,
	PICTURE,

}
