// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): an action of a
// notification: its type, name and payload.
package com.ibm.mce.sdk.api.notification;

import java.util.Set;

public interface Action {
    String getType();

    String getName();

    Set<String> getPayloadKeys();

    String getPayloadValue(String key);
}
