// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the queue of
// registration tasks.
package com.ibm.mce.sdk.registration;

import android.content.Context;

import com.ibm.mce.sdk.queue.QueueManger;

class RegistrationQueueManger extends QueueManger {
    RegistrationQueueManger(Context context) {
        super(context, "registration");
    }
}
