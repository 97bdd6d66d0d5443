// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a parsed push
// message.
package com.ibm.mce.sdk.notification;

import com.ibm.mce.sdk.api.notification.Action;
import com.ibm.mce.sdk.api.notification.Expandable;
import com.ibm.mce.sdk.api.notification.MceNotificationPayload;
import com.ibm.mce.sdk.api.notification.NotificationDetails;

class NotificationDetailsImpl implements NotificationDetails {
    private final Action action;
    private final String subject;
    private final String message;
    private final String iconUrl;
    private final Expandable expandable;
    private final boolean sensitive;
    private final boolean highPriority;
    private final boolean soundEnabled;
    private final Integer soundResourceId;
    private final boolean vibrateEnabled;
    private final long[] vibratePattern;
    private final boolean lightsEnabled;
    private final int[] lights;
    private final MceNotificationPayload payload;

    NotificationDetailsImpl(Action action, String subject, String message, String iconUrl, Expandable expandable,
                            boolean sensitive, boolean highPriority, boolean soundEnabled, Integer soundResourceId,
                            boolean vibrateEnabled, long[] vibratePattern, boolean lightsEnabled, int[] lights,
                            MceNotificationPayload payload) {
        this.action = action;
        this.subject = subject;
        this.message = message;
        this.iconUrl = iconUrl;
        this.expandable = expandable;
        this.sensitive = sensitive;
        this.highPriority = highPriority;
        this.soundEnabled = soundEnabled;
        this.soundResourceId = soundResourceId;
        this.vibrateEnabled = vibrateEnabled;
        this.vibratePattern = vibratePattern;
        this.lightsEnabled = lightsEnabled;
        this.lights = lights;
        this.payload = payload;
    }

    @Override public Action getAction() { return action; }
    @Override public String getSubject() { return subject; }
    @Override public String getMessage() { return message; }
    @Override public String getIconUrl() { return iconUrl; }
    @Override public Expandable getExpandable() { return expandable; }
    @Override public boolean isSensitive() { return sensitive; }
    @Override public boolean isHighPriority() { return highPriority; }
    @Override public Integer getSoundResourceId() { return soundEnabled ? soundResourceId : null; }
    @Override public boolean isVibrateEnabled() { return vibrateEnabled; }
    @Override public long[] getVibratePattern() { return vibratePattern; }
    @Override public boolean isLightsEnabled() { return lightsEnabled; }
    @Override public int[] getLights() { return lights; }
    @Override public MceNotificationPayload getMceNotificationPayload() { return payload; }
}
