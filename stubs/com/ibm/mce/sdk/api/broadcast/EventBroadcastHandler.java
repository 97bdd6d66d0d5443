// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the app's handler of
// the SDK's feedback broadcasts.
package com.ibm.mce.sdk.api.broadcast;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.ibm.mce.sdk.api.attribute.AttributesOperation;
import com.ibm.mce.sdk.api.event.Event;
import com.ibm.mce.sdk.api.notification.NotificationDetails;
import com.ibm.mce.sdk.location.MceLocation;

import java.util.Date;
import java.util.List;

public interface EventBroadcastHandler {
    enum LocationType { geofence, ibeacon }

    enum LocationEventType { enter, exit, dwell }

    void onMessage(Context context, NotificationDetails notificationDetails, Bundle extras);

    void onSdkRegistered(Context context);

    void onSdkRegistrationChanged(Context context);

    void onDeliveryChannelRegistered(Context context);

    void onC2dmError(Context context, String errorId);

    void onSessionStart(Context context, Date sessionStartDate);

    void onSessionEnd(Context context, Date sessionEndDate, long sessionDurationInMinutes);

    void onNotificationAction(Context context, Date actionTime, String pushType, String actionType, String actionValue);

    void onAttributesOperation(Context context, AttributesOperation attributesOperation);

    void onEventsSend(Context context, List<Event> events);

    void onIllegalNotification(Context context, Intent intent);

    void onNonMceBroadcast(Context context, Intent intent);

    void onLocationUpdate(Context context, Location location);

    void onLocationEvent(Context context, MceLocation location, LocationType locationType, LocationEventType locationEventType);
}
