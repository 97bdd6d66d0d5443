/*
 * Driver record whose id Gson maps to the JSON name driverId.
 */
package com.prironia.model;

import com.prironia.utils.proguard.KeepNames;
import com.google.gson.annotations.SerializedName;

@KeepNames
public class Driver {

    @SerializedName(value = "driverId")
    public String id;
    public boolean own;

}
