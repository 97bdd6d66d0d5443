/*
 * Picks a push messaging service for the user's region and publishes it as a replayed stream.
 * Every region emission first clears the stored registration id, then maps China to the Baidu
 * service and any other region to the Google service. Each service is created lazily on first use
 * and kept, so switching regions back and forth reuses the same two instances.
 */
package com.prironia.radar;

import android.content.Context;

import com.prironia.location.Region;
import com.prironia.location.RegionModel;
import com.prironia.sharedpreferences.CloudMessagingPreferences;

import net.syvodor.cloudmessaging.BaiduCloudMessagingService;
import net.syvodor.cloudmessaging.base.AnyCloudMessagingService;
import net.syvodor.cloudmessaging.gcm.GoogleCloudMessagingService;

import rx.Observable;

public class CloudMessagingProviderImpl implements CloudMessagingProvider {

    private Context context;
    private CloudMessagingPreferences messagingPreferences;
    private GoogleCloudMessagingService googleCloudMessagingService;
    private BaiduCloudMessagingService baiduCloudMessagingService;
    private Observable<AnyCloudMessagingService> cloudMessagingServiceObservable;

    public CloudMessagingProviderImpl(Context context, CloudMessagingPreferences messagingPreferences, RegionModel regionChanges) {
        this.context = context;
        this.messagingPreferences = messagingPreferences;
        // Clearing runs for each region emission, even one equal to the previous region, before
        // the service for that region is handed out; replay(1) keeps the latest service for later
        // subscribers.
        cloudMessagingServiceObservable = regionChanges
                .observableRegion()
                .doOnNext(region -> messagingPreferences.clearRegistrationId())
                .map(this::getAnyCloudMessagingServiceForRegion)
                .replay(1)
                .a();
    }

    @Override
    public Observable<AnyCloudMessagingService> getCloudMessagingService() {
        return cloudMessagingServiceObservable;
    }

    /*package*/
    final AnyCloudMessagingService getAnyCloudMessagingServiceForRegion(Region region) {
        // Region.isChina decides the only branch, so every non-China region gets the Google
        // service.
        return Region.isChina(region) ? getOrCreateBaiduCloudMessagingService() : getOrCreateGoogleCloudMessagingService();
    }

    private BaiduCloudMessagingService getOrCreateBaiduCloudMessagingService() {
        // Null means not yet created; the first call builds the instance with the shared context
        // and preferences, and later calls return it.
        if (baiduCloudMessagingService == null) {
            baiduCloudMessagingService = new BaiduCloudMessagingService(context, messagingPreferences);
        }
        return baiduCloudMessagingService;
    }

    private GoogleCloudMessagingService getOrCreateGoogleCloudMessagingService() {
        if (googleCloudMessagingService == null) {
            googleCloudMessagingService = new GoogleCloudMessagingService(context, messagingPreferences);
        }
        return googleCloudMessagingService;
    }
}
