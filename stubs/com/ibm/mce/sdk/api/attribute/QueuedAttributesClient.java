// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the queued update of
// user and channel attributes.
package com.ibm.mce.sdk.api.attribute;

import android.content.Context;

import java.util.List;

public interface QueuedAttributesClient {
    void updateUserAttributes(Context context, List<Attribute> attributes);

    void updateChannelAttributes(Context context, List<Attribute> attributes);

    void deleteUserAttributes(Context context, List<String> idList);

    void deleteChannelAttributes(Context context, List<String> idList);
}
