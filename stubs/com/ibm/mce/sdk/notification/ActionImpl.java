// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): a parsed
// notification action.
package com.ibm.mce.sdk.notification;

import com.ibm.mce.sdk.api.notification.Action;

import java.util.Map;
import java.util.Set;

class ActionImpl implements Action {
    private final String type;
    private final String name;
    private final Map<String, String> payload;

    ActionImpl(String type, String name, Map<String, String> payload) {
        this.type = type;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Set<String> getPayloadKeys() {
        return payload.keySet();
    }

    @Override
    public String getPayloadValue(String key) {
        return payload.get(key);
    }
}
