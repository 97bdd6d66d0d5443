// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the kinds of plugin a verification runs.
package com.ixrerex.core.plugins;

public final class PluginRegistry {
    private PluginRegistry() {
    }

    public enum PluginMode {
        FACE_ZOOM,
        FACE_IPROOV
    }
}
