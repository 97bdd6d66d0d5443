/*
 * Names the two app flavors; EnvironmentParcelable parcels the chosen one as a Serializable.
 */
package com.prironia.android.alvarix.flavor;

public enum Flavor {
    BLUE,
    BLACK
}
