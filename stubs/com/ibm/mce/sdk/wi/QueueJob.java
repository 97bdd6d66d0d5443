// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a job that works through a queue: each queued entry is
// tried in turn, a failure stops the round and grows the back-off.
package com.ibm.mce.sdk.wi;

import android.app.job.JobParameters;
import android.content.Context;

import com.ibm.mce.sdk.alarm.BackOff;
import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.job.MceSdkJob;
import com.ibm.mce.sdk.queue.QueueManger;

import java.util.Map;

public abstract class QueueJob extends MceSdkJob {
    protected abstract QueueAlarmListener getListener();

    public abstract QueueManger getQueueManger(Context context);

    public abstract QueueAlarmListener.QueuedOperationResult onQueueTrigger(Context context, Map<String, String> data);

    protected abstract BackOff getBackoff(Context context);

    @Override
    public boolean run(MceJobService service, JobParameters parameters) {
        Context context = service.getApplicationContext();
        QueueManger queue = getQueueManger(context);
        BackOff backOff = getBackoff(context);
        Map<String, String> entry;
        while ((entry = queue.peek()) != null) {
            if (!onQueueTrigger(context, entry).isSuccess()) {
                backOff.failed();
                new com.ibm.mce.sdk.wi.AlarmScheduler(context).schedule(getListener(), false, true);
                return false;
            }
            queue.remove();
            backOff.reset();
        }
        return false;
    }
}
