// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the receiver of a
// tapped notification action: it hands the action to the handler registered for its type.
package com.ibm.mce.sdk.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ibm.mce.sdk.api.notification.MceNotificationAction;
import com.ibm.mce.sdk.api.notification.MceNotificationActionRegistry;

import java.util.HashMap;
import java.util.Map;

public class NotifActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(NotificationsUtility.ACTION_TYPE_EXTRA);
        MceNotificationAction action = MceNotificationActionRegistry.getNotificationAction(type);
        if (action == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        Bundle payload = intent.getBundleExtra(NotificationsUtility.ACTION_PAYLOAD_EXTRA);
        if (payload != null) {
            for (String key : payload.keySet()) {
                data.put(key, payload.getString(key));
            }
        }
        action.handleAction(context, type, null, intent.getStringExtra(NotificationsUtility.ATTRIBUTION_EXTRA),
                intent.getStringExtra(NotificationsUtility.MAILING_ID_EXTRA), data, false);
    }
}
