// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): an update or
// deletion of user or channel attributes.
package com.ibm.mce.sdk.api.attribute;

import java.util.List;

public interface AttributesOperation {
    enum Type { updateAttributes, deleteAttributes }

    Type getType();

    boolean isChannel();

    List<Attribute> getAttributes();

    List<String> getAttributeKeys();
}
