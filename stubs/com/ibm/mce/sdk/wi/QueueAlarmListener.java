// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a task that works
// through a queue: each queued entry is tried in turn, a failure stops the round and grows the
// back-off.
package com.ibm.mce.sdk.wi;

import android.content.Context;

import com.ibm.mce.sdk.alarm.BackOff;
import com.ibm.mce.sdk.queue.QueueManger;
import com.ibm.mce.sdk.util.HttpHelper;

import java.util.Map;

public abstract class QueueAlarmListener extends WakefulAlarmListener {
    public static class QueuedOperationResult {
        private final boolean success;
        private final HttpHelper.Response response;

        public QueuedOperationResult(boolean success) {
            this(success, null);
        }

        public QueuedOperationResult(boolean success, HttpHelper.Response response) {
            this.success = success;
            this.response = response;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    protected QueueAlarmListener(String name) {
        super(name);
    }

    protected abstract BackOff getBackoff(Context context);

    public abstract QueueManger getQueueManger(Context context);

    public abstract QueuedOperationResult onQueueTrigger(Context context, Map<String, String> data);

    /** The delay of the next round: the back-off's current delay. */
    public long getSchedulingInterval(Context context) {
        return getBackoff(context).getCurrentDelay();
    }

    @Override
    public void onWakefulTrigger(Context context, Map<String, String> attributes) {
        QueueManger queue = getQueueManger(context);
        BackOff backOff = getBackoff(context);
        Map<String, String> entry;
        while ((entry = queue.peek()) != null) {
            if (!onQueueTrigger(context, entry).isSuccess()) {
                backOff.failed();
                return;
            }
            queue.remove();
            backOff.reset();
        }
    }

    @Override
    public long getMaxAge(Context context) {
        return 0;
    }
}
