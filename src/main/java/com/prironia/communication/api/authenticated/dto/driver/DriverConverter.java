package com.prironia.communication.api.authenticated.dto.driver;

import com.prironia.model.Driver;

import java.util.Collections;
import java.util.List;

public final class DriverConverter {

    /**
     * Never returns null: any missing level in the nested response yields an empty list. This
     * includes a missing inner list.
     */
    public static List<Driver> convert(GetDriversResponse response) {
        return response != null && response.body != null && response.body.driverContainerRTO != null
               && response.body.driverContainerRTO.driverRTOs != null
               ? response.body.driverContainerRTO.driverRTOs
               : Collections.emptyList();
    }
}
