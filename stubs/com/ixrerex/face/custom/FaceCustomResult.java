// Stand-in for part of the identity-verification SDK (com.ixrerex: only some of its classes are in
// the tree, and it is not served): the receiver of the face scan screen's result.
package com.ixrerex.face.custom;

import android.content.Intent;

public interface FaceCustomResult {
    void onResult(int requestCode, int resultCode, Intent data);

    void startExtraction();

    void scanComplete(boolean success);
}
