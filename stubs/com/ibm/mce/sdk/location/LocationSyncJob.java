// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the job of the
// location sync alarm.
package com.ibm.mce.sdk.location;

import android.app.job.JobParameters;
import android.content.Context;

import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.job.MceSdkJob;

public class LocationSyncJob implements MceSdkJob<Object> {
    @Override
    public boolean isThreaded() {
        return true;
    }

    @Override
    public void startJob(Context context, MceJobService service, Object properties, JobParameters parameters) {
        LocationSyncAlarmListener.runLocationSync(context);
        service.jobFinished(parameters, false);
    }

    @Override
    public void endJob(MceJobService service, Object properties) {
    }
}
