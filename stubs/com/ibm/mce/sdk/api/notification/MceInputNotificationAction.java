// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a notification
// action that takes the user's text.
package com.ibm.mce.sdk.api.notification;

public interface MceInputNotificationAction extends MceNotificationAction {
}
