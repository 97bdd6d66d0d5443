// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a job that works
// through a queue: each queued entry is tried in turn, a failure stops the round, grows the back-
// off and wakes the listener later.
package com.ibm.mce.sdk.wi;

import android.app.job.JobParameters;
import android.content.Context;

import com.ibm.mce.sdk.alarm.BackOff;
import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.job.MceSdkJob;
import com.ibm.mce.sdk.queue.QueueManger;

import java.util.Map;

public abstract class QueueJob implements MceSdkJob<Object> {
    protected abstract QueueAlarmListener getListener();

    public abstract QueueManger getQueueManger(Context context);

    public abstract QueueAlarmListener.QueuedOperationResult onQueueTrigger(Context context, Map<String, String> data);

    protected abstract BackOff getBackoff(Context context);

    @Override
    public boolean isThreaded() {
        return true;
    }

    @Override
    public void startJob(Context context, MceJobService service, Object properties, JobParameters parameters) {
        QueueManger queue = getQueueManger(context);
        BackOff backOff = getBackoff(context);
        Map<String, String> entry;
        while ((entry = queue.peek()) != null) {
            if (!onQueueTrigger(context, entry).isSuccess()) {
                backOff.failed();
                new AlarmScheduler(context).schedule(getListener(), false, true);
                break;
            }
            queue.remove();
            backOff.reset();
        }
        service.jobFinished(parameters, false);
    }

    @Override
    public void endJob(MceJobService service, Object properties) {
    }
}
