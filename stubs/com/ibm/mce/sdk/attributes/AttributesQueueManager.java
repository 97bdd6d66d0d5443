// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the queue of
// attribute updates.
package com.ibm.mce.sdk.attributes;

import android.content.Context;

import com.ibm.mce.sdk.queue.QueueManger;

public class AttributesQueueManager extends QueueManger {
    public AttributesQueueManager(Context context) {
        super(context, "attributes");
    }
}
