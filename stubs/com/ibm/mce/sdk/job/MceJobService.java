// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the job service that
// runs the SDK's tasks (MceSdkJob classes) through the system's job scheduler; a task's properties
// are kept in memory until it runs.
package com.ibm.mce.sdk.job;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import java.util.HashMap;
import java.util.Map;

public class MceJobService extends JobService {
    private static final String JOB_CLASS = "jobClass";
    private static final Map<Integer, Object> PROPERTIES = new HashMap<>();

    public static void scheduleForNow(Context context, Class<? extends MceSdkJob> jobClass, Object properties) {
        scheduleForLater(context, jobClass, properties, 0);
    }

    public static void scheduleForLater(Context context, Class<? extends MceSdkJob> jobClass, Object properties, long delay) {
        int id = jobClass.getName().hashCode();
        synchronized (PROPERTIES) {
            PROPERTIES.put(id, properties);
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString(JOB_CLASS, jobClass.getName());
        JobInfo job = new JobInfo.Builder(id, new ComponentName(context, MceJobService.class))
                .setMinimumLatency(delay)
                .setOverrideDeadline(delay)
                .setExtras(extras)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(job);
    }

    @SuppressWarnings("unchecked")
    private static MceSdkJob<Object> job(JobParameters parameters) throws ReflectiveOperationException {
        return (MceSdkJob<Object>) Class.forName(parameters.getExtras().getString(JOB_CLASS)).getDeclaredConstructor().newInstance();
    }

    private static Object properties(JobParameters parameters) {
        synchronized (PROPERTIES) {
            return PROPERTIES.get(parameters.getJobId());
        }
    }

    @Override
    public boolean onStartJob(final JobParameters parameters) {
        final MceSdkJob<Object> job;
        try {
            job = job(parameters);
        } catch (ReflectiveOperationException e) {
            return false;
        }
        final Object properties = properties(parameters);
        if (job.isThreaded()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    job.startJob(getApplicationContext(), MceJobService.this, properties, parameters);
                }
            }).start();
        } else {
            job.startJob(getApplicationContext(), this, properties, parameters);
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters parameters) {
        try {
            job(parameters).endJob(this, properties(parameters));
        } catch (ReflectiveOperationException e) {
            return false;
        }
        return false;
    }
}
