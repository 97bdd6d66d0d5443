// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the part of a document or person a scan takes.
package com.ixrerex.core.data.document;

public enum ScanSide {
    FRONT,
    BACK,
    FACE
}
