// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the job service that runs the SDK's tasks (MceSdkJob classes)
// through the system's job scheduler.
package com.ibm.mce.sdk.job;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import java.util.Map;

public class MceJobService extends JobService {
    private static final String JOB_CLASS = "jobClass";

    public static void scheduleForNow(Context context, Class<? extends MceSdkJob> jobClass, Map<String, String> extras) {
        PersistableBundle bundle = new PersistableBundle();
        bundle.putString(JOB_CLASS, jobClass.getName());
        if (extras != null) {
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                bundle.putString(extra.getKey(), extra.getValue());
            }
        }
        JobInfo job = new JobInfo.Builder(jobClass.getName().hashCode(), new ComponentName(context, MceJobService.class))
                .setOverrideDeadline(0)
                .setExtras(bundle)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    @Override
    public boolean onStartJob(JobParameters parameters) {
        try {
            MceSdkJob job = (MceSdkJob) Class.forName(parameters.getExtras().getString(JOB_CLASS)).getDeclaredConstructor().newInstance();
            return job.run(this, parameters);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        return false;
    }
}
