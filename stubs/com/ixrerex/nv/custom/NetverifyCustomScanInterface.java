// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): what an app's custom scan screen is told about a
// running scan.
package com.ixrerex.nv.custom;

import com.ixrerex.core.data.document.ScanSide;

public interface NetverifyCustomScanInterface {
    void onNetverifyExtractionStarted();

    void onNetverifyScanForPartFinished(ScanSide side, boolean success);

    void onNetverifyScanForPartCanceled(ScanSide side, NetverifyCancelReason reason);

    void onNetverifyFaceInLandscape();
}
