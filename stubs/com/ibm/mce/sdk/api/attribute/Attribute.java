// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a named value sent
// with an event.
package com.ibm.mce.sdk.api.attribute;

public abstract class Attribute {
    private final String name;

    protected Attribute(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Object getValue();
}
