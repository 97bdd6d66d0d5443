// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the job of the location sync alarm.
package com.ibm.mce.sdk.location;

import android.app.job.JobParameters;

import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.job.MceSdkJob;

public class LocationSyncJob extends MceSdkJob {
    @Override
    public boolean run(MceJobService service, JobParameters parameters) {
        LocationSyncAlarmListener.runLocationSync(service.getApplicationContext());
        return false;
    }
}
