// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the inbox plug-in.
// Its messages come from the SDK's server, which is not rebuilt: a load finds none.
package com.ibm.mce.sdk.plugin.inbox;

import android.content.Context;

public final class InboxMessagesClient {
    private InboxMessagesClient() {
    }

    public static void loadInboxMessages(Context context, Runnable onLoaded) {
        if (onLoaded != null) {
            onLoaded.run();
        }
    }
}
