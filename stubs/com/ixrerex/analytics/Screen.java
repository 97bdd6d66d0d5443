// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the screens a usage event is reported for.
package com.ixrerex.analytics;

public enum Screen {
    SCAN
}
