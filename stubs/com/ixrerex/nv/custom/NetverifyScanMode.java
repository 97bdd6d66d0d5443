// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): what a scan part takes.
package com.ixrerex.nv.custom;

public enum NetverifyScanMode {
    FACE
}
