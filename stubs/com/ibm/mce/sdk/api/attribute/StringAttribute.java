// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a text attribute.
package com.ibm.mce.sdk.api.attribute;

public class StringAttribute extends Attribute {
    private final String value;

    public StringAttribute(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }
}
