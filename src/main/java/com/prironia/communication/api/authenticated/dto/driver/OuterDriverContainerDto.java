/*
 * Middle level of the drivers response, holding the inner container read from the capitalized
 * DriverContainerRTO key.
 */
package com.prironia.communication.api.authenticated.dto.driver;

import com.prironia.utils.proguard.KeepNames;
import com.google.gson.annotations.SerializedName;

// don't change names, acquired from JSON
@KeepNames
public class OuterDriverContainerDto {

    @SerializedName("DriverContainerRTO") public InnerDriverContainerDto driverContainerRTO;
}
