// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the SDK-internal
// part of the attributes client.
package com.ibm.mce.sdk.apiinternal;

import android.content.Context;

import com.ibm.mce.sdk.api.OperationCallback;
import com.ibm.mce.sdk.api.attribute.Attribute;
import com.ibm.mce.sdk.api.attribute.AttributesOperation;

import java.util.List;

public interface AttributesClientInternal {
    void setUserAttributes(Context context, List<Attribute> attributes, OperationCallback<AttributesOperation> callback);
}
