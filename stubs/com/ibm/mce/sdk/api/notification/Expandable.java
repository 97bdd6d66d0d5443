// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the expanded content
// of a notification.
package com.ibm.mce.sdk.api.notification;

public interface Expandable {
    Action[] getActions();

    String getCustomBigText();

    String getCustomImageUrl();

    ExpandableType getType();

    String getValue();
}
