/*
 * Holds the Service given at construction and returns that same instance from every provideService
 * call.
 */
package com.prironia.di.module;

import android.app.Service;

public class ServiceModule {

    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    public Service provideService() {
        return service;
    }

}
