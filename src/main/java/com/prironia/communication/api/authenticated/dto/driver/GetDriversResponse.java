package com.prironia.communication.api.authenticated.dto.driver;

import com.prironia.utils.proguard.KeepNames;

// don't change names, acquired from JSON
@KeepNames
public class GetDriversResponse {
    /**
     * Top level of the drivers JSON; may be null.
     */
    public OuterDriverContainerDto body;
}
