// Stand-in for the Baidu push SDK's entry point (not served). Baidu's push service is not rebuilt:
// starting it does nothing, so push is never enabled and no channel id arrives.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static boolean isPushEnabled(Context context) {
        return false;
    }
}
