// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the update of user
// and channel attributes on the SDK's server.
package com.ibm.mce.sdk.api.attribute;

import android.content.Context;

import com.ibm.mce.sdk.api.OperationCallback;

import java.util.List;

public interface AttributesClient {
    void updateUserAttributes(Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback);

    void updateChannelAttributes(Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback);

    void deleteUserAttributes(Context context, List<String> attributeKeys, OperationCallback<AttributesOperation> callback);

    void deleteChannelAttributes(Context context, List<String> attributeKeys, OperationCallback<AttributesOperation> callback);
}
