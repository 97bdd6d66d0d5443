/*
 * Supplies the active cloud messaging service as an observable stream of service instances.
 */
package com.prironia.radar;

import net.syvodor.cloudmessaging.base.AnyCloudMessagingService;

import rx.Observable;

public interface CloudMessagingProvider {

    Observable<AnyCloudMessagingService> getCloudMessagingService();

}
