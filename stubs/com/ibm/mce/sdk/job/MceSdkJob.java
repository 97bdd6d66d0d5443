// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a task that the job service runs.
package com.ibm.mce.sdk.job;

import android.app.job.JobParameters;

public abstract class MceSdkJob {
    /** Runs the task; true while it goes on after this returns (it then calls jobFinished). */
    public abstract boolean run(MceJobService service, JobParameters parameters);
}
