// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a task that the job
// service runs, with its properties.
package com.ibm.mce.sdk.job;

import android.app.job.JobParameters;
import android.content.Context;

public interface MceSdkJob<T> {
    /** Whether startJob is called on a worker thread instead of the main thread. */
    boolean isThreaded();

    /** Starts the task; the task calls service.jobFinished when it is done. */
    void startJob(Context context, MceJobService service, T properties, JobParameters parameters);

    /** The system stopped the job before it finished. */
    void endJob(MceJobService service, T properties);
}
