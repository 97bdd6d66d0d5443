package com.prironia.communication.api.authenticated.dto.driver;

import com.prironia.model.Driver;
import com.prironia.utils.proguard.KeepNames;

import java.util.List;

// don't change names, acquired from JSON
@KeepNames
public class InnerDriverContainerDto {
    /**
     * Can be null when the JSON omits it.
     */
    public List<Driver> driverRTOs;
}
