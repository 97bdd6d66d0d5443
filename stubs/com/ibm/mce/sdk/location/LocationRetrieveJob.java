// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the job of one
// location round: the receiver collects the fixes and finishes the job when it sends the result.
package com.ibm.mce.sdk.location;

import android.app.job.JobParameters;
import android.content.Context;

import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.job.MceSdkJob;

public class LocationRetrieveJob implements MceSdkJob<Object> {
    @Override
    public boolean isThreaded() {
        return false;
    }

    @Override
    public void startJob(Context context, MceJobService service, Object properties, JobParameters parameters) {
        LocationRetrieveService.LocationUpdateReceiver receiver = LocationRetrieveService.getLocationUpdateReceiver(context);
        receiver.setJobService(service, parameters);
        receiver.start2();
    }

    @Override
    public void endJob(MceJobService service, Object properties) {
    }
}
