/*
 * Lists region values carried inside EnvironmentParcelable: UNKNOWN first, then five
 * flavor-prefixed regions.
 */
package com.prironia.android.alvarix.model;

public enum RegionType {
	UNKNOWN,
	BLACK_EU,
	BLACK_NA,
	BLUE_EU,
	BLUE_NA,
	BLUE_CN
	;
}
